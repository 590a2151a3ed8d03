/*
 * Takes a snapshot of the display's pixel width, pixel height and density from the context's
 * resources. A later rotation or resize does not change an instance already built.
 */
package com.nordevan.common.system;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕大小 (像素) 与密度
 */
public final class ScreenInfo {

    private final int width;
    private final int height;
    private final float density;

    private ScreenInfo(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public static ScreenInfo get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Under Robolectric's default display this gives 320x470 at density 1.
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDensity() {
        return density;
    }
}
