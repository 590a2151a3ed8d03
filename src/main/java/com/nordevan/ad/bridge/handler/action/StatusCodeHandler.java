/*
 * Maps AdBridge.queryStatus to a result code: 0 for Success and 4 for UnSupport. It gives 3 for
 * any other value or a null request, and null if the query or the result building throws.
 */
package com.nordevan.ad.bridge.handler.action;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.SimpleHandler;

import org.json.JSONObject;

/**
 * 状态码
 */
public final class StatusCodeHandler extends SimpleHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info) {
        try {
            if (request == null) {
                return buildResult(3);
            }

            // Code 3 is the fallback for every outcome the switch does not list.
            int code = 3;
            switch (request.queryStatus()) {
                case UnSupport:
                    code = 4;
                    break;
                case Success:
                    code = 0;
                    break;
            }
            return buildResult(code);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
