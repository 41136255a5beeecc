package com.vivo.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.space.ui.VivoSpaceTabActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import route.RouterHelper;

/** Forum publishing (job 13) and people (job 14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    @Test
    public void scratch() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2)
                .withString("CIRCLE_ID", "1").withString("CIRCLE_NAME", "x").navigation(tab);
        Activity editor = started(com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class);
        com.vivo.space.forum.share.fragment.ShareMomentFragment moment = (com.vivo.space.forum.share.fragment.ShareMomentFragment)
                ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("f0");
        App.idleUntil(() -> requested("POST forum.example/api/community/client/thread/generateId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        moment.getBindingInstance().inputContent.setText("Sunset over the harbour tonight, shot by hand");
        App.idle();
        System.out.println("CURRENT " + ((androidx.viewpager2.widget.ViewPager2) editor.findViewById(com.vivo.space.forum.R.id.view_pager)).getCurrentItem()
            + " frags " + ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().getFragments());
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        System.out.println("POST " + App.server().area(stubs.server.space.ForumArea.class).post("9101") + " user " + account2.UserInfoManager.getInstance().getOpenId());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        App.draw(editor, "publish-scratch.png");
        System.out.println("REQUESTS " + App.server().requests());
    }

    private static boolean requested(String request) {
        try {
            return App.server().requests().contains(request);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's shared storage, whose media the user has let the app read. */
    private static void phoneWithPictures() throws Exception {
        ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    /** Idles until the app starts an activity of the type (passing over others), and brings it up. */
    private static <T extends Activity> T started(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        App.idle();
        return activity;
    }
}
