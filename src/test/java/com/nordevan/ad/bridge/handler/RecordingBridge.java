/*
 * Stands in for the ad view. Each show method keeps what it was handed in a package-private field
 * for the test to read, and every show and query method answers outcome, which the test switches.
 */
package com.nordevan.ad.bridge.handler;

import android.app.Activity;
import android.content.Context;

import com.nordevan.ad.bridge.AdBatch;
import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.AdViewInfo;
import com.nordevan.ad.bridge.CallInfo;

import org.json.JSONObject;

/** The tests' ad view: keeps what it was asked to show and answers the outcome a test sets. */
final class RecordingBridge implements AdBridge {

    private final Activity activity;
    private final Context context;
    /**
     * Success unless a test changes it, so the normal paths need no setup.
     */
    Status outcome = Status.Success;
    /**
     * Holds the last info from either showFloatView or showFullScreen. Both write here, so the
     * tests cannot tell the two calls apart.
     */
    AdViewInfo view;
    AdBatch batch;

    RecordingBridge(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /** Calls the handler as the SDK's ad view does, with the page's params text. */
    static JSONObject call(SimpleHandler handler, AdBridge bridge, String params) {
        // Null params still get a CallInfo, so ParamsHandler sees getParams() as null and skips
        // parsing.
        return handler.invoke(bridge, new CallInfo(params));
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getHostId() {
        // Fixed ids, which the tests never check.
        return "host";
    }

    @Override
    public String getPageId() {
        return "page";
    }

    @Override
    public Status showFloatView(AdViewInfo info) {
        view = info;
        return outcome;
    }

    @Override
    public Status showFullScreen(AdViewInfo info) {
        view = info;
        return outcome;
    }

    @Override
    public Status showBatch(AdBatch batch) {
        this.batch = batch;
        return outcome;
    }

    @Override
    public Status queryStatus() {
        return outcome;
    }

    @Override
    public Status queryState() {
        return outcome;
    }
}
