package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import account2.UserInfoManager;
import route.RouterHelper;
import stubs.server.space.ForumArea;

/** Forum publishing (job 13) and people (job 14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    @Test
    public void momentPublishedFromACircleShowsInTheForumFeed() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        // What the send sheet's share entry sends (AbsSendPostDialogFragment.openMomentAndTextShare)
        // when the circle page's publish button opened it for its circle.
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2)
                .withString("KEY_TOPIC_ID", "").withString("KEY_TOPIC_NAME", "")
                .withString("CIRCLE_ID", "51").withString("CIRCLE_NAME", "Photography").navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        App.idleUntil(() -> requested("POST forum.example/api/community/client/thread/generateId"));
        moment.getBindingInstance().inputContent.setText("Sunset over the harbour tonight, shot by hand");
        App.idle();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        ForumArea forum = App.server().area(ForumArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        App.idleUntil(() -> !forum.postsBy(me).isEmpty());
        JsonObject post = forum.postsBy(me).get(0);
        assertEquals("Sunset over the harbour tonight, shot by hand", post.get("summary").getAsString());
        assertEquals("51", post.get("forumId").getAsString());

        // The forum tab's feed, loaded from the server, now starts with it.
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_FORUM).performClick();
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(tab.getWindow().getDecorView()).contains("Sunset over the harbour tonight, shot by hand");
        });
        App.draw(tab, "publish-feed.png");
    }

    @Test
    public void emptyOrShortMomentCannotBeSent() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        phoneWithPictures();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        ShareMomentAndTextActivity editor = started(ShareMomentAndTextActivity.class);
        ShareMomentFragment moment = (ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
        App.idleUntil(() -> requested("POST forum.example/api/community/client/thread/generateId"));
        long sent = App.server().requests().stream().filter(r -> r.endsWith("/thread/saveDynamic")).count();
        View publish = editor.findViewById(com.vivo.space.forum.R.id.publish);
        publish.performClick();
        App.idle();
        assertEquals(editor.getString(com.vivo.space.forum.R.string.space_forum_publish_no_content_hint), ShadowToast.getTextOfLatestToast());
        // Under ten characters is still too short to send.
        moment.getBindingInstance().inputContent.setText("Too short");
        App.idle();
        publish.performClick();
        App.idle();
        assertEquals(editor.getString(com.vivo.space.forum.R.string.space_forum_publish_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, App.server().requests().stream().filter(r -> r.endsWith("/thread/saveDynamic")).count());
        assertFalse(editor.isFinishing());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
