/*
 * Shows a multi-outlet smart socket wrapped in Socket201B as a list of five rows (a USB port and
 * outlets K1 to K4), plus all-on and all-off buttons. During initial the device's product key is
 * checked, then the RecyclerView is built with SocketAdapter and filled with fixed rows. Each
 * onResume installs mDeviceListener and requests the device status. A reply with sn 0 is stored in
 * mSocket, and updateUI copies each outlet's state into the adapter and highlights the matching
 * bulk button. Row clicks pass from the adapter's shared click listener to mDelegate, which
 * switches one outlet, opens TimerActivity or shows a toast.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.Socket201B;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Socket201BFragment extends BaseFragment {

    private static final String KEY_DEVICE = "key_device";
    @BindView(R.id.btn_all_off_socket)
    Button mAllOffView;
    @BindView(R.id.btn_all_on_socket)
    Button mAllOnView;
    @BindView(R.id.rv_socket_socket)
    RecyclerView mSocketView;

    private Socket201B mSocket;
    private SocketAdapter mSocketAdapter;
    /**
     * Receives row clicks by adapter position: position 0 is the USB row and positions 1 to 4 are
     * K1 to K4, in the order loadPlugData adds them.
     */
    private final SocketAdapter.Delegate mDelegate = new SocketAdapter.Delegate() {
        @Override
        public void onTimerClick(View view, int position) {
            // The position is not used: the timer screen opens for the whole device, whichever row
            // was tapped.
            TimerActivity.gotoTimer(getActivity(), mSocket.getDevice());
        }

        @Override
        public void onNameClick(View view, int position) {
            toast("Change Name");
        }

        @Override
        public void onSwitchClick(View view, int position) {
            // Passes the row's adapter position straight to Socket201B as the outlet index, for
            // example 2 for the K2 row.
            mSocket.switchSocket(position);
        }
    };

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Masks the controls for any status other than controlled or online.
            if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled || netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // Only replies with sn 0 are applied: the map under the data key replaces mSocket's
            // state and then drives every row and both buttons.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    //noinspection unchecked
                    mSocket.setData((ConcurrentHashMap<String, Object>) data);
                    updateUI();
                }
            }
        }
    };

    public Socket201BFragment() {
    }

    /**
     * Stores the device as a parcelable argument, which loadTheDevice reads back under KEY_DEVICE.
     */
    public static Socket201BFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket201BFragment fragment = new Socket201BFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_socket_200b;
    }

    @Override
    protected void initial(View hierarchy, Bundle savedInstanceState) {
        super.initial(hierarchy, savedInstanceState);
        getTitleBar().setRightVisibility(View.VISIBLE);
        // Validates the device, then builds the outlet list and its fixed rows.
        loadTheDevice();
        setupPlugView();
    }

    private void loadTheDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // Any device other than one with this fixed product key leaves mSocket null.
        if (device != null && TextUtils.equals(device.getProductKey(), "49652a464e9b4812ab9aae4793efe7cd")) {
            //201B智能插座
            mSocket = new Socket201B(device);
        }
        if (mSocket == null) {//没有适合的插座，则删除界面
            removeFragment();
        }
    }

    private void setupPlugView() {
        // A vertical list; setHasFixedSize tells the RecyclerView that its own size does not
        // depend on changes to the adapter content.
        mSocketView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSocketView.setItemAnimator(new DefaultItemAnimator());
        mSocketView.setHasFixedSize(true);
        mSocketAdapter = new SocketAdapter();
        mSocketView.setAdapter(mSocketAdapter);

        // Row clicks do nothing until this is set, because the adapter's listener returns early
        // while the delegate is null.
        mSocketAdapter.setDelegate(mDelegate);//设置代理

        loadPlugData();
    }

    private void loadPlugData() {//提供给adapter的数据来源
        // Each icon pair lists the on icon first and the off icon second. So the USB row shows
        // selector_usb when on and selector_socket when off, while K1 to K4 use the reverse.
        mSocketAdapter.addSocket(new SocketAdapter.Socket("USB", new int[]{R.drawable.selector_usb, R.drawable.selector_socket}));
        mSocketAdapter.addSocket(new SocketAdapter.Socket("K1", new int[]{R.drawable.selector_socket, R.drawable.selector_usb}));
        mSocketAdapter.addSocket(new SocketAdapter.Socket("K2", new int[]{R.drawable.selector_socket, R.drawable.selector_usb}));
        mSocketAdapter.addSocket(new SocketAdapter.Socket("K3", new int[]{R.drawable.selector_socket, R.drawable.selector_usb}));
        mSocketAdapter.addSocket(new SocketAdapter.Socket("K4", new int[]{R.drawable.selector_socket, R.drawable.selector_usb}));
    }

    @OnClick({R.id.btn_all_on_socket, R.id.btn_all_off_socket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all_on_socket:
                // Commands go straight to the device; the buttons' highlight changes only in
                // updateUI, which runs when a status reply arrives.
                mSocket.turnOn();
                break;
            case R.id.btn_all_off_socket:
                mSocket.turnOff();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSocket == null) {
            return;
        }
        GizWifiDevice device = mSocket.getDevice();
        GizWifiDeviceNetStatus netStatus = device.getNetStatus();
        // Devices already known to be offline or unavailable are masked before any callback
        // arrives.
        if (netStatus == GizWifiDeviceNetStatus.GizDeviceOffline || netStatus == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The listener is installed before the status request, so the reply reaches
        // didReceiveData.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSocket != null) {
            // Detaches the listener while paused; onResume installs it again.
            mSocket.getDevice().setListener(null);
        }
    }

    private void updateUI() {
        // Walks every row by index, so row i takes its state from isSocketOn(i). Each
        // changeSocketState call refreshes the whole list, which means five full refreshes for the
        // five rows.
        int itemCount = mSocketAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            mSocketAdapter.changeSocketState(i, mSocket.isSocketOn(i));
        }
        // Both buttons are reset to the assistant background first and then highlighted only if
        // isAllOn or isAllOff holds, so when neither holds, neither button keeps an earlier
        // highlight.
        mAllOnView.setBackgroundResource(R.drawable.selector_circle_bg_assistant);
        mAllOffView.setBackgroundResource(R.drawable.selector_circle_bg_assistant);
        if (mSocket.isAllOn()) {
            mAllOnView.setBackgroundResource(R.drawable.selector_circle_bg_main);
        }
        if (mSocket.isAllOff()) {
            mAllOffView.setBackgroundResource(R.drawable.selector_circle_bg_main);
        }
    }

    /**
     * Holds the row list and turns taps on a row's timer, name or switch view into Delegate calls
     * that carry the row position.
     */
    static class SocketAdapter extends RecyclerView.Adapter<SocketAdapter.ItemViewHolder> {
        private List<Socket> data = new ArrayList<>();
        private Delegate delegate;
        /**
         * One listener serves every row view: the position comes from the view's tag set in
         * onBindViewHolder, and the view id picks the delegate method.
         */
        private final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate == null) {
                    return;
                }
                // The tag holds the position boxed at bind time, and it is unboxed back to int
                // here.
                int position = (int) view.getTag();
                switch (view.getId()) {
                    case R.id.iv_timer_socket:
                        delegate.onTimerClick(view, position);
                        break;
                    case R.id.tv_name_socket:
                        delegate.onNameClick(view, position);
                        break;
                    case R.id.iv_switch_socket:
                        delegate.onSwitchClick(view, position);
                        break;
                }
            }
        };

        public SocketAdapter() {
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_socket, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
            // Tags are rewritten on every bind because recycled holders move between positions;
            // without this, a click would report the position the holder was first bound to.
            itemViewHolder.timerView.setTag(position);
            itemViewHolder.nameView.setTag(position);
            itemViewHolder.switchView.setTag(position);
            itemViewHolder.timerView.setOnClickListener(onClickListener);
            itemViewHolder.nameView.setOnClickListener(onClickListener);
            itemViewHolder.switchView.setOnClickListener(onClickListener);

            Socket socket = data.get(position);
            itemViewHolder.nameView.setText(socket.name);
            // icons[0] is shown when the row is on and icons[1] when it is off.
            if (socket.on) {
                itemViewHolder.switchView.setImageResource(socket.icons[0]);
            } else {
                itemViewHolder.switchView.setImageResource(socket.icons[1]);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setDelegate(Delegate delegate) {
            this.delegate = delegate;
        }

        /**
         * ArrayList.add always returns true, so every added socket triggers a full refresh and the
         * method returns true.
         */
        public boolean addSocket(Socket socket) {
            if (data.add(socket)) {
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        /**
         * A position outside the list throws IndexOutOfBoundsException, and every change refreshes
         * all rows rather than only this one.
         */
        public void changeSocketState(int position, boolean on) {
            data.get(position).on = on;
            notifyDataSetChanged();
        }

        /**
         * Represents one row: a display name, two drawable ids in on/off order, and an on flag
         * that starts false until updateUI sets it.
         */
        static class Socket {
            public String name;
            public int[] icons;
            public boolean on;

            public Socket(String name, int[] icons) {
                this.name = name;
                this.icons = icons;
                this.on = false;
            }
        }

        /**
         * Row callbacks raised by the adapter; position is the row's index in the adapter's list.
         */
        public interface Delegate {
            void onTimerClick(View view, int position);

            void onNameClick(View view, int position);

            void onSwitchClick(View view, int position);
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_timer_socket)
            ImageView timerView;
            @BindView(R.id.tv_name_socket)
            TextView nameView;
            @BindView(R.id.iv_switch_socket)
            ImageView switchView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills the three bound view fields from the row view once, when the holder is
                // created.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
