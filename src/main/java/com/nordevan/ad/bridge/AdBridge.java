/*
 * The ad view's side of a page call: handlers read its activity, context and ids from it, ask it
 * to show one ad or a batch, and get a Status back. The tests map Success, UnSupport and Failed to
 * the codes 0, 4 and 3.
 */
package com.nordevan.ad.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * 广告视图提供给页面调用的桥, 每次调用时交给处理器
 */
public interface AdBridge {

    /** 展示与查询的结果 */
    enum Status {
        Success,
        UnSupport,
        Failed
    }

    Activity getActivity();

    Context getContext();

    String getHostId();

    String getPageId();

    Status showFloatView(AdViewInfo info);

    Status showFullScreen(AdViewInfo info);

    Status showBatch(AdBatch batch);

    Status queryStatus();

    Status queryState();
}
