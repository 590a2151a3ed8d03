/*
 * Builds a Robolectric activity, puts two meta-data keys on its application, wraps the activity in
 * a StubAdView, and then invokes each handler once with a JSON params string. Each invocation
 * prints the handler's simple class name, the params and what invoke returned. The adView field is
 * the only state that callEachHandler and call share, so it has to be assigned before the first
 * call.
 */
package com.nordevan.ad.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.nordevan.ad.bridge.CallInfo;
import com.nordevan.ad.bridge.handler.ParamsHandler;
import com.nordevan.ad.bridge.handler.SimpleHandler;
import com.nordevan.ad.bridge.handler.action.ActivityShowAction;
import com.nordevan.ad.bridge.handler.action.BatchRequestAction;
import com.nordevan.ad.bridge.handler.action.BatchShowAction;
import com.nordevan.ad.bridge.handler.action.CallbackForwardAction;
import com.nordevan.ad.bridge.handler.action.ShowViewAction;
import com.nordevan.ad.bridge.handler.action.StatusCodeHandler;
import com.nordevan.ad.bridge.handler.action.StatusQueryAction;
import com.nordevan.ad.bridge.handler.app.AppInfoQuery;
import com.nordevan.ad.bridge.handler.app.CheckAppInstalled;
import com.nordevan.ad.bridge.handler.app.CheckAppRunning;
import com.nordevan.ad.bridge.handler.app.CheckAppSimple;
import com.nordevan.ad.bridge.handler.app.CheckAppWithName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: a page's calls to each of the 12 handlers, made through the stand-in for
 * the SDK's ad view. Run it with mvn -q test -Dtest=BridgeExample.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    /**
     * Assigned in callEachHandler; call reads it, so using call before that assignment would pass
     * null to invoke.
     */
    private StubAdView adView;

    @Test
    public void callEachHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The host app's manifest declares these as <meta-data> of its <application>.
        ApplicationInfo app = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // Replacing metaData with a fresh Bundle means these two keys are the only meta-data the
        // handlers can find, and they are in place before any handler runs.
        app.metaData = new Bundle();
        app.metaData.putString("NORDEVAN_APPID", "demo-app");
        app.metaData.putString("NORDEVAN_CHANNEL", "demo-channel");
        adView = new StubAdView(activity, "host-1", "page-1");

        call(new ShowViewAction(), "{\"a\":\"banner\",\"b\":{\"a\":\"show-banner\","
                + "\"b\":\"click-banner\",\"c\":\"Float ad\"},\"d\":{\"a\":20,\"b\":40,\"f\":0}}");
        call(new ActivityShowAction(), "{\"a\":\"splash\",\"b\":{\"a\":\"show-splash\","
                + "\"c\":\"Full screen ad\"}}");
        // Unlike the call above, these params have no top-level "a" key, so this shows how the
        // same handler answers when that key is absent.
        call(new ActivityShowAction(), "{\"b\":{\"c\":\"no ad position\"}}");
        call(new BatchRequestAction(), "{\"a\":\"feed\",\"b\":{\"a\":\"show-feed\"},"
                + "\"d\":{\"a\":300},\"e\":\"top\"}");
        call(new BatchShowAction(), "{\"a\":[{\"a\":\"feed-1\",\"e\":\"first\",\"d\":{\"a\":150}},"
                + "{\"a\":\"feed-2\",\"b\":{\"b\":\"click-feed-2\"}}],\"b\":\"cookie-42\"}");
        // The declared type is ParamsHandler, and call accepts it as a SimpleHandler, so
        // ParamsHandler must be assignable to SimpleHandler.
        ParamsHandler forward = new CallbackForwardAction();
        // Unlike the other handlers, this one gets a callback target before it is invoked; here
        // the target is the same view it is invoked on.
        forward.setCallbackTarget(adView);
        call(forward, "{\"a\":\"banner\",\"b\":\"onShow\",\"c\":\"onClick\",\"d\":\"onClose\"}");
        // This call and the next two pass null params, so each gets a CallInfo built from null
        // rather than from a JSON string.
        call(new StatusCodeHandler(), null);
        call(new StatusQueryAction(), null);
        call(new AppInfoQuery(), null);
        // This call and the two after it name the Robolectric activity's own package, while the
        // next call names a package that was never registered with the shadow package manager.
        call(new CheckAppSimple(), "{\"a\":\"" + activity.getPackageName() + "\"}");
        call(new CheckAppInstalled(), "{\"a\":\"com.example.absent\",\"b\":1}");
        call(new CheckAppRunning(), "{\"a\":\"" + activity.getPackageName() + "\"}");
        call(new CheckAppWithName(), "{\"a\":\"" + activity.getPackageName() + "\",\"b\":\"Demo\"}");
    }

    /**
     * String concatenation prints a null params or a null result as the text null instead of
     * throwing.
     */
    private void call(SimpleHandler handler, String params) {
        System.out.println(handler.getClass().getSimpleName() + " " + params);
        System.out.println("  -> " + handler.invoke(adView, new CallInfo(params)));
    }
}
