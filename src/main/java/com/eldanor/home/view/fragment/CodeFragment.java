/*
 * Lists the entries of the country_codes string array in a RecyclerView; tapping one posts a
 * Message with what 5 whose data bundle carries the item's country and code, then removes this
 * fragment.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.CodeAdapter;

import org.greenrobot.eventbus.EventBus;

public class CodeFragment extends BaseFragment {

    @BindView(R.id.rv_code_code)
    RecyclerView mCodeView;
    @BindArray(R.array.country_codes)
    String[] countryCodes;

    private CodeAdapter mCodeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_code;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        setupCodeView();
        // The adapter is created in setupCodeView, so that must run before entries are added.
        loadCountryCodes();
    }

    private void setupCodeView() {
        // Fixed size lets the RecyclerView skip re-measuring itself as items are added.
        mCodeView.setHasFixedSize(true);
        mCodeView.setItemAnimator(new DefaultItemAnimator());
        mCodeView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCodeAdapter = new CodeAdapter();
        mCodeView.setAdapter(mCodeAdapter);
        mCodeAdapter.setOnItemClickListener(new CodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CodeAdapter.Item item = mCodeAdapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("key_country", item.country);
                bundle.putString("key_code", item.code);
                Message msg = Message.obtain();
                msg.what = 5;
                msg.setData(bundle);
                // Posted before removal, with the values copied into the bundle rather than the
                // item itself.
                EventBus.getDefault().post(msg);
                removeFragment();
            }
        });
    }

    private void loadCountryCodes() {
        for (String countryCode : countryCodes) {
            // Each entry is split on commas and needs at least three parts, else reading index 2
            // throws ArrayIndexOutOfBoundsException; parts 2 and 0 are passed to the Item in that
            // order.
            String[] cc = countryCode.split(",");
            mCodeAdapter.addItem(new CodeAdapter.Item(cc[2], cc[0]));
        }
    }
}
