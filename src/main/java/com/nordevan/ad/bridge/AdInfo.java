/*
 * Holds the display fields that single ads and batch items share. hostId and pageId are fixed at
 * construction, and each of the other fields is set on its own afterwards.
 */
package com.nordevan.ad.bridge;

/**
 * 单个广告与批量广告项共有的信息
 */
public abstract class AdInfo {

    private final String hostId;
    private final String pageId;
    private String title;
    private String description;
    private String adPos;
    private int showType;
    /**
     * Stays 0 unless setWidth is called, and the batch tests expect 0 for an item sent without a
     * rect.
     */
    private int width;

    protected AdInfo(String hostId, String pageId) {
        this.hostId = hostId;
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
