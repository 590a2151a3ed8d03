/*
 * Pins the codes that handlers answer when something they need is absent. The cases are a null
 * bridge, an activity or context missing from the bridge, params that are missing, null or not
 * JSON, a batch item with no position, and a callback target of the wrong type. Each test builds
 * its own bridge or passes none, so it can also check that nothing reached the bridge.
 */
package com.nordevan.ad.bridge.handler;

import static com.nordevan.ad.bridge.handler.RecordingBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What each handler answers when the bridge, its activity or context, or its params fail it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Serves as both activity and context wherever a bridge needs them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns fresh instances on each call, for the context tests and the params tests.
     */
    private static SimpleHandler[] appCheckers() {
        return new SimpleHandler[] {new CheckAppSimple(), new CheckAppInstalled(),
                new CheckAppRunning(), new CheckAppWithName()};
    }

    @Test
    public void noBridgeAnswersThree() {
        SimpleHandler[] handlers = {new ShowViewAction(), new ActivityShowAction(),
                new BatchRequestAction(), new BatchShowAction(), new StatusCodeHandler(),
                new StatusQueryAction(), new AppInfoQuery(), new CheckAppSimple(),
                new CheckAppInstalled(), new CheckAppRunning(), new CheckAppWithName()};
        for (SimpleHandler handler : handlers) {
            // The params carry both a and b, so the null bridge alone produces the 3.
            assertEquals(3, call(handler, null, "{'a':'p','b':'x'}").optInt("c"));
        }
    }

    @Test
    public void noActivityOrContextAnswersThree() {
        // Only the activity is missing; the context is the real activity.
        RecordingBridge noActivity = new RecordingBridge(null, activity);
        // These two handlers need the activity and answer 3 without it.
        assertEquals(3, call(new ActivityShowAction(), noActivity, "{'a':'p'}").optInt("c"));
        assertEquals(3, call(new BatchShowAction(), noActivity, "{'a':[]}").optInt("c"));
        // Now only the context is missing, and the app handlers need it.
        RecordingBridge noContext = new RecordingBridge(activity, null);
        assertEquals(3, call(new AppInfoQuery(), noContext, null).optInt("c"));
        for (SimpleHandler handler : appCheckers()) {
            assertEquals(3, call(handler, noContext, "{'a':'p'}").optInt("c"));
        }
        // The screen is read from the context before anything else, and that failure is null.
        assertNull(call(new ShowViewAction(), noContext, "{'a':'p'}"));
    }

    @Test
    public void missingOrUnparsableParamsAnswerTwoOrThreeAsEachHandlerSays() {
        RecordingBridge bridge = new RecordingBridge(activity, activity);
        // Four bad forms: no a key; a set to JSON null; text that ParamsHandler cannot parse and
        // so passes on as null; and null text, which it never parses.
        for (String params : new String[] {"{'b':1}", "{'a':null}", "not json", null}) {
            // For the same input the two single-view handlers answer 3, while the batch and app
            // handlers answer 2.
            assertEquals(3, call(new ShowViewAction(), bridge, params).optInt("c"));
            assertEquals(3, call(new ActivityShowAction(), bridge, params).optInt("c"));
            assertEquals(2, call(new BatchRequestAction(), bridge, params).optInt("c"));
            assertEquals(2, call(new BatchShowAction(), bridge, params).optInt("c"));
            for (SimpleHandler handler : appCheckers()) {
                assertEquals(2, call(handler, bridge, params).optInt("c"));
            }
        }
        // None of the bad inputs ever reached showFloatView, showFullScreen or showBatch.
        assertNull(bridge.view);
        assertNull(bridge.batch);
    }

    @Test
    public void batchItemWithoutAdPositionAbortsTheBatch() {
        RecordingBridge bridge = new RecordingBridge(activity, activity);
        // The first item is valid, but the second has no a key.
        String params = "{'a':[{'a':'p1'},{'e':'no position'}],'b':'cookie'}";
        // One bad item rejects the whole batch, so showBatch is never called, not even for p1.
        assertEquals(2, call(new BatchShowAction(), bridge, params).optInt("c"));
        assertNull(bridge.batch);
    }

    @Test
    public void callbackForwardWithoutAnAdStatusCallbackTargetAnswersFour() {
        CallbackForwardAction action = new CallbackForwardAction();
        // With no target set the answer is 4, and the null bridge goes unused.
        assertEquals(4, call(action, null, "{'a':'p'}").optInt("c"));
        // An Activity is set, but it does not implement AdStatusCallback, so the answer is still
        // 4.
        action.setCallbackTarget(activity);
        assertEquals(4, call(action, null, "{'a':'p'}").optInt("c"));
    }
}
