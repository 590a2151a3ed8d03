/*
 * Groups the batch items and an optional cookie for one AdBridge.showBatch call.
 */
package com.nordevan.ad.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次批量展示的广告
 */
public final class AdBatch {

    private final List<AdBatchItem> items = new ArrayList<>();
    private String cookie;

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns the live list rather than a copy, so anything added through it joins the batch.
     */
    public List<AdBatchItem> getItems() {
        return items;
    }

    public void addItem(AdBatchItem item) {
        items.add(item);
    }
}
