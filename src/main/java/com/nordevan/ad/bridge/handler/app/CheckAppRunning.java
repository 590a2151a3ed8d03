/*
 * Asks AppChecker.isAppRunning whether a package, given by "a", is running with the version code
 * given by "b". The answer is returned as code 0 with d.a set to 1 or 0. A missing request or
 * context gives 3, a missing package name gives 2, and any Throwable gives null.
 */
package com.nordevan.ad.bridge.handler.app;

import android.content.Context;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.ParamsHandler;
import com.nordevan.common.json.JsonUtils;
import com.nordevan.common.system.AppChecker;

import org.json.JSONObject;

/**
 * 用来查询应用是否已经启动, 按包名和版本进行精确搜索
 */
public final class CheckAppRunning extends ParamsHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        try {
            if (request == null) {
                return buildResult(3);
            }

            Context context = request.getContext();
            if (context == null) {
                return buildResult(3);
            }

            String pn = JsonUtils.optString(params, "a", null);
            if (pn == null) {
                return buildResult(2);
            }

            // An absent version code becomes 0 and is handed to AppChecker unchanged.
            int vc = JsonUtils.optInt(params, "b", 0);
            boolean ret = AppChecker.isAppRunning(context, pn, vc);
            JSONObject re = buildResult(0);

            JSONObject data = new JSONObject();
            // True maps to 1 and false to 0 under "a" in the data object.
            data.put("a", ret ? 1 : 0);
            re.put("d", data);
            return re;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
