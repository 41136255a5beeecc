package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.forum.activity.ForumFollowAndFansActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.personal.NewChangeBriefActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import account2.UserInfoManager;
import stubs.server.space.AccountArea;
import stubs.server.space.PeopleArea;

/** Forum people and messages (job 14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleTest {

    @Test
    public void personalPageShowsTheMemberAndFollowIsKept() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // What a post's author row sends (DetailClickListener) for its author.
        ARouter.getInstance().build("/forum/newpersonal").withString("otherOpenId", "u1001").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        App.idleUntil(() -> "Lin Hao".equals(name.getText().toString()));
        assertEquals("Night shots and long walks", ((TextView) page.findViewById(com.vivo.space.forum.R.id.desc)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(com.vivo.space.forum.R.id.fans_value)).getText().toString());
        // Their posts, in the page's posts tab.
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(page.getWindow().getDecorView()).contains("Three shots from the bridge at night.");
        });
        App.draw(page, "people-page.png");

        page.findViewById(com.vivo.space.forum.R.id.follow_btn).performClick();
        PeopleArea people = App.server().area(PeopleArea.class);
        String me = UserInfoManager.getInstance().getOpenId();
        App.idleUntil(() -> people.follows(me, "u1001"));
        App.idle();
        assertEquals(page.getString(com.vivo.space.forum.R.string.space_forum_already_follow),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Their fans: the page's fans count opens the list, which now holds the signed-in user.
        page.findViewById(com.vivo.space.forum.R.id.fans_value).performClick();
        ForumFollowAndFansActivity fans = started(ForumFollowAndFansActivity.class);
        String myName = App.server().area(AccountArea.class).byOpenid(me).nickName;
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(fans.getWindow().getDecorView()).contains(myName);
        });
        App.draw(fans, "people-fans.png");
    }

    @Test
    public void ownSignatureIsEditedFromTheOwnPage() throws Exception {
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // The own page (the route the app sends for "my page"); its signature opens the editor.
        ARouter.getInstance().build("/forum/newpersonal").navigation(tab);
        PersonalPageWithTabActivity page = started(PersonalPageWithTabActivity.class);
        TextView name = page.findViewById(com.vivo.space.forum.R.id.nick_name);
        String myName = App.server().area(AccountArea.class).byOpenid(UserInfoManager.getInstance().getOpenId()).nickName;
        App.idleUntil(() -> myName.equals(name.getText().toString()));
        page.findViewById(com.vivo.space.forum.R.id.desc).performClick();
        NewChangeBriefActivity brief = started(NewChangeBriefActivity.class);
        brief.binding.et.setText("Ferries, bridges and rain");
        App.idle();
        assertEquals("25/30", brief.binding.numberTv.getText().toString());
        brief.binding.confirmBtn.performClick();
        App.idleUntil(brief::isFinishing);
        assertEquals("Ferries, bridges and rain", App.server().area(PeopleArea.class).signature(UserInfoManager.getInstance().getOpenId()));
    }

    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }
}
