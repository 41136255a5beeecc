package com.vivo.space;

import static org.junit.Assert.assertNotNull;

import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = ""; try { id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = " #" + v.getId(); }
        if (v.getVisibility() == android.view.View.VISIBLE) System.out.println("VIEW " + ind + v.getClass().getSimpleName() + id + t + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void agreeLeadsToTheTabs() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        long end = System.currentTimeMillis() + 4000;
        App.idleUntil(() -> System.currentTimeMillis() > end);
        for (String r : App.server().requests()) System.out.println("REQ " + r);
        App.draw(tabs, "home.png");
        dump(tabs.getWindow().getDecorView(), "");
        assertNotNull(tabs);
    }
}
