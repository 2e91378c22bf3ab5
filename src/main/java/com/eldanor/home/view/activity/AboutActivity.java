/*
 * Shows the About screen from activity_about, filling its version line with the about_version
 * format string and the version name that ToolUtils returns for this activity.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.common.util.ToolUtils;

/**
 * 关于我们：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_about)
    TextView mVersionView;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        mVersionView.setText(getString(R.string.about_version, ToolUtils.getVersionName(this)));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }
}
