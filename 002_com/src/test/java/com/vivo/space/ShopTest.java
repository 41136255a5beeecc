package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop (job 15) and payment (job 16), from the start through the app's own entries. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void classifyTabShowsCategoriesAndProducts() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        VivoSpaceTabActivity tabs = App.start();
        try { // DEBUG
        tapTab(tabs, tabs.getResources().getStringArray(R.array.space_main_tab_titles)[1]);
        idleUntil(() -> shown(tabs, "Phone X100"));
        } finally { for (String r : App.server().requests()) System.out.println("REQ " + r); System.out.println("TEXTS " + texts(tabs.getWindow().getDecorView())); for (View v : views(tabs.getWindow().getDecorView())) if (v instanceof androidx.viewpager2.widget.ViewPager2 || v instanceof androidx.recyclerview.widget.RecyclerView || v.getId()==R.id.main_container || v.getId()==R.id.bottom_tab || v.getParent()==tabs.findViewById(R.id.bottom_tab)) System.out.println("VIEW " + v + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown() + " lr=" + v.isLayoutRequested()); } // DEBUG

        for (String name : new String[] {"Phones", "Tablets", "Audio", "Phone S18"}) {
            assertTrue(name, shown(tabs, name));
        }
        assertTrue(App.server().requests().contains("POST mall.example/wap/fbApi/v4/navigate/tree"));
        assertTrue(App.server().requests().contains("POST mall.example/wap/fbApi/v4/product/floor/list"));
    }

    /**
     * Idles the main looper, moving its clock on as a device's would (App.idleUntil runs only what
     * is due now, so the app's delayed posts and the frames that lay out pages would never run),
     * until the condition holds while the app's requests come back.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Taps the bottom navigation's item with the title, as a user does. */
    private static void tapTab(Activity activity, String title) {
        View bar = activity.findViewById(R.id.bottom_tab);
        for (View view : views(bar)) {
            if (view instanceof NavigationBarItemView && texts(view).contains(title)) {
                view.performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether a shown view of the activity has the text. */
    private static boolean shown(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }
}
