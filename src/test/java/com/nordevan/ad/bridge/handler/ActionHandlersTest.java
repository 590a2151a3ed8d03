/*
 * Drives the show, batch, callback and status handlers through RecordingBridge.call with
 * single-quoted JSON params. Each test then checks the code under "c", what the bridge was handed,
 * and what ShowTracker and ClickTracker now hold. Every test gets a fresh activity, used as both
 * activity and context, so any size a handler derives from the screen comes from Robolectric's
 * default display. The handlers answer from the bridge's outcome, which the tests switch to reach
 * the other codes.
 */
package com.nordevan.ad.bridge.handler;

import static com.nordevan.ad.bridge.handler.RecordingBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nordevan.ad.bridge.AdBatchItem;
import com.nordevan.ad.bridge.AdBridge.Status;
import com.nordevan.ad.bridge.ClickTracker;
import com.nordevan.ad.bridge.ShowTracker;
import com.nordevan.ad.bridge.handler.action.ActivityShowAction;
import com.nordevan.ad.bridge.handler.action.BatchRequestAction;
import com.nordevan.ad.bridge.handler.action.BatchShowAction;
import com.nordevan.ad.bridge.handler.action.CallbackForwardAction;
import com.nordevan.ad.bridge.handler.action.ShowViewAction;
import com.nordevan.ad.bridge.handler.action.StatusCodeHandler;
import com.nordevan.ad.bridge.handler.action.StatusQueryAction;
import com.nordevan.ad.ui.callback.AdStatusCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The show, batch, callback and status handlers; the default screen is 320x470 at density 1. */
@RunWith(RobolectricTestRunner.class)
public class ActionHandlersTest {

    /**
     * Rebuilt in setUp, so a view or batch recorded by one test is never seen by another.
     */
    private RecordingBridge bridge;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before any handler sees it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new RecordingBridge(activity, activity);
    }

    @Test
    public void showViewTakesPositionAndSizeFromRectAndRegistersTrackers() {
        // Key a is the ad position; b holds the show and click tracker params and the title; d is
        // the rect, with x, y, width and height under a to d. Here 'f':0 still yields a cancelable
        // view.
        String params = "{'a':'p1','b':{'a':'show1','b':'click1','c':'Title'},"
                + "'d':{'a':10,'b':20,'c':100,'d':50,'f':0}}";
        assertEquals(0, call(new ShowViewAction(), bridge, params).optInt("c"));
        assertEquals("Title", bridge.view.getTitle());
        // A rect given in full reaches the view unchanged.
        assertEquals(List.of(10, 20, 100, 50), List.of(bridge.view.getX(), bridge.view.getY(),
                bridge.view.getWidth(), bridge.view.getHeight()));
        assertTrue(bridge.view.isCancelable());
        assertEquals("show1", ShowTracker.getInstance().getParam("p1"));
        assertEquals("click1", ClickTracker.getInstance().getParam("p1"));
    }

    @Test
    public void showViewTakesSizeFromScreenWhenRectIsAbsent() {
        // With no rect the view is placed at -9999 on both axes and sized 280x430, which is 40
        // pixels less on each side than the 320x470 screen.
        assertEquals(0, call(new ShowViewAction(), bridge, "{'a':'p1'}").optInt("c"));
        assertEquals(List.of(-9999, -9999, 280, 430), List.of(bridge.view.getX(),
                bridge.view.getY(), bridge.view.getWidth(), bridge.view.getHeight()));
        assertFalse(bridge.view.isCancelable());
    }

    @Test
    public void activityShowDerivesSizeFromOffsetsAndRegistersTrackers() {
        // Only x and y are sent, so the width and height are left to the handler.
        String params = "{'a':'p2','b':{'a':'show2','b':'click2'},'d':{'a':10,'b':20}}";
        assertEquals(0, call(new ActivityShowAction(), bridge, params).optInt("c"));
        // The expected 290x430 comes from the handler's own arithmetic on these offsets and the
        // 320x470 screen, not from the params.
        assertEquals(List.of(10, 20, 290, 430), List.of(bridge.view.getX(), bridge.view.getY(),
                bridge.view.getWidth(), bridge.view.getHeight()));
        assertEquals("show2", ShowTracker.getInstance().getParam("p2"));
        assertEquals("click2", ClickTracker.getInstance().getParam("p2"));
    }

    @Test
    public void activityShowTakesSizeFromScreenWhenRectIsAbsent() {
        // Without a rect the size matches ShowViewAction's 280x430.
        assertEquals(0, call(new ActivityShowAction(), bridge, "{'a':'p2'}").optInt("c"));
        assertEquals(280, bridge.view.getWidth());
        assertEquals(430, bridge.view.getHeight());
    }

    @Test
    public void batchRequestSendsOneItemWithoutCookie() {
        // d.a carries the item width and e carries its tag; nothing here names a cookie.
        String params = "{'a':'p3','b':{'a':'show3','b':'click3'},'d':{'a':300},'e':'tag3'}";
        assertEquals(0, call(new BatchRequestAction(), bridge, params).optInt("c"));
        // A single-item request leaves the batch cookie unset, so it is null.
        assertEquals(null, bridge.batch.getCookie());
        AdBatchItem item = bridge.batch.getItems().get(0);
        assertEquals(List.of("p3", "tag3", 300), List.of(item.getAdPos(), item.getTag(),
                item.getWidth()));
        assertEquals("show3", ShowTracker.getInstance().getParam("p3"));
        assertEquals("click3", ClickTracker.getInstance().getParam("p3"));
    }

    @Test
    public void batchShowSendsEachObjectItemWithCookie() {
        // Top-level a is the item array and b is the cookie. The bare 5 is not an object, p4 sends
        // no tag, and p5 sends no rect.
        String params = "{'a':[{'a':'p4','d':{'a':120},'b':{'a':'show4'}},5,{'a':'p5','e':'t5'}],"
                + "'b':'cookie'}";
        assertEquals(0, call(new BatchShowAction(), bridge, params).optInt("c"));
        assertEquals("cookie", bridge.batch.getCookie());
        List<AdBatchItem> items = bridge.batch.getItems();
        // There are two items, not three, because the non-object element is skipped instead of
        // failing the call.
        assertEquals(2, items.size());
        // A missing tag arrives as an empty string, and a missing width arrives as 0.
        assertEquals(List.of("p4", "", 120), List.of(items.get(0).getAdPos(),
                items.get(0).getTag(), items.get(0).getWidth()));
        assertEquals(List.of("p5", "t5", 0), List.of(items.get(1).getAdPos(),
                items.get(1).getTag(), items.get(1).getWidth()));
        assertEquals("show4", ShowTracker.getInstance().getParam("p4"));
    }

    @Test
    public void showOutcomesOtherThanSuccessAnswerFourOrThree() {
        SimpleHandler[] handlers = {new ShowViewAction(), new ActivityShowAction(),
                new BatchRequestAction(), new BatchShowAction()};
        for (SimpleHandler handler : handlers) {
            // BatchShowAction reads a as an array, so an empty array passes its param check. The
            // other three handlers need a position string to reach the bridge.
            String params = handler instanceof BatchShowAction ? "{'a':[]}" : "{'a':'p'}";
            // Set before each call, because every show method of the bridge answers outcome.
            bridge.outcome = Status.UnSupport;
            assertEquals(4, call(handler, bridge, params).optInt("c"));
            bridge.outcome = Status.Failed;
            assertEquals(3, call(handler, bridge, params).optInt("c"));
        }
    }

    @Test
    public void callbackForwardHandsParamsToTheCallbackTarget() {
        String[] got = new String[4];
        CallbackForwardAction action = new CallbackForwardAction();
        // The cast makes the lambda an AdStatusCallback, since setCallbackTarget takes any Object;
        // the lambda copies its four arguments into got.
        action.setCallbackTarget((AdStatusCallback) (adPos, show, click, close) -> {
            got[0] = adPos;
            got[1] = show;
            got[2] = click;
            got[3] = close;
        });
        // A null bridge still works, because forwarding only touches the callback target.
        assertEquals(0, call(action, null, "{'a':'p6','b':'s','c':'c'}").optInt("c"));
        assertEquals(List.of("p6", "s", "c"), List.of(got[0], got[1], got[2]));
        // The params give no value for close, so it arrives as null.
        assertEquals(null, got[3]);
    }

    @Test
    public void statusHandlersAnswerZeroFourAndThree() {
        // Both status handlers map the bridge's answer in the same way. They read no params, so
        // null is sent.
        SimpleHandler[] handlers = {new StatusCodeHandler(), new StatusQueryAction()};
        for (SimpleHandler handler : handlers) {
            bridge.outcome = Status.Success;
            assertEquals(0, call(handler, bridge, null).optInt("c"));
            bridge.outcome = Status.UnSupport;
            assertEquals(4, call(handler, bridge, null).optInt("c"));
            bridge.outcome = Status.Failed;
            assertEquals(3, call(handler, bridge, null).optInt("c"));
        }
    }
}
