package com.nordevan.ad.bridge.handler;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带 JSON 参数的处理器
 */
public abstract class ParamsHandler extends SimpleHandler {

    /** 拥有页面的广告视图 */
    protected Object callbackTarget;

    /**
     * Any object may be set; CallbackForwardAction answers c 4 unless it is an AdStatusCallback.
     */
    public void setCallbackTarget(Object callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    /**
     * Parses the params of info. They are null when absent or not JSON, and the handlers' own
     * checks answer then.
     */
    @Override
    protected JSONObject handle(AdBridge request, CallInfo info) {
        JSONObject params = null;
        if (info != null && info.getParams() != null) {
            try {
                params = new JSONObject(info.getParams());
            } catch (JSONException ignored) {
                // Not JSON: handled as no params.
            }
        }
        // Reached even with null info or params, so each subclass chooses its own error code.
        return handle(request, info, params);
    }

    /**
     * 处理一次调用
     *
     * @param request 请求
     * @param info    相关参数
     * @param params  内容, 没有或不是 JSON 时为 null
     * @return 相应
     */
    protected abstract JSONObject handle(AdBridge request, CallInfo info, JSONObject params);
}
