/*
 * Checks whether a package, given by "a", is installed using AppChecker.isPackageInstalled, with
 * no version involved. It returns code 0 with d.a set to 1 or 0. A missing request or context
 * gives 3, a missing package name gives 2, and any Throwable gives null.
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
 * 根据应用包名进行应用的安装查询
 */
public final class CheckAppSimple extends ParamsHandler {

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

            String packageName = JsonUtils.optString(params, "a", null);
            if (packageName == null) {
                return buildResult(2);
            }

            // Only the package name is passed, so this differs from CheckAppInstalled, which also
            // sends a version code.
            boolean exist = AppChecker.isPackageInstalled(context, packageName);
            JSONObject re = buildResult(0);
            JSONObject result = new JSONObject();
            // The existence flag is sent as 1 or 0 under "a".
            result.put("a", exist ? 1 : 0);
            re.put("d", result);
            return re;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
