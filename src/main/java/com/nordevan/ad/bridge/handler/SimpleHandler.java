package com.nordevan.ad.bridge.handler;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有处理器的基类
 */
public abstract class SimpleHandler {

    /**
     * 处理一次调用
     *
     * @param request 请求
     * @param info    相关参数
     * @return 相应
     */
    protected abstract JSONObject handle(AdBridge request, CallInfo info);

    /**
     * The one entry that the ad view calls for a page's call.
     */
    public JSONObject invoke(AdBridge request, CallInfo info) {
        // Returns handle's result as is, null included; nothing is caught here.
        return handle(request, info);
    }

    /**
     * Answers {"c": code}; the handlers put their data beside it under "d".
     */
    protected JSONObject buildResult(int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("c", code);
        } catch (JSONException ignored) {
            // An int under a fixed key is always accepted.
        }
        // A fresh object on each call, so a handler may add "d" to it freely.
        return result;
    }
}
