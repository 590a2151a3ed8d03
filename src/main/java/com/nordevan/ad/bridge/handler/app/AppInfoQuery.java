/*
 * Reports the host app's identity to the caller. It returns code 0 with "d" holding two objects.
 * "a" holds the package name, version code, version name and, when it can be found, the app name.
 * "b" holds the app id and channel from AppInfoUtils. A missing request or context gives 3, and a
 * Throwable anywhere outside the name lookup gives null.
 */
package com.nordevan.ad.bridge.handler.app;

import android.content.Context;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.SimpleHandler;
import com.nordevan.base.info.AppInfoUtils;
import com.nordevan.common.system.AppInfo;
import com.nordevan.common.system.PackageHelper;

import org.json.JSONObject;

/**
 * 查询应用基础信息
 */
public class AppInfoQuery extends SimpleHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info) {
        try {
            if (request == null) {
                return buildResult(3);
            }

            Context context = request.getContext();
            if (context == null) {
                return buildResult(3);
            }

            // The success envelope is built first, and the collected data is attached under "d"
            // only once every field is in place.
            JSONObject re = buildResult(0);
            JSONObject data = new JSONObject();

            JSONObject app = new JSONObject();
            app.put("pn", context.getPackageName());
            app.put("vc", AppInfoUtils.getVersionCode(context));
            app.put("vn", AppInfoUtils.getVersionName(context));
            // The name lookup has its own guard, so a failure or a null AppInfo only leaves out
            // "an" instead of failing the whole query.
            try {
                AppInfo appInfo = PackageHelper.getAppInfo(context, context.getPackageName());
                if (appInfo != null) {
                    app.put("an", appInfo.getName());
                }
            } catch (Throwable ignored) {

            }
            data.put("a", app);

            JSONObject source = new JSONObject();
            source.put("aid", AppInfoUtils.getAppId(context));
            source.put("chn", AppInfoUtils.getChannel(context));
            data.put("b", source);

            re.put("d", data);

            return re;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
