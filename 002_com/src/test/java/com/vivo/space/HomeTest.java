package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.vivo.common.widget.navigation.VBottomNavigationView;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.service.ServiceFragment;
import com.vivo.space.shop.classify.ClassifyFragment;
import com.vivo.space.ui.LogoActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.ui.recommend.RecommendFragment;

import com.torviria.widget.dialog.VDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.space.SpaceServer;

/** Jobs 9 and 10: the start through the agreement to the five tabs, and the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void agreeOpensTheTabsWithTheHomeFeedFromTheServer() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        SpaceServer server = App.server();
        App.idleUntil(() -> server.requests().contains("GET api.service.example/v3/home/index"));
        App.idleUntil(() -> tabs.getSupportFragmentManager().findFragmentByTag("space_tab_0") instanceof RecommendFragment);
        App.draw(tabs, "home.png");
        Menu menu = ((VBottomNavigationView) tabs.findViewById(R.id.bottom_tab)).getMenu();
        assertEquals(5, menu.size());
        String[] titles = tabs.getResources().getStringArray(R.array.space_main_tab_titles);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
    }

    @Test
    public void eachTabOpensItsPage() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        VBottomNavigationView bar = tabs.findViewById(R.id.bottom_tab);
        Class<?>[] pages = {RecommendFragment.class, ClassifyFragment.class, ForumFragment.class,
                MemberFragment.class, ServiceFragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            bar.findViewById(i).performClick();
            App.idle();
            Fragment page = tabs.getSupportFragmentManager().findFragmentByTag("space_tab_" + i);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(page) && page.isVisible());
        }
    }

    @Test
    public void disagreeAsksAgainAndOffersTheBrowseMode() throws Exception {
        ActivityController<LogoActivity> logo = App.launch();
        App.press(Dialog.BUTTON_NEGATIVE);
        VDialog retain = (VDialog) ShadowDialog.getLatestDialog();
        assertTrue(retain.isShowing());
        assertEquals(logo.get().getString(com.vivo.space.lib.R.string.space_lib_retain_permission_title), retain.h().getText().toString());
        // Browsing without the agreement: the app keeps the browse mode and goes on to its tabs.
        App.press(Dialog.BUTTON_NEUTRAL);
        assertTrue(LibPreferences.getInstance().isBrowseStyleEnabled());
        assertTrue(logo.get().isFinishing());
        App.next(VivoSpaceTabActivity.class);
    }
}
