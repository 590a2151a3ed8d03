/*
 * Reads a JSON request for a full-screen ad, builds an AdViewInfo from it and asks the AdBridge to
 * show that view in the current Activity. Before the view is built, tracking parameters from the
 * content object are registered with ShowTracker and ClickTracker, and any failure there is
 * swallowed so the show still goes ahead. Screen width, height and density from ScreenInfo supply
 * the default width and height. The result code is 0 on Success and 4 on UnSupport. It is 3 for
 * any other outcome or for a missing request, Activity or ad position, and null if anything
 * throws.
 */
package com.nordevan.ad.bridge.handler.action;

import android.app.Activity;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.AdViewInfo;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.ClickTracker;
import com.nordevan.ad.bridge.ShowTracker;
import com.nordevan.ad.bridge.handler.ParamsHandler;
import com.nordevan.common.json.JsonUtils;
import com.nordevan.common.system.ScreenInfo;

import org.json.JSONObject;

/**
 * 在当前 Activity 中展示全屏广告.
 */
public final class ActivityShowAction extends ParamsHandler {

    /**
     * 展示全屏广告
     *
     * @param request 请求
     * @param info    相关参数
     * @param params  内容
     * @return 相应
     */
    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        // Any Throwable, including one from the bridge or from buildResult, makes handle return
        // null instead of a result object.
        try {
            // 请求不可为空
            if (request == null) {
                return buildResult(3);
            }

            // 获取当前上下文
            Activity activity = request.getActivity();
            if (activity == null) {
                // Without an Activity the full-screen show cannot run, so this returns the same
                // code 3 as a missing request.
                return buildResult(3);
            }

            // 获取屏幕大小, 以进行坐标转化
            int width = ScreenInfo.get(activity).getWidth();
            int height = ScreenInfo.get(activity).getHeight();
            float density = ScreenInfo.get(activity).getDensity();

            // 广告位编码
            String adPos = JsonUtils.optString(params, "a", null);
            if (adPos == null) {
                // Unlike the batch actions, a missing ad position returns 3 here, not 2.
                return buildResult(3);
            }

            // 播放的内容
            JSONObject content = JsonUtils.optJson(params, "b", null);
            String showParam = JsonUtils.optString(content, "a", null);
            String clickParam = JsonUtils.optString(content, "b", null);
            String title = JsonUtils.optString(content, "c", null);
            String description = JsonUtils.optString(content, "d", null);
            // The claim description is read from params "e", not from the content object.
            String claimDescription = JsonUtils.optString(params, "e", null);

            // 注册监听器
            try {
                // Each tracker is registered only when its own parameter is present, and both are
                // keyed by the ad position.
                if (showParam != null) {
                    ShowTracker.getInstance().register(adPos, showParam);
                }
                if (clickParam != null) {
                    ClickTracker.getInstance().register(adPos, clickParam);
                }
            } catch (Throwable ignored) {

            }

            // 展示类型
            int showType = JsonUtils.optInt(params, "c", 0);

            // 展示布局
            JSONObject rect = JsonUtils.optJson(params, "d", null);

            // 左边距
            int x = JsonUtils.optInt(rect, "a", -9999);

            // 上边距
            int y = JsonUtils.optInt(rect, "b", -9999);

            // 反推坐标
            int cx = (int) (width - 40 * density);
            int cy = (int) (height - 40 * density);

            // Without a positive left margin, the width is the screen width minus 40 dp. With a
            // positive x, the width leaves x pixels on the left and 20 dp on the right. Example:
            // width 1080 and density 3 give a default of 960; x 100 gives (int)(1080 - 100 - 60) =
            // 920.
            if (x > 0) {
                cx = (int) (width - x - 20 * density);
            }

            // The height follows the same rule. Example: height 1920 and density 3 with y 200 give
            // 1920 - 200 - 60 = 1660. A zero or negative y, including the -9999 default, keeps
            // 1920 - 120 = 1800.
            if (y > 0) {
                cy = (int) (height - y - 20 * density);
            }

            // rect "c" and "d" override the derived cx and cy only when present.
            // 宽度
            int cw = JsonUtils.optInt(rect, "c", cx);

            // 高度
            int ch = JsonUtils.optInt(rect, "d", cy);

            // 方向
            int orientation = JsonUtils.optInt(rect, "e", 0);

            // 可否关闭
            boolean cancelable = JsonUtils.optInt(rect, "f", 1) == 0;

            // 缩放/放大
            double scale = JsonUtils.optDouble(rect, "g", 0D);

            double rotation = JsonUtils.optDouble(rect, "h", 0D);

            AdViewInfo view = new AdViewInfo(request.getHostId(), request.getPageId());
            view.setTitle(title);
            view.setDescription(description);
            view.setAdPos(adPos);
            view.setShowType(showType);
            // X and Y are stored as read, not as cx or cy, so an absent margin reaches the view as
            // -9999.
            view.setX(x);
            view.setY(y);
            view.setWidth(cw);
            view.setHeight(ch);
            view.setScale(scale);
            view.setRotation(rotation);
            view.setOrientation(orientation);
            view.setClaimDescription(claimDescription);
            // Cancelable is true only when rect "f" is exactly 0. The default of 1 makes it false.
            view.setCancelable(cancelable);

            int result = 3;
            // Outcomes other than Success and UnSupport leave result at 3.
            switch (request.showFullScreen(view)) {

                case Success:
                    result = 0;
                    break;

                case UnSupport:
                    result = 4;
                    break;
            }
            return buildResult(result);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
