/*
 * Checks installation through AppChecker.isAppInstalledWithName using the package name "a", the
 * app name "b" and the version code "c". It returns code 0 with d.a set to 1 or 0. A missing
 * request or context gives 3, a missing package name gives 2, and any Throwable gives null. The
 * app name is optional at this level and is forwarded even when null.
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
 * 按应用名进行搜索, 并对其版本号进行检查
 */
public final class CheckAppWithName extends ParamsHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info, JSONObject params) {
        try {
            // 请求为空
            if (request == null) {
                return buildResult(3);
            }

            Context context = request.getContext();
            if (context == null) {
                return buildResult(3);
            }

            // 包名为空
            String pn = JsonUtils.optString(params, "a", null);
            if (pn == null) {
                return buildResult(2);
            }

            // The app name is not checked here, so null is passed on when "b" is absent.
            String an = JsonUtils.optString(params, "b", null);

            int vc = JsonUtils.optInt(params, "c", 0);

            // The argument order is package, version code, then name, which differs from the order
            // of the JSON keys.
            boolean exist = AppChecker.isAppInstalledWithName(context, pn, vc, an);
            JSONObject re = buildResult(0);
            JSONObject result = new JSONObject();
            // The result is encoded as 1 or 0 under "a", matching the other app checks.
            result.put("a", exist ? 1 : 0);
            re.put("d", result);
            return re;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
