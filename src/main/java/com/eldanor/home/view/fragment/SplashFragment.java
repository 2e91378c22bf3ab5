/*
 * Shows a splash screen that counts down from five seconds while a splash configuration is fetched
 * over Retrofit, then opens either the login screen or the main screen. A reply with a body
 * records its version in AppContext, and if it asks to be shown it also fills in the picture, the
 * words and the link the picture opens. A Handler message repeats once a second from onResume
 * until the count drops below zero, and onPause stops both the pending messages and the request.
 * Tapping the skip text, or the picture when it has no link, leaves at once.
 */
package com.eldanor.home.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.Splash;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.LoginActivity;
import com.eldanor.home.view.activity.MainActivity;
import com.eldanor.home.view.activity.WebActivity;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashFragment extends BaseFragment {

    /**
     * Seconds shown at the start of the countdown; the last tick shows 0, so six numbers are shown
     * in all.
     */
    public static final int DELAY_COUNT = 5;
    /**
     * Message code for the countdown tick; onPause removes only messages with this code.
     */
    public static final int WHAT_HEART = 221;

    @BindView(R.id.iv_picture_splash)
    ImageView mPictureView;
    @BindView(R.id.tv_words_splash)
    TextView mWordsView;
    @BindView(R.id.tv_skip_splash)
    TextView mSkipView;

    /**
     * Remaining seconds, decremented on each tick and never reset on resume, so a pause and resume
     * continues from where it stopped.
     */
    private int count = DELAY_COUNT;
    /**
     * Link from the splash reply; it stays null until a reply with show set arrives, and only then
     * does a picture tap open it instead of leaving.
     */
    private String actionUrl;
    private Call<Splash> call;

    @Override
    protected void initial(View container, Bundle savedInstanceState) {
        super.initial(container, savedInstanceState);
        requestSplash();
    }

    private void requestSplash() {
        // Kept in a field so onPause can cancel the request if it is still in flight.
        call = RetrofitHelper.getInstance().loadSplash();
        call.enqueue(new Callback<Splash>() {
            @Override
            public void onResponse(Call<Splash> call, Response<Splash> response) {
                Splash splash = response.body();
                // A reply with no body, such as an HTTP error, changes nothing and the countdown
                // still runs to its end.
                if(splash != null) {
                    if(splash.show) {
                        actionUrl = splash.url;
                        mWordsView.setText(splash.words);
                        mWordsView.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(splash.image).into(mPictureView);
                    }
                    // The version is recorded even when show is false.
                    AppContext.getInstance().version = splash.version;
                }
            }
            @Override
            public void onFailure(Call<Splash> call, Throwable t) {
                Logger.d("Splash load error......");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onPause() {
        // Removing the pending tick stops the countdown from starting an activity while the
        // fragment is in the background.
        cancelTheTask();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the first tick at once, so the first number appears without waiting a second.
        mHandler.sendEmptyMessage(WHAT_HEART);
    }

    private void cancelTheTask() {
        mHandler.removeMessages(WHAT_HEART);
        if(call != null) {
            call.cancel();
        }
    }

    /* Counts down once per second and leaves the splash when it runs out */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == WHAT_HEART) {
                // The text uses the value before the decrement. Starting at 5 it reads 5s, 4s, and
                // so on down to 0s, after which count is -1 and the next branch leaves. Ticks
                // after the first are 1000 ms apart, about five seconds in all.
                mSkipView.setText(String.format(Locale.getDefault(),
                        "%ds %s", count--, getString(R.string.splash_skip)));
                if(count < 0) {
                    startTheActivity();
                } else {
                    mHandler.sendEmptyMessageDelayed(WHAT_HEART, 1000);
                }
            }
            // Returns true for every message, so messages with other codes are consumed and
            // ignored.
            return true;
        }
    });

    private void startTheActivity() {
        // Goes to the main screen only when both the stored username and password are non-empty; a
        // missing or empty value for either sends the user to login.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        String username = sp.getString("key_username", "");
        String password = sp.getString("key_password", "");
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
        removeFragment();
    }

    @OnClick({R.id.iv_picture_splash, R.id.tv_skip_splash})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_picture_splash:
                // With a link, the picture opens it in WebActivity, which pauses this screen, so
                // onPause halts the countdown and onResume picks it up on return. Without a link,
                // a tap acts like skip.
                if(!TextUtils.isEmpty(actionUrl)) {
                    WebActivity.showWebPage(getActivity(), null, actionUrl);
                } else {
                    startTheActivity();
                }
                break;
            case R.id.tv_skip_splash:
                startTheActivity();
                break;
        }
    }

}
