/*
 * Maps AdBridge.queryState to a result code: 0 for Success, 4 for UnSupport, and 3 for other
 * values or a null request. Unlike the other handlers here it has no try/catch, so a Throwable
 * from queryState or buildResult propagates to the caller.
 */
package com.nordevan.ad.bridge.handler.action;

import com.nordevan.ad.bridge.AdBridge;
import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.SimpleHandler;

import org.json.JSONObject;

/** 状态查询 */
public final class StatusQueryAction extends SimpleHandler {

    @Override
    protected JSONObject handle(AdBridge request, CallInfo info) {
        // Code 3 covers a null request as well as any state not named in the switch.
        int status = 3;
        if (request != null) {
            switch (request.queryState()) {
                case Success:
                    status = 0;
                    break;

                case UnSupport:
                    status = 4;
                    break;
            }
        }

        return buildResult(status);
    }
}
