package com.eldanor.home.common.base;

/**
 * MVP中Presenter基类
 */
public interface BasePresenter {
}
