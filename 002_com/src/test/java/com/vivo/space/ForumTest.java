package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumTest {

    @Test
    public void forumTabShowsItsFeed() throws Exception {
        VivoSpaceTabActivity tab = scratchStart();
        com.vivo.space.forum.activity.fragment.ForumFragment forum = (com.vivo.space.forum.activity.fragment.ForumFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_2");
        settle(() -> forum.getViewPager().getAdapter().getItemCount() > 0);
        settle(() -> { androidx.recyclerview.widget.RecyclerView rv = tab.findViewById(com.vivo.space.forum.R.id.rv); return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1; });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        for (androidx.fragment.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
            System.out.println("SHOW " + f + " hidden=" + f.isHidden() + " resumed=" + f.isResumed());
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                System.out.println("SHOW   child " + c + " resumed=" + c.isResumed() + " view=" + c.getView());
            if (f instanceof com.vivo.space.forum.activity.fragment.ForumFragment) {
                androidx.viewpager2.widget.ViewPager2 vp = ((com.vivo.space.forum.activity.fragment.ForumFragment) f).getViewPager();
                System.out.println("SHOW pager " + vp.getAdapter().getItemCount() + " w=" + vp.getWidth() + " h=" + vp.getHeight() + " children=" + ((ViewGroup) vp.getChildAt(0)).getChildCount());
            }
        }
        androidx.recyclerview.widget.RecyclerView rv = tab.findViewById(com.vivo.space.forum.R.id.rv);
        View card = null;
        for (int k = 0; k < rv.getChildCount(); k++) if (rv.getChildAt(k).findViewById(com.vivo.space.forum.R.id.author_icon) != null) { card = rv.getChildAt(k); break; }
        card.performClick();
        try { settle(() -> { android.content.Intent n; while ((n = org.robolectric.Shadows.shadowOf(App.app()).peekNextStartedActivity()) != null && n.getComponent() == null) org.robolectric.Shadows.shadowOf(App.app()).getNextStartedActivity(); return n != null; }); } catch (Throwable t) { System.out.println("SHOW timeout nav"); }
        android.content.Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(App.app()).peekNextStartedActivity()) != null && next.getComponent() == null) org.robolectric.Shadows.shadowOf(App.app()).getNextStartedActivity();
        System.out.println("SHOW next " + next + " extras=" + (next == null ? null : next.getExtras()));
        if (next != null) {
            android.app.Activity detail = App.next(com.vivo.space.forum.activity.ForumPostDetailListActivity.class);
            try { settle(() -> { try { return App.server().requests().toString().contains("comment/list"); } catch (Exception e) { return false; } }); } catch (Throwable t) { System.out.println("SHOW timeout3"); }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            dump(detail.getWindow().getDecorView(), "");
        }
        for (String r : App.server().requests()) System.out.println("REQ " + r);
    }

    // SCRATCH until the recommend tab starts: the tab screen opened on the forum tab.
    private static VivoSpaceTabActivity scratchStart() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        App.launch();
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        android.content.Intent i = org.robolectric.Shadows.shadowOf(App.app()).getNextStartedActivity();
        i.putExtra("tabIndex", "2");
        VivoSpaceTabActivity tab = org.robolectric.Robolectric.buildActivity(VivoSpaceTabActivity.class, i).setup().get();
        tab.findViewById(R.id.bottom_tab).setVisibility(View.GONE);
        App.idle();
        return tab;
    }

    /** Idles the main looper, letting its clock run (frames, posted delays), until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static void dump(View v, String indent) {
        String text = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v instanceof androidx.recyclerview.widget.RecyclerView) text = " items=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount()) + " lm=" + ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager();
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println("SHOW " + indent + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Taps the forum item of the bottom navigation bar. */
    private static void openForumTab(VivoSpaceTabActivity tab) {
        ViewGroup bar = tab.findViewById(R.id.bottom_tab);
        View item = bar.findViewById(VivoSpaceTabActivity.TAB_FORUM);
        item.performClick();
        App.idle();
    }
}
