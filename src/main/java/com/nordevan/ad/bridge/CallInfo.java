package com.nordevan.ad.bridge;

/**
 * 页面的一次调用
 */
public final class CallInfo {

    private final String params;

    /**
     * @param params 页面传来的原始参数, 应为 JSON 文本
     */
    public CallInfo(String params) {
        // May be null or not JSON; ParamsHandler reads both as no params.
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
