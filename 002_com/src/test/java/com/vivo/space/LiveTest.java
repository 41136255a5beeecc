package com.vivo.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.space.ui.DeepLinkBridgeActivity;
import com.vivo.livebasesdk.LiveStreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21: live rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private static void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(App.app(), DeepLinkBridgeActivity.class);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, intent).setup();
        App.idle();
    }

    @Test
    public void scratch() throws Exception {
        App.start();
        open("space://vivo.com/deeplinkbridge?pageName=pageLivePlayIng&roomId=9001");
        App.idleUntil(() -> shadowOf(App.app()).peekNextStartedActivity() != null
                && LiveStreamActivity.class.getName().equals(shadowOf(App.app()).peekNextStartedActivity().getComponent().getClassName()));
        System.out.println("REQ " + App.server().requests());
        LiveStreamActivity live = App.next(LiveStreamActivity.class);
        for (int i = 0; i < 30; i++) { App.idle(); Thread.sleep(100); }
        System.out.println("REQ " + App.server().requests());
        App.draw(live, "live.png");
    }
}
