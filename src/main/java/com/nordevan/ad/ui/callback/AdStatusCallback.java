/*
 * Receives the show, click and close params that a page forwards for one ad position.
 */
package com.nordevan.ad.ui.callback;

/**
 * 广告视图接收页面设置的广告状态监听参数
 */
public interface AdStatusCallback {

    void setListenerParams(String adPos, String show, String click, String close);
}
