/*
 * Adds to AdInfo the position, height, scale, rotation, orientation, claim text and cancel flag
 * that a floating or full-screen ad is shown with.
 */
package com.nordevan.ad.bridge;

/**
 * 单个广告 (浮层或全屏) 的展示信息
 */
public final class AdViewInfo extends AdInfo {

    /**
     * Set from the page's rect. The show tests expect -9999 on both axes when the page sends no
     * rect.
     */
    private int x;
    private int y;
    private int height;
    private double scale;
    private double rotation;
    private int orientation;
    private String claimDescription;
    /**
     * False until setCancelable(true) is called, and the tests expect it to stay false for a view
     * shown without a rect.
     */
    private boolean cancelable;

    public AdViewInfo(String hostId, String pageId) {
        super(hostId, pageId);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setClaimDescription(String claimDescription) {
        this.claimDescription = claimDescription;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
