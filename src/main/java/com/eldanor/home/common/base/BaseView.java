package com.eldanor.home.common.base;

/**
 * MVP中View基类
 */
public interface BaseView {
}
