/*
 * Sends a single ad request through the batch path by wrapping it in a one-item AdBatch for
 * AdBridge.showBatch. It reads the ad position, content (tracking parameters, title, description),
 * show type, a width from rect "a", a tag and a custom parameter, then registers show and click
 * tracking. Failures in tracking registration are ignored. The result is 0 on Success and 4 on
 * UnSupport. It is 3 for other outcomes or a missing request, 2 for a missing ad position, and
 * null if anything throws.
 */
package com.nordevan.ad.bridge.handler.action;

import com.nordevan.ad.bridge.AdBatch;
import com.nordevan.ad.bridge.AdBatchItem;
import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.ClickTracker;
import com.nordevan.ad.bridge.ShowTracker;
import com.nordevan.ad.bridge.handler.ParamsHandler;
import com.nordevan.common.json.JsonUtils;

import org.json.JSONObject;

/**
 * 以批量请求的方式请求单个广告
 */
public final class BatchRequestAction extends ParamsHandler {

    /**
     * 展示单个广告
     *
     * @param request 请求
     * @param info    相关参数
     * @param params  内容
     * @return 相应
     */
    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        try {
            // 请求为空
            if (request == null) {
                return buildResult(3);
            }

            // 广告位编码
            String adPos = JsonUtils.optString(params, "a", null);
            if (adPos == null) {
                // A missing ad position is reported as code 2, apart from the 3 used for a missing
                // request.
                return buildResult(2);
            }

            // 播放的内容
            JSONObject content = JsonUtils.optJson(params, "b", null);
            String showParam = JsonUtils.optString(content, "a", null);
            String clickParam = JsonUtils.optString(content, "b", null);
            String title = JsonUtils.optString(content, "c", null);
            String description = JsonUtils.optString(content, "d", null);

            // 展示类型
            int showType = JsonUtils.optInt(params, "c", 0);

            // 展示布局
            JSONObject rect = JsonUtils.optJson(params, "d", null);
            // The width stays 0 when rect is absent. The current width also serves as the default
            // when rect lacks "a".
            int width = 0;
            if (rect != null) {
                width = JsonUtils.optInt(rect, "a", width);
            }

            // 自定义标签
            String tag = JsonUtils.optString(params, "e", "");

            // 自定义参数
            String customParam = JsonUtils.optString(params, "f", null);

            // 注册监听器
            try {
                if (showParam != null) {
                    ShowTracker.getInstance().register(adPos, showParam);
                }
                if (clickParam != null) {
                    ClickTracker.getInstance().register(adPos, clickParam);
                }
            } catch (Throwable ignored) {

            }


            // No cookie is set on this batch, unlike BatchShowAction, which copies one from params
            // "b".
            AdBatch batchInfo = new AdBatch();

            AdBatchItem view = new AdBatchItem(request.getHostId(), request.getPageId());
            // The tag defaults to the empty string, while the custom parameter defaults to null.
            view.setTag(tag);
            view.setTitle(title);
            view.setDescription(description);
            view.setAdPos(adPos);
            view.setShowType(showType);
            view.setCustomParam(customParam);
            view.setWidth(width);
            batchInfo.addItem(view);

            int result = 3;
            // Only Success and UnSupport change the code; every other outcome returns 3.
            switch (request.showBatch(batchInfo)) {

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
