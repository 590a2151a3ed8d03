/*
 * One ad in an AdBatch: the shared AdInfo fields plus a tag and a custom parameter.
 */
package com.nordevan.ad.bridge;

/**
 * 批量广告中的一项
 */
public final class AdBatchItem extends AdInfo {

    /**
     * Stays null unless setTag is called.
     */
    private String tag;
    private String customParam;

    public AdBatchItem(String hostId, String pageId) {
        super(hostId, pageId);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }
}
