/*
 * Forwards ad status listener parameters from the call to callbackTarget, a field not declared in
 * this class, when that target is an AdStatusCallback. The ad position, show, click and close
 * values are passed as read, and null is used where a key is absent. The result is code 0 after
 * forwarding, 4 when no suitable target exists, and null if anything throws. The request argument
 * is not used.
 */
package com.nordevan.ad.bridge.handler.action;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.ParamsHandler;
import com.nordevan.ad.ui.callback.AdStatusCallback;
import com.nordevan.common.json.JsonUtils;

import org.json.JSONObject;

/**
 * 提供用户监听广告状态的转发
 */
public class CallbackForwardAction extends ParamsHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        try {
            if (callbackTarget == null) {
                return buildResult(4);
            }
            // A non-null target of another type is treated as unsupported, just like a null
            // target.
            if (!(callbackTarget instanceof AdStatusCallback)) {
                return buildResult(4);
            }

            String adPos = JsonUtils.optString(params, "a", null);
            String show = JsonUtils.optString(params, "b", null);
            String click = JsonUtils.optString(params, "c", null);
            String close = JsonUtils.optString(params, "d", null);

            ((AdStatusCallback) callbackTarget).setListenerParams(adPos, show, click, close);
            return buildResult(0);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
