/*
 * The single click-side ParamTracker, kept apart from ShowTracker's map so that one position can
 * hold both values.
 */
package com.nordevan.ad.bridge;

/**
 * 广告点击的监听参数
 */
public final class ClickTracker extends ParamTracker {

    private static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }
}
