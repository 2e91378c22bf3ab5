/*
 * Declares a BaseFragment subclass whose getLayoutResId returns 0 and overrides nothing else.
 */
package com.eldanor.home.view.fragment;

import com.eldanor.home.common.base.BaseFragment;

/**
 *  房间管理界面
 */
public class RoomManageFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
