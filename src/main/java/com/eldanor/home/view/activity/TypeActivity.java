/*
 * Hosts a single TypeFragment, added when the activity initialises, inside the fl_container_type
 * container of the activity_type layout.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.TypeFragment;

public class TypeActivity extends BaseActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        addFragment(new TypeFragment());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_type;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_type;
    }
}
