/*
 * Binds Socket201BFragment's all-on and all-off buttons and its outlet RecyclerView by id, and
 * sends clicks on both buttons to the fragment's onClick through debouncing listeners. The two
 * button views are kept in fields so that unbind, after nulling the fragment's view fields, can
 * remove their listeners. Unbind works once and throws if called again.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class Socket201BFragment_ViewBinding implements Unbinder {
  private Socket201BFragment target;

  private View view2131296303;

  private View view2131296304;

  public Socket201BFragment_ViewBinding(final Socket201BFragment target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing view or a wrong type makes the binding fail, and the error
    // names the field.
    view = Utils.findRequiredView(source, R.id.btn_all_on_socket, "field 'mAllOnView' and method 'onClick'");
    target.mAllOnView = Utils.castView(view, R.id.btn_all_on_socket, "field 'mAllOnView'", Button.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_off_socket, "field 'mAllOffView' and method 'onClick'");
    target.mAllOffView = Utils.castView(view, R.id.btn_all_off_socket, "field 'mAllOffView'", Button.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSocketView = Utils.findRequiredViewAsType(source, R.id.rv_socket_socket, "field 'mSocketView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Socket201BFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllOnView = null;
    target.mAllOffView = null;
    target.mSocketView = null;

    // Detaching the listeners stops the buttons from reaching the fragment after unbinding.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
