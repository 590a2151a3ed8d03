/*
 * The single show-side ParamTracker; the private constructor leaves getInstance as the only way to
 * reach it.
 */
package com.nordevan.ad.bridge;

/**
 * 广告展示的监听参数
 */
public final class ShowTracker extends ParamTracker {

    private static final ShowTracker INSTANCE = new ShowTracker();

    private ShowTracker() {
    }

    public static ShowTracker getInstance() {
        return INSTANCE;
    }
}
