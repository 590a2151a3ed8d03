/*
 * Keeps one param per ad position in a ConcurrentHashMap, which both the show side and the click
 * side use.
 */
package com.nordevan.ad.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按广告位保存页面最后登记的监听参数, 供展示或点击广告的视图取回
 */
public abstract class ParamTracker {

    private final Map<String, String> params = new ConcurrentHashMap<>();

    /**
     * A repeated position overwrites the earlier param, and ConcurrentHashMap throws
     * NullPointerException for a null position or a null param.
     */
    public void register(String adPos, String param) {
        params.put(adPos, param);
    }

    public String getParam(String adPos) {
        return params.get(adPos);
    }
}
