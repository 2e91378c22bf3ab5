/*
 * Shows the user's bound Gizwits devices in a pull-to-refresh list, with a header banner filled
 * from a Retrofit carousel request. On each resume it registers mSDKListener, then either fetches
 * bound devices with the uid and token cached in AppContext or logs in with saved credentials. The
 * SDK callbacks add and subscribe discovered devices, drop unbound ones, cache login results and
 * forward user info over EventBus. List click positions are shifted past the header before adapter
 * lookups: a tap opens a control screen chosen by product type, and a long press offers delete.
 * Row buttons toggle a device, open its timer, share it or unbind it.
 */
package com.eldanor.home.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.Carousel;
import com.eldanor.home.bean.Device;
import com.eldanor.home.bean.DeviceFactory;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.ControlActivity;
import com.eldanor.home.view.activity.LoginActivity;
import com.eldanor.home.view.activity.MainActivity;
import com.eldanor.home.view.activity.NormalActivity;
import com.eldanor.home.view.activity.SubActivity;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.activity.TypeActivity;
import com.eldanor.home.view.activity.WebActivity;
import com.eldanor.home.view.adapter.HomeAdapter;
import com.eldanor.home.view.dialog.ShareDialog;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.noober.menu.FloatMenu;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {

	@BindView(R.id.srl_refresh_home)
	SwipeRefreshLayout mRefreshView;
	@BindView(R.id.lv_device_home)
	ListView mDeviceView;
	@BindView(R.id.ll_empty_home)
	LinearLayout mEmptyView;

	private HomeAdapter mDeviceAdapter;
	private Banner mBanner;

	/**
	 * The spinner is cleared by this timeout after 2.5 s, because none of the SDK callbacks shown
	 * stop it themselves.
	 */
	public static final long DEFAULT_REFRESH_DURATION = 2500;
	private static final int WHAT_REFRESH_TIMEOUT = 0x105;
	/**
	 * Without an explicit Looper, the Handler runs on the looper of the thread that builds the
	 * fragment; returning true marks the message as handled.
	 */
	private final Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == WHAT_REFRESH_TIMEOUT) {
				// unbind() in the view binding nulls mRefreshView, and a delayed timeout can
				// arrive after that, so the view is checked first.
				if (mRefreshView != null) {
					mRefreshView.setRefreshing(false);
				}
			}
			return true;
		}
	});

	private final AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Pull-to-refresh is enabled only while the header row is fully at the top. For
			// example, if the header is scrolled up 10 px, its top is -10, which is below
			// paddingTop 0, so refresh is disabled and the gesture scrolls the list instead.
			if (view.getChildCount() > 0 && view.getFirstVisiblePosition() == 0
					&& view.getChildAt(0).getTop() >= view.getPaddingTop()) {
				mRefreshView.setEnabled(true);
			} else {
				mRefreshView.setEnabled(false);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
	};

	/**
	 * These positions go to findDevice as they are, unlike the list click listeners, which first
	 * subtract the header count.
	 */
	private HomeAdapter.FunctionListener mFunctionListener = new HomeAdapter.FunctionListener() {
		@Override
		public void onSwitchClick(View view, int position) {
			// 开关点击事件
			Device device = mDeviceAdapter.findDevice(position);
			// Taps on devices that are missing or not yet subscribed are ignored without feedback.
			if (device != null && device.getDevice().isSubscribed()) {
				if (device.isOn()) {
					device.turnOff();
				} else {
					device.turnOn();
				}
			}
		}

		@Override
		public void onTimerClick(View view, int position) {
			// 定时器点击事件
			Device device = mDeviceAdapter.findDevice(position);
			TimerActivity.gotoTimer(getContext(), device.getDevice());
		}

		@Override
		public void onShareClick(View view, int position) {
			// 设备分享
			Device device = mDeviceAdapter.findDevice(position);
			shareDevice(device.getDevice());
		}

		@Override
		public void onRemoveClick(View view, int position) {
			// The bound and subscribed checks happen inside unbindTheDevice.
			unbindTheDevice(position);
		}
	};

	/**
	 * 设备列表的点击，根据设备类型跳转
	 */
	private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// ListView positions count the header row, so they are converted to device indexes
			// before the lookup.
			int realPosition = getRealPosition(position);
			GizWifiDevice device = mDeviceAdapter.findDevice(realPosition).getDevice();
			if (device != null && device.isSubscribed()) {

				// 跳到控制界面，根据不同的设备进行跳转
				Intent intent = new Intent();
				GizWifiDeviceType gizWifiDeviceType = device.getProductType();
				if (gizWifiDeviceType == GizWifiDeviceType.GizDeviceCenterControl) {
					intent.setClass(getActivity(), ControlActivity.class);
				} else if (gizWifiDeviceType == GizWifiDeviceType.GizDeviceNormal) {
					intent.setClass(getActivity(), NormalActivity.class);
				} else if (gizWifiDeviceType == GizWifiDeviceType.GizDeviceSub) {
					intent.setClass(getActivity(), SubActivity.class);
				}
				intent.putExtra("key_device", device);
				startActivity(intent);
			}
		}
	};

	private final AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is kept in a field because the menu callback fires later and receives
			// the menu item index, not the row. Returning true consumes the long press.
			clickPosition = getRealPosition(position);
			showFloatMenu();
			return true;
		}
	};

	/**
	 * 长按设备，获取点击的位置
	 * @see #showFloatMenu()
	 */
	private int clickPosition = -1;

	/**
	 * 显示长按设备的菜单
	 */
	private void showFloatMenu() {
		// The menu has a single entry, so any item click means delete, and the callback ignores
		// its own position.
		FloatMenu floatMenu = new FloatMenu(getActivity());
		floatMenu.items(getString(R.string.home_device_delete));
		floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
			@Override
			public void onClick(View v, int position) {
				unbindTheDevice(clickPosition);
			}
		});
		// The menu is anchored at MainActivity's getPoint(); under any other host activity nothing
		// is shown.
		if (getActivity() instanceof MainActivity) {
			floatMenu.show(((MainActivity) getActivity()).getPoint());
		}
	}

	/**
	 * 解绑设备
	 *
	 * @param position 点击设备的位置
	 */
	private void unbindTheDevice(int position) {
		Device device = mDeviceAdapter.findDevice(position);
		GizWifiDevice gizWifiDevice = device.getDevice();
		// Only devices that are both bound and subscribed can be unbound; otherwise the user gets
		// a toast and no SDK call is made.
		if (gizWifiDevice == null || !gizWifiDevice.isBind() || !gizWifiDevice.isSubscribed()) {
			toast(R.string.home_device_subscribe);
			return;
		}
		String uid = AppContext.getInstance().uid;
		String token = AppContext.getInstance().token;
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
			toast(R.string.app_token_error);
			return;
		}

	    // The dialog stays up until didUnbindDevice calls cancelDialog, whether the unbind
	    // succeeds or fails.
	    showDialog(getString(R.string.home_device_unbinding));
		GizWifiSDK.sharedInstance().unbindDevice(uid, token, gizWifiDevice.getDid());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void initial(View rootView, Bundle savedInstanceState) {
		super.initial(rootView, savedInstanceState);
		// These setup calls run before the carousel request so that mBanner, which is created
		// while the header is built, exists when the callback uses it.
		setupRefreshView();
		setupDeviceView();

		// The request is asynchronous; its result is handled in callback.
		RetrofitHelper.getInstance().loadCarousel().enqueue(callback);
	}

	private void setupRefreshView() {
		mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
				loadDevice();
			}
		});
	}

	/**
	 * 加载设备，更新设备的最新状态
	 */
	private void loadDevice() {
		String uid = AppContext.getInstance().uid;
		String token = AppContext.getInstance().token;
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
			// No timeout is scheduled on this path, so the spinner has to be stopped here.
			mRefreshView.setRefreshing(false);
			toast(R.string.app_token_error);
			return;
		}

		// The refresh timeout is scheduled before the request, so the spinner clears even if
		// didDiscovered never arrives.
		mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_TIMEOUT, DEFAULT_REFRESH_DURATION);

		// 获取用户界面下的设备列表
		GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
	}

	private void setupDeviceView() {
		// 设置空布局
		mDeviceView.setEmptyView(mEmptyView);
		// 添加头布局
		mDeviceView.addHeaderView(getHeaderView(), null, false);
		// The header is added before setAdapter; before API 19, ListView rejected header views
		// added after an adapter was set.
		mDeviceView.setOnScrollListener(onScrollListener);
		mDeviceView.setOnItemClickListener(onItemClickListener);
		mDeviceView.setOnItemLongClickListener(onItemLongClickListener);

		mDeviceAdapter = new HomeAdapter(getContext());
		mDeviceAdapter.setFunctionListener(mFunctionListener);
		mDeviceView.setAdapter(mDeviceAdapter);

	}

	/**
	 * 分享设备
	 *
	 * @param device 对应的设备
	 */

	private void shareDevice(GizWifiDevice device) {
		// Only the owner or the special sharing role may open the share dialog; every other role
		// gets a no-permission toast.
		GizDeviceSharingUserRole role = device.getSharingRole();
		if (role != GizDeviceSharingUserRole.GizDeviceSharingSpecial && role != GizDeviceSharingUserRole.GizDeviceSharingOwner) {
			toast(R.string.share_no_permission);
			return;
		}

		new ShareDialog(getContext(), device.getDid()).show();
	}

	/**
	 * 获取真实的位置
	 * 考虑到头布局
	 *
	 * @param position ListView对应的位置
	 * @return 设备集合对应的位置
	 */
	private int getRealPosition(int position) {
		int headerCount = mDeviceView.getHeaderViewsCount();
		// With one header, list row 1 maps to device index 0. The header (-1) is added unselectable,
		// so no click or long press comes for it.
		return position - headerCount;
	}

	/**
	 * 获取头布局
	 *
	 * @return 头布局
	 */
	private View getHeaderView() {
		@SuppressLint("InflateParams")
		View view = View.inflate(getContext(), R.layout.view_header_home, null);
		// mBanner is kept so the carousel callback and the lifecycle methods can drive it.
		mBanner = view.findViewById(R.id.b_banner_header_device);
		return view;
	}

	@OnClick({R.id.tv_add_device_home})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_add_device_home: {
				// 跳转到添加设备界面
				Intent intent = new Intent(getActivity(), TypeActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Banner autoplay is started here and stopped in onPause, so it runs only while the
		// fragment is resumed.
		if (mBanner != null) {
			mBanner.startAutoPlay();
		}
		// The listener is set before loadDevice or login, so their results reach mSDKListener.
		GizWifiSDK.sharedInstance().setListener(mSDKListener);
		if (isLogin()) {
			loadDevice();
		} else {
			login();
		}
	}

	private boolean isLogin() {
		String uid = AppContext.getInstance().uid;
		String token = AppContext.getInstance().token;
		// A user counts as logged in only when both uid and token are non-empty.
		return !(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token));
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBanner != null) {
			mBanner.stopAutoPlay();
		}
	}

	@Override
	protected void suicide() {
		super.suicide();
		if (mBanner != null) {
			mBanner.releaseBanner();
		}
	}

	private void login() {
		// Saved credentials come from the default preferences. If either is empty, the method
		// returns silently with no dialog and no login.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		String username = preferences.getString("key_username", "");
		String password = preferences.getString("key_password", "");
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			return;
		}

	    showDialog(getString(R.string.login_login_ing));
		GizWifiSDK.sharedInstance().userLogin(username, password);
	}

	private void cacheUidAndToken(String uid, String token) {
		// These values live on the AppContext singleton, where isLogin, loadDevice and
		// unbindTheDevice read them.
		AppContext.getInstance().uid = uid;
		AppContext.getInstance().token = token;
	}

	private final GizWifiSDKListener mSDKListener = new GizWifiSDKListener() {
		@Override
		public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
			super.didDiscovered(result, deviceList);

			// On success, each device is wrapped by DeviceFactory. Only devices that addDevice
			// accepts and that are not yet subscribed get subscribed, using their product secret.
			// The list is redrawn once after the loop.
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				for (GizWifiDevice wifiDevice : deviceList) {
					Device device = DeviceFactory.newDevice(wifiDevice);
					boolean success = mDeviceAdapter.addDevice(device);
					if (success && !wifiDevice.isSubscribed()) {
						wifiDevice.setSubscribe(device.getProductSecret(), true);
					}
				}
				mDeviceAdapter.notifyDataSetChanged();
			} else {
				// On failure the list is left unchanged and the error reason is shown.
				toast(ErrorUtils.errorCode2Reason(result));
			}
		}

		@Override
		public void didUnbindDevice(GizWifiErrorCode result, String did) {
			super.didUnbindDevice(result, did);
	        // This closes the dialog opened by unbindTheDevice, for either result.
	        cancelDialog();

			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// The unbound device leaves the list; setData redraws it.
				List<Device> left = new CopyOnWriteArrayList<>();
				for (int i = 0; i < mDeviceAdapter.getCount(); i++) {
					Device device = mDeviceAdapter.findDevice(i);
					if (!did.equals(device.getDevice().getDid())) left.add(device);
				}
				mDeviceAdapter.setData(left);
			} else {
				toast(ErrorUtils.errorCode2Reason(result));
			}
		}

		@Override
		public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
			super.didGetUserInfo(result, userInfo);

			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// User info is sent to ProfileFragment as an EventBus Message carrying
				// WHAT_UPDATE_USER, with the nick and phone in its Bundle. Failures send nothing.
				Message message = Message.obtain();
				message.what = ProfileFragment.WHAT_UPDATE_USER;
				Bundle bundle = new Bundle();
				bundle.putString(ProfileFragment.KEY_NICK, userInfo.getName());
				bundle.putString(ProfileFragment.KEY_PHONE, userInfo.getPhone());
				message.setData(bundle);
				EventBus.getDefault().post(message);
			}
		}

		@Override
		public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
			super.didUserLogin(result, uid, token);
	        cancelDialog();

			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// The uid and token are cached first, because loadDevice reads them back from
				// AppContext.
				cacheUidAndToken(uid, token);
				loadDevice();
			} else {
				toast("自动登录失败");
				// If automatic login fails, the login screen opens and this fragment is removed.
				startActivity(new Intent(getActivity(), LoginActivity.class));
				removeFragment();
			}
		}
	};

	/**
	 * After a response this holds only the entries that are shown, in banner order; until then it
	 * is null.
	 */
	private List<Carousel> carousels;
	private final Callback<List<Carousel>> callback = new Callback<List<Carousel>>() {
		@Override
		public void onResponse(Call<List<Carousel>> call, Response<List<Carousel>> response) {
			// For a non-2xx reply or an empty body the banner is left as it is.
			if (!response.isSuccessful() || response.body() == null) {
				return;
			}
			carousels = response.body();
			if (carousels == null) {
				return;
			}
			List<String> images = new ArrayList<>();
			List<String> titles = new ArrayList<>();
			List<Carousel> shown = new ArrayList<>();
			// Only entries flagged show are displayed; images, titles and the kept entries are
			// added together so their indexes match the banner's positions.
			for (Carousel carousel : carousels) {
		        if (carousel.show) {
			        images.add(carousel.image);
			        titles.add(carousel.title);
			        shown.add(carousel);
		        }
			}
			// The field is replaced with the filtered entries so banner click positions index them
			// directly. For example, with A shown, B hidden and C shown, banner position 1 maps to
			// C.
			carousels = shown;
			if (!images.isEmpty()) {
				mBanner.setBannerStyle(3)
						.setImageLoader(new GlideImageLoader())
						.setOnBannerListener(onBannerListener)
						.setBannerTitles(titles)
						.setImages(images)
						.start();
			} else {
				// When no entry is flagged show, the header banner is hidden.
				mBanner.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(Call<List<Carousel>> call, Throwable t) {
			if (mBanner != null) {
				mBanner.setVisibility(View.GONE);
			}
		}
	};

	private final OnBannerListener onBannerListener = new OnBannerListener() {
		@Override
		public void OnBannerClick(int position) {
			// Clicks that arrive before any carousel response are ignored.
			if (carousels == null) {
				return;
			}
			Carousel carousel = carousels.get(position);
			// A non-empty url opens it in WebActivity; otherwise the carousel title is shown as a
			// toast.
			if (!TextUtils.isEmpty(carousel.url)) {
	            WebActivity.showWebPage(getActivity(), null, carousel.url);
			} else {
				toast(carousel.title);
			}
		}
	};

	private class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			//Glide 加载图片简单用法
			if (path instanceof String) {
				Glide.with(context).load(path.toString()).into(imageView);
			}
		}
	}
}
