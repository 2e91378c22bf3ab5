/*
 * Hosts one LinkageFragment, added during initial into the fl_container_linkage container of the
 * activity_linkage layout.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.view.fragment.LinkageFragment;

/**
 * 联动
 */
public class LinkageActivity extends MiddleActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        addFragment(new LinkageFragment());
    }

    /**
     * addFragment places fragments in this container, so it must name a view in the layout
     * returned below.
     */
    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_linkage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_linkage;
    }

}
