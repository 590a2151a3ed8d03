/*
 * Builds an AdBatch from a JSON array of ad entries and asks the AdBridge to show them together. A
 * request with a current Activity is required, otherwise the code is 3. An array under params "a"
 * is also required, otherwise the code is 2. An optional cookie from "b" is set on the batch
 * before any items are added. Each object entry is parsed like a single batch request, has its
 * trackers registered, and is added in array order. The result is 0 on Success and 4 on UnSupport,
 * 3 otherwise, and null if anything throws.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量展示广告
 */
public final class BatchShowAction extends ParamsHandler {

    /**
     * 批量展示广告
     *
     * @param request 请求
     * @param info    相关参数
     * @param params  内容
     * @return 相应
     */
    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        try {
            // 请求不能为空
            if (request == null) {
                return buildResult(3);
            }

            // 当前的窗口为空
            if (request.getActivity() == null) {
                return buildResult(3);
            }

            // 广告位编码
            JSONArray items = JsonUtils.optArray(params, "a", null);
            if (items == null) {
                return buildResult(2);
            }

            AdBatch batchInfo = new AdBatch();
            // The cookie is set only when present, so an absent "b" leaves the batch as
            // constructed.
            String cookie = JsonUtils.optString(params, "b", null);
            if (cookie != null) {
                batchInfo.setCookie(cookie);
            }
            for (int i = 0; i < items.length(); i++) {
                // Entries that are not JSON objects come back as null and are skipped without
                // affecting the result.
                JSONObject item = JsonUtils.optJsonAt(items, i, null);
                if (item != null) {
                    String adPos = JsonUtils.optString(item, "a", null);
                    if (adPos == null) {
                        // One entry without an ad position aborts the whole batch with code 2
                        // before showBatch runs. Trackers of earlier entries stay registered.
                        // Example: [{"a":"p1","b":{"a":"s"}},{}] registers p1's show tracker and
                        // then returns 2.
                        return buildResult(2);
                    }

                    // 播放的内容
                    JSONObject content = JsonUtils.optJson(item, "b", null);
                    String showParam = JsonUtils.optString(content, "a", null);
                    String clickParam = JsonUtils.optString(content, "b", null);
                    String title = JsonUtils.optString(content, "c", null);
                    String description = JsonUtils.optString(content, "d", null);
                    // 自定义标签
                    String tag = JsonUtils.optString(item, "e", "");

                    // 自定义参数
                    String customParam = JsonUtils.optString(item, "f", null);

                    // 展示类型
                    int showType = JsonUtils.optInt(item, "c", 0);

                    // 展示布局
                    JSONObject rect = JsonUtils.optJson(item, "d", null);
                    // The width stays 0 unless this entry's rect has "a".
                    int width = 0;
                    if (rect != null) {
                        width = JsonUtils.optInt(rect, "a", width);
                    }

                    // 注册监听器
                    try {
                        // A tracker failure for one entry is ignored, and the loop continues with
                        // the same entry.
                        if (showParam != null) {
                            ShowTracker.getInstance().register(adPos, showParam);
                        }
                        if (clickParam != null) {
                            ClickTracker.getInstance().register(adPos, clickParam);
                        }
                    } catch (Throwable ignored) {

                    }

                    AdBatchItem view = new AdBatchItem(request.getHostId(), request.getPageId());
                    view.setTag(tag);
                    view.setCustomParam(customParam);
                    view.setTitle(title);
                    view.setDescription(description);
                    view.setAdPos(adPos);
                    view.setShowType(showType);
                    view.setWidth(width);
                    batchInfo.addItem(view);
                }
            }

            int result = 3;
            // An empty array still reaches showBatch, with a batch that holds no items.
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
