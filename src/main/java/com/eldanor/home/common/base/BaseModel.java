package com.eldanor.home.common.base;

/**
 * MVP中Model基类
 */
public interface BaseModel {
}
