/*
 * Checks the app handlers against package and activity managers set up through Robolectric
 * shadows. setUp installs one other package, com.example.game at version 5 labelled "Game", and
 * each check varies the requested version, label or running processes around it. Check handlers
 * answer 1 or 0 under d.a. AppInfoQuery instead reports the host app's own package record and
 * meta-data.
 */
package com.nordevan.ad.bridge.handler;

import static com.nordevan.ad.bridge.handler.RecordingBridge.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.nordevan.ad.bridge.handler.app.AppInfoQuery;
import com.nordevan.ad.bridge.handler.app.CheckAppInstalled;
import com.nordevan.ad.bridge.handler.app.CheckAppRunning;
import com.nordevan.ad.bridge.handler.app.CheckAppSimple;
import com.nordevan.ad.bridge.handler.app.CheckAppWithName;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app handlers, over apps and processes set through Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class AppHandlersTest {

    private Application context;
    private RecordingBridge bridge;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // No activity is given: the app handlers need only a context, which here is the
        // application.
        bridge = new RecordingBridge(null, context);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.versionCode = 5;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so PackageHelper reads the name
        // "Game".
        app.applicationInfo.nonLocalizedLabel = "Game";
        // Registers the record so that getPackageInfo finds this package.
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    private int answer(SimpleHandler handler, String params) {
        // Reads d.a; if a handler answered without d, this would throw NullPointerException.
        return call(handler, bridge, params).optJSONObject("d").optInt("a");
    }

    @Test
    public void appInfoQueryReportsTheHostApp() throws Exception {
        // Edits the shadow's stored record in place, so the handler's later lookup sees these
        // values.
        PackageInfo own = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        own.versionCode = 7;
        own.versionName = "1.7";
        own.applicationInfo.nonLocalizedLabel = "Host";
        own.applicationInfo.metaData = new Bundle();
        // Stored as an int. AppInfoUtils renders meta-data with String.valueOf, so aid reads back
        // as "1234".
        own.applicationInfo.metaData.putInt("NORDEVAN_APPID", 1234);
        own.applicationInfo.metaData.putString("NORDEVAN_CHANNEL", "store");

        JSONObject result = call(new AppInfoQuery(), bridge, null);
        assertEquals(0, result.getInt("c"));
        JSONObject app = result.getJSONObject("d").getJSONObject("a");
        // The app record holds the package name, 7, "1.7" and "Host" under its four keys.
        assertEquals(List.of(context.getPackageName(), 7, "1.7", "Host"),
                List.of(app.get("pn"), app.get("vc"), app.get("vn"), app.get("an")));
        JSONObject source = result.getJSONObject("d").getJSONObject("b");
        assertEquals("1234", source.getString("aid"));
        assertEquals("store", source.getString("chn"));
    }

    @Test
    public void checkAppSimpleLooksAtThePackageOnly() {
        // Only the package's presence matters here; there is no version key and no label key.
        assertEquals(1, answer(new CheckAppSimple(), "{'a':'com.example.game'}"));
        assertEquals(0, answer(new CheckAppSimple(), "{'a':'com.example.other'}"));
    }

    @Test
    public void checkAppInstalledNeedsTheVersionFromB() {
        // b is the minimum version code. Leaving it out accepts any version, 5 meets the installed
        // 5, 6 exceeds it, and an unknown package fails.
        assertEquals(1, answer(new CheckAppInstalled(), "{'a':'com.example.game'}"));
        assertEquals(1, answer(new CheckAppInstalled(), "{'a':'com.example.game','b':5}"));
        assertEquals(0, answer(new CheckAppInstalled(), "{'a':'com.example.game','b':6}"));
        assertEquals(0, answer(new CheckAppInstalled(), "{'a':'com.example.other'}"));
    }

    @Test
    public void checkAppRunningNeedsAProcessAndTheVersion() {
        String params = "{'a':'com.example.game','b':5}";
        // The package is installed at the right version, but no process runs yet.
        assertEquals(0, answer(new CheckAppRunning(), params));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.game";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses now lists a process whose name equals the package name, and that
        // match is what makes the check pass.
        shadowOf(am).setProcesses(List.of(process));
        assertEquals(1, answer(new CheckAppRunning(), params));
        // The app is running, yet version 6 fails, because the install check comes first.
        assertEquals(0, answer(new CheckAppRunning(), "{'a':'com.example.game','b':6}"));
    }

    @Test
    public void checkAppWithNameNeedsTheLabelFromBAndTheVersionFromC() {
        // Here b is the label and c is the version, and leaving both out still matches.
        assertEquals(1, answer(new CheckAppWithName(), "{'a':'com.example.game'}"));
        assertEquals(1, answer(new CheckAppWithName(), "{'a':'com.example.game','b':'Game','c':5}"));
        // A different label fails even when no version is given.
        assertEquals(0, answer(new CheckAppWithName(), "{'a':'com.example.game','b':'Other'}"));
        assertEquals(0, answer(new CheckAppWithName(), "{'a':'com.example.game','b':'Game','c':6}"));
    }
}
