/*
 * Shows the light-panel layout on its own and attaches a delegate to its LWSegmentView. Each tap
 * on the left or right segment pops a short toast with "Hello" or "World" plus the selection state
 * the view reports.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.widget.LWSegmentView;

public class TestActivity extends BaseActivity {

    @BindView(R.id.sv_cool_warm_light_panel)
    LWSegmentView mSegmentView;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        mSegmentView.setDelegate(new LWSegmentView.Delegate() {
            @Override
            public void onLeftClick(View view, boolean isLeftSelected) {
                // No separator is added, so a selected left segment shows "Hellotrue" and an
                // unselected one shows "Hellofalse".
                Toast.makeText(TestActivity.this.getApplicationContext(), "Hello" + isLeftSelected, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onRightClick(View view, boolean isRightSelected) {
                Toast.makeText(TestActivity.this.getApplicationContext(), "World" + isRightSelected, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_light_panel;
    }
}
