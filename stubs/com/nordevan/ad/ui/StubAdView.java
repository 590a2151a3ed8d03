// Stand-in for the ad SDK's ad view, which is not part of this library and is not rebuilt here.
// It hands the handlers its activity, host id and page id, shows nothing, prints what it was
// asked to show with the params that the trackers hold, and answers Success.
package com.nordevan.ad.ui;

import android.app.Activity;
import android.content.Context;

import com.nordevan.ad.bridge.AdBatch;
import com.nordevan.ad.bridge.AdBatchItem;
import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.AdViewInfo;
import com.nordevan.ad.bridge.ClickTracker;
import com.nordevan.ad.bridge.ShowTracker;
import com.nordevan.ad.ui.callback.AdStatusCallback;

public final class StubAdView implements AdBridge, AdStatusCallback {

    private final Activity activity;
    private final String hostId;
    private final String pageId;

    public StubAdView(Activity activity, String hostId, String pageId) {
        this.activity = activity;
        this.hostId = hostId;
        this.pageId = pageId;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getHostId() {
        return hostId;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public Status showFloatView(AdViewInfo info) {
        return show("float view", info);
    }

    @Override
    public Status showFullScreen(AdViewInfo info) {
        return show("full screen", info);
    }

    @Override
    public Status showBatch(AdBatch batch) {
        System.out.println("  [ad view] batch, cookie " + batch.getCookie());
        for (AdBatchItem item : batch.getItems()) {
            System.out.println("  [ad view]   item " + item.getAdPos() + ", tag " + item.getTag()
                    + ", width " + item.getWidth() + trackers(item.getAdPos()));
        }
        return Status.Success;
    }

    @Override
    public Status queryStatus() {
        return Status.Success;
    }

    @Override
    public Status queryState() {
        return Status.Success;
    }

    @Override
    public void setListenerParams(String adPos, String show, String click, String close) {
        System.out.println("  [ad view] listeners for " + adPos + ": show " + show + ", click "
                + click + ", close " + close);
    }

    private Status show(String kind, AdViewInfo info) {
        System.out.println("  [ad view] " + kind + " " + info.getAdPos() + " \"" + info.getTitle()
                + "\" at " + info.getX() + "," + info.getY() + " size " + info.getWidth() + "x"
                + info.getHeight() + ", cancelable " + info.isCancelable() + trackers(info.getAdPos()));
        return Status.Success;
    }

    private static String trackers(String adPos) {
        return ", show param " + ShowTracker.getInstance().getParam(adPos) + ", click param "
                + ClickTracker.getInstance().getParam(adPos);
    }
}
