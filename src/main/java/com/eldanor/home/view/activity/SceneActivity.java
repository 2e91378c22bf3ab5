/*
 * Hosts SceneManageFragment. With no KEY_SCENE extra, it adds a fragment made by the no-argument
 * constructor. Otherwise it casts the extra to Scene and passes it to newInstance.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.bean.scene.Scene;
import com.eldanor.home.view.fragment.SceneManageFragment;

import java.io.Serializable;

public class SceneActivity extends MiddleActivity {

    public static final String KEY_SCENE = "key_scene";

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra(KEY_SCENE);
        if (serializable == null) {
            addFragment(new SceneManageFragment());
        } else {
            // Any Serializable other than a Scene stored under this key throws ClassCastException
            // here.
            Scene scene = (Scene) serializable;
            addFragment(SceneManageFragment.newInstance(scene));
        }
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_scene;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scene;
    }
}
