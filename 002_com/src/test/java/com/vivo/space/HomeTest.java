package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.common.widget.navigation.VBottomNavigationView;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.service.ServiceFragment;
import com.vivo.space.shop.classify.ClassifyFragment;
import com.vivo.space.ui.DeepLinkBridgeActivity;
import com.vivo.space.ui.LogoActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.ui.brand.BrandDynamicVideoActivity;
import com.vivo.space.ui.recommend.BrandNewsListActivity;
import com.vivo.space.ui.recommend.RecommendFragment;
import com.vivo.space.ui.startpage.GuidingActivity;
import com.vivo.space.web.WebActivity;
import com.vivo.space.widget.DualRowNavView;
import com.vivo.space.widget.ProductItemView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torviria.widget.dialog.VDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.space.HomeArea;
import stubs.server.space.SpaceServer;

/** The start through the agreement to the five tabs, and the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: the home's floors and the featured cards under them fit on one screen.
@Config(qualifiers = "h2500dp")
public class HomeTest {

    @Test
    public void agreeOpensTheTabsWithTheHomeFeedFromTheServer() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        SpaceServer server = App.server();
        App.idleUntil(() -> server.requests().contains("GET api.service.example/v3/home/index"));
        App.idleUntil(() -> tabs.getSupportFragmentManager().findFragmentByTag("space_tab_0") instanceof RecommendFragment);
        // The featured cards under the floors, the server's first ones first.
        RecyclerView cards = featuredCards(tabs);
        assertEquals(server.area(HomeArea.class).featured().get(0).get("title").getAsString(), cardTitle(cards, 0));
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
        // The member tab is the member portal's web page (the other tabs' first content: ShopTest,
        // ForumTest, ServiceTest and the home's tests).
        MemberFragment member = (MemberFragment) tabs.getSupportFragmentManager().findFragmentByTag("space_tab_3");
        String loaded = shadowOf(member.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://member.portal.example/wap/index"));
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

    @Test
    public void homeFeedLoadsMoreAndOpensItsCards() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        SpaceServer server = App.server();
        RecyclerView cards = featuredCards(tabs);
        JsonObject first = server.area(HomeArea.class).featured().get(0);
        // The top banner's page opens its product's web page.
        View banner = tabs.findViewById(R.id.recommend_top_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        shownBannerPage(banner).performClick();
        Intent web = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("com.vivo.space.ikey.WEB_URL"), web.getStringExtra("com.vivo.space.ikey.WEB_URL")
                .startsWith("https://shop.example/product/launch"));
        // Load more: the list scrolled to its end asks for the next page and shows its cards.
        App.idleUntil(() -> {
            cards.scrollBy(0, 2000);
            return server.requests().contains("POST forum.example/api/community/client/vpick/list")
                    && shows(cards, "Flowers on the balcony");
        });
        // A card's tap opens its post's detail page by the forum's route.
        cards.scrollToPosition(0);
        App.idle();
        assertEquals(first.get("title").getAsString(), cardTitle(cards, 0));
        cards.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(ForumPostDetailListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.get("sourceId").getAsString(), detail.getStringExtra("tid"));
    }

    @Test
    public void aPullRefreshesTheHomeOnceTheServersConfigurationTurnsItOn() throws Exception {
        // A new process has no screens (the app's stack of them is a static, which the other
        // tests' screens fill).
        app.lifecycle.ActivityStack.getInstance().getActivities().clear();
        SpaceServer server = App.server();
        ActivityController<LogoActivity> logo = App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        ActivityController<VivoSpaceTabActivity> tab = Robolectric.buildActivity(VivoSpaceTabActivity.class, started(VivoSpaceTabActivity.class)).setup();
        featuredCards(tab.get());
        // A fresh install has not fetched the configuration: a pull on the loaded home asks for nothing.
        int asked = settled(server, "GET api.service.example/v3/home/index");
        pull(tab.get().findViewById(com.vivo.space.shop.R.id.pull_layout));
        assertEquals(asked, settled(server, "GET api.service.example/v3/home/index"));
        // The user leaves the app (this phone has no power service to tell); its self-check job,
        // run at midday, fetches the server's configuration.
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        tab.pause().stop().destroy();
        logo.pause().stop().destroy();
        App.idle();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        App.idleUntil(() -> server.requests().contains("GET config.example/constants/config/all"));
        // Opened again from the launcher: now a pull on the home asks the server for its floors again.
        Robolectric.buildActivity(LogoActivity.class, App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName())).setup();
        VivoSpaceTabActivity tabs = Robolectric.buildActivity(VivoSpaceTabActivity.class, started(VivoSpaceTabActivity.class)).setup().get();
        RecyclerView cards = featuredCards(tabs);
        int before = settled(server, "GET api.service.example/v3/home/index");
        pull(tabs.findViewById(com.vivo.space.shop.R.id.pull_layout));
        App.idleUntil(() -> count(server, "GET api.service.example/v3/home/index") > before && cardTitle(cards, 0) != null);
        assertEquals(server.area(HomeArea.class).featured().get(0).get("title").getAsString(), cardTitle(cards, 0));
    }

    /** The intent of the next started activity of that type (passing over others), once the app starts it. */
    private static Intent started(Class<?> type) throws Exception {
        Intent[] found = {null};
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; found[0] == null && (next = shadowOf(App.app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeFloorsShowTheServersProductsAndBannerAndOpenThem() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonObject floor = App.server().area(HomeArea.class).floor("crossProduct");
        JsonArray products = floor.getAsJsonArray("dataList");
        RecyclerView home = scrolledToCrossProducts(tabs, products);
        // The floor's label row carries its title; its grid shows each product's name and line.
        App.draw(tabs, "home-cross-product.png");
        TextView title = home.findViewById(com.evmerel.account.base.passport.R.id.item_recommend_title);
        assertEquals(floor.get("title").getAsString(), title.getText().toString());
        for (JsonElement product : products) {
            ProductItemView cell = shownProduct(home, product.getAsJsonObject().get("name").getAsString());
            assertTrue(product.toString(), cell != null);
            assertEquals(product.getAsJsonObject().get("description").getAsString(),
                    ((TextView) cell.findViewById(R.id.product_item_first)).getText().toString());
        }
        // A product's tap opens its web page.
        JsonObject first = products.get(0).getAsJsonObject();
        shownProduct(home, first.get("name").getAsString()).performClick();
        assertOpensWebPage(first.get("linkUrl").getAsString());
        // The cross banner under it shows its two images side by side; the second's tap opens its own page.
        JsonObject banner = App.server().area(HomeArea.class).floor("crossBanner").getAsJsonArray("dataList").get(0).getAsJsonObject();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return home.findViewById(R.id.topic_banner_second_image) != null;
        });
        App.draw(tabs, "home-cross-banner.png");
        assertEquals(View.VISIBLE, home.findViewById(R.id.topic_banner_second_lay).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cluster_item_2_icon).getVisibility());
        home.findViewById(R.id.topic_banner_second_image).performClick();
        assertOpensWebPage(banner.get("linkUrl2").getAsString());
    }

    @Test
    public void aCrossProductNotOnSaleYetReadsComingSoonInPlaceOfItsPrice() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonArray products = App.server().area(HomeArea.class).floor("crossProduct").getAsJsonArray("dataList");
        RecyclerView home = scrolledToCrossProducts(tabs, products);
        String comingSoon = tabs.getString(R.string.space_jsonparser_coming_soon_with_underline);
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            JsonObject info = product.getAsJsonObject("productInfo");
            boolean notOnSale = info.get("productStatus").getAsInt() == 3;
            ProductItemView cell = shownProduct(home, product.get("name").getAsString());
            String read = cell.findViewById(R.id.product_item_text_layout).getContentDescription().toString();
            assertEquals(read, notOnSale, read.contains(comingSoon));
            assertEquals(notOnSale ? View.GONE : View.VISIBLE, cell.findViewById(R.id.pdt_item_price_tag).getVisibility());
            if (!notOnSale) {
                assertTrue(read, read.contains(info.get("salePrice").getAsString()));
            }
        }
    }

    @Test
    public void homeNavigationFloorShowsTheServersEntriesAndOpensTheirLinks() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonArray entries = App.server().area(HomeArea.class).floor("navigates").getAsJsonArray("dataList");
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        // The floor lists the server's entries from its third on (the parser leaves the first two out).
        App.idleUntil(() -> {
            RecyclerView nav = navigation(home);
            return nav != null && nav.getAdapter() != null && nav.getAdapter().getItemCount() == entries.size() - 2
                    && nav.getChildCount() > 0;
        });
        RecyclerView nav = navigation(home);
        App.draw(tabs, "home-navigation.png");
        for (int i = 0; i < nav.getChildCount(); i++) {
            View cell = nav.getChildAt(i);
            JsonObject entry = entries.get(nav.getChildAdapterPosition(cell) + 2).getAsJsonObject();
            assertEquals(entry.get("name").getAsString(), ((TextView) cell.findViewById(
                    com.vivo.space.service.R.id.message_detail_info_desc)).getText().toString());
        }
        // An entry's tap opens its link: the first entry with a web address opens its web page.
        int shown = 2;
        while (!entries.get(shown).getAsJsonObject().get("linkUrl").getAsString().startsWith("https://")) {
            shown++;
        }
        int position = shown - 2;
        nav.scrollToPosition(position);
        App.idleUntil(() -> nav.getLayoutManager().findViewByPosition(position) != null);
        nav.getLayoutManager().findViewByPosition(position).performClick();
        assertOpensWebPage(entries.get(shown).getAsJsonObject().get("linkUrl").getAsString());
        // A native entry's link goes to the app's link bridge as the system resolves it: Warranty opens the warranty home.
        int warranty = 2;
        while (!"Warranty".equals(entries.get(warranty).getAsJsonObject().get("name").getAsString())) {
            warranty++;
        }
        int warrantyPosition = warranty - 2;
        nav.scrollToPosition(warrantyPosition);
        App.idleUntil(() -> nav.getLayoutManager().findViewByPosition(warrantyPosition) != null);
        nav.getLayoutManager().findViewByPosition(warrantyPosition).performClick();
        Intent link = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(DeepLinkBridgeActivity.class.getName(), App.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, link).setup();
        App.idle();
        App.next(BranotroHomeActivity.class);
    }

    @Test
    public void homeFlashSaleFloorShowsTheServersCommoditiesAndOpensItsChannel() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonObject sale = App.server().area(HomeArea.class).floor("channelTapInfoList")
                .getAsJsonArray("dataList").get(0).getAsJsonObject();
        JsonArray commodities = sale.getAsJsonArray("tapCommodityList");
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        String last = commodities.get(commodities.size() - 1).getAsJsonObject().get("spuName").getAsString();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return shownTile(home, last) != null;
        });
        App.draw(tabs, "home-flash-sale.png");
        // Each of the session's commodities shows in its tile by name.
        for (JsonElement element : commodities) {
            String name = element.getAsJsonObject().get("spuName").getAsString();
            assertTrue(name, shownTile(home, name) != null);
        }
        // A commodity's tap opens the sale's channel page.
        shownTile(home, commodities.get(0).getAsJsonObject().get("spuName").getAsString()).performClick();
        assertOpensWebPage(sale.get("channelUrl").getAsString());
    }

    @Test
    public void homeUserGroupFloorShowsTheGroupsCardsAndOpensThem() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonArray cards = App.server().area(HomeArea.class).userGroup().getAsJsonArray("items");
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        String last = cards.get(cards.size() - 1).getAsJsonObject().get("showTitle").getAsString();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return shownCard(home, last) != null;
        });
        App.draw(tabs, "home-user-group.png");
        // The floor's page shows each of the group's cards by its title.
        for (JsonElement element : cards) {
            String title = element.getAsJsonObject().get("showTitle").getAsString();
            assertTrue(title, shownCard(home, title) != null);
        }
        // A card's tap opens its page.
        JsonObject first = cards.get(0).getAsJsonObject();
        shownCard(home, first.get("showTitle").getAsString()).performClick();
        assertOpensWebPage(first.get("jumpUrl").getAsString());
    }

    @Test
    public void homeAccessoriesFloorShowsTheServersAccessoriesAndOpensThem() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonObject floor = App.server().area(HomeArea.class).floor("recommendedAccessoriesList");
        JsonArray accessories = floor.getAsJsonArray("dataList");
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        String firstName = accessories.get(0).getAsJsonObject().get("spuName").getAsString();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return shownAccessory(home, firstName) != null;
        });
        App.draw(tabs, "home-accessories.png");
        // The floor's label row carries its title; its cards show each accessory's name and price.
        boolean titled = false;
        for (View title : allById(home, com.evmerel.account.base.passport.R.id.item_recommend_title)) {
            titled |= floor.get("title").getAsString().contentEquals(((TextView) title).getText());
        }
        assertTrue(titled);
        RecyclerView cards = home.findViewById(com.vivo.ic.dm.R.id.rec_accessory_card_list);
        for (int i = 0; i < accessories.size(); i++) {
            JsonObject accessory = accessories.get(i).getAsJsonObject();
            cards.scrollToPosition(i);
            App.idleUntil(() -> shownAccessory(home, accessory.get("spuName").getAsString()) != null);
            String read = shownAccessory(home, accessory.get("spuName").getAsString()).getContentDescription().toString();
            assertTrue(read, read.contains(accessory.get("price").getAsString()));
        }
        // The card after the last accessory opens the floor's link; an accessory's tap opens its web page.
        cards.scrollToPosition(accessories.size());
        App.idleUntil(() -> home.findViewById(com.vivo.ic.dm.R.id.row_accessory_card_more_btn) != null);
        ((View) home.findViewById(com.vivo.ic.dm.R.id.row_accessory_card_more_container).getParent()).performClick();
        assertOpensWebPage(floor.get("jumpLink").getAsString());
        cards.scrollToPosition(0);
        App.idleUntil(() -> shownAccessory(home, firstName) != null);
        shownAccessory(home, firstName).performClick();
        assertOpensWebPage(accessories.get(0).getAsJsonObject().get("linkUrl").getAsString());
    }

    @Test
    public void homeBrandNewsFloorShowsTheServersBrandNewsAndOpensThem() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        JsonArray news = App.server().area(HomeArea.class).floor("brands").getAsJsonArray("dataList");
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        JsonObject video = news.get(0).getAsJsonObject();
        JsonObject page = news.get(1).getAsJsonObject();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return shownBrandNews(home, page.get("title").getAsString()) != null;
        });
        App.draw(tabs, "home-brand-news.png");
        // The floor shows the server's brand news by their titles; a tap opens what the brand news list opens.
        shownBrandNews(home, page.get("title").getAsString()).performClick();
        assertOpensWebPage(page.get("targetUrl").getAsString());
        App.idleUntil(() -> shownBrandNews(home, video.get("title").getAsString()) != null);
        shownBrandNews(home, video.get("title").getAsString()).performClick();
        BrandDynamicVideoActivity player = App.next(BrandDynamicVideoActivity.class);
        assertEquals(video.get("targetUrl").getAsString(), player.getIntent().getStringExtra("BrandDynamicVideoUrl"));
    }

    /** The brand news floor's item (taking its tap) showing that title, or null while none does. */
    private static View shownBrandNews(ViewGroup group, String title) {
        for (View view : allById(group, R.id.title_TextView)) {
            if (title.contentEquals(((TextView) view).getText()) && view.isShown()) {
                View row = view;
                while (!(row.getParent() instanceof LinearLayout) || ((View) row.getParent()).getId() != R.id.brandnews_list) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    /** The accessories floor's card (taking its tap) showing the accessory of that name, or null while none does. */
    private static View shownAccessory(ViewGroup group, String name) {
        for (View title : allById(group, com.vivo.ic.dm.R.id.row_accessory_card_title)) {
            if (name.contentEquals(((TextView) title).getText()) && title.isShown()) {
                return (View) title.getParent();
            }
        }
        return null;
    }

    /** The user group floor's card (the container taking its tap) showing that title, or null while none does. */
    private static View shownCard(ViewGroup group, String title) {
        for (View view : allById(group, R.id.title)) {
            if (title.contentEquals(((TextView) view).getText()) && view.getParent().getParent() instanceof RoundRelativeLayout) {
                return (View) view.getParent().getParent();
            }
        }
        return null;
    }

    /** The flash sale floor's tile showing the commodity of that name, or null while none does. */
    private static View shownTile(ViewGroup group, String name) {
        for (View title : allById(group, com.vivo.ic.dm.R.id.title_pick_item_compat_bigfont)) {
            if (name.contentEquals(((TextView) title).getText())) {
                return (View) title.getParent().getParent();
            }
        }
        return null;
    }

    /** The navigation floor's list of entries in the home list, or null while it is not laid out. */
    private static RecyclerView navigation(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof DualRowNavView) {
                return child.getVisibility() == View.VISIBLE
                        ? ((DualRowNavView) child).findViewById(com.vivo.space.search.R.id.discover_item_title) : null;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = navigation((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home list scrolled until the cross-product floor's last product shows. */
    private static RecyclerView scrolledToCrossProducts(VivoSpaceTabActivity tabs, JsonArray products) throws Exception {
        RecyclerView home = tabs.findViewById(R.id.recycler_view);
        String last = products.get(products.size() - 1).getAsJsonObject().get("name").getAsString();
        App.idleUntil(() -> {
            home.scrollBy(0, 300);
            return shownProduct(home, last) != null;
        });
        return home;
    }

    private static void assertOpensWebPage(String link) {
        Intent web = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("com.vivo.space.ikey.WEB_URL"), web.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith(link));
    }

    @Test
    public void homeWithoutNetworkAsksForItAndReloadsWhenItReturns() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        SpaceServer server = App.server();
        RecyclerView cards = featuredCards(tabs);
        ConnectivityManager connectivity = (ConnectivityManager) App.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network goes: the home asks for it in its dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.idle();
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertTrue(noNetwork.isShowing());
        // It comes back: the dialog closes and the home asks the server for its floors and first cards again.
        int floors = count(server, "GET api.service.example/v3/home/index");
        int firstPages = count(server, "POST forum.example/api/community/client/topic/list");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        App.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.idleUntil(() -> count(server, "GET api.service.example/v3/home/index") > floors
                && count(server, "POST forum.example/api/community/client/topic/list") > firstPages
                && cardTitle(cards, 0) != null);
        assertFalse(noNetwork.isShowing());
        assertEquals(server.area(HomeArea.class).featured().get(0).get("title").getAsString(), cardTitle(cards, 0));
    }

    @Test
    public void theBannersNextPageOpensTheBrandNewsAndItsVideo() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        featuredCards(tabs);
        ViewGroup banner = tabs.findViewById(R.id.recommend_top_banner);
        // A swipe turns the banner to its next page, which opens the brand news list.
        View pager = banner.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.07f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        App.draw(tabs, "home-banner.png");
        shownBannerPage(banner).performClick();
        BrandNewsListActivity news = App.next(BrandNewsListActivity.class);
        RecyclerView list = news.findViewById(R.id.brandnews_list);
        App.idleUntil(() -> list.getChildCount() > 0);
        App.draw(news, "brandnews.png");
        assertTrue(App.server().requests().contains("GET news.example/client/brand/index"));
        TextView first = list.getChildAt(0).findViewById(R.id.title_TextView);
        assertEquals("Behind the new camera's lens", first.getText().toString());
        // A news item with a video opens the brand video page with its address.
        list.getChildAt(0).performClick();
        BrandDynamicVideoActivity video = App.next(BrandDynamicVideoActivity.class);
        assertEquals("https://brand.example/news/701", video.getIntent().getStringExtra("BrandDynamicVideoUrl"));
        // The page shows its player, titled with the video's title.
        assertTrue(video.findViewById(R.id.svp_player).isShown());
        assertEquals(video.getIntent().getStringExtra("BrandDynamicVideoTitle"),
                ((TextView) video.findViewById(com.vivo.ic.dm.R.id.video_title)).getText().toString());
        App.draw(video, "brandvideo.png");
    }

    @Test
    public void freshInstallGoesStraightToTheTabsAndBackLeavesThem() throws Exception {
        App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        // No guide page on a fresh install: the agreement's first start goes straight to the tabs.
        Intent tabsIntent = null;
        for (Intent started; (started = shadowOf(App.app()).getNextStartedActivity()) != null; ) {
            assertFalse(GuidingActivity.class.getName().equals(started.getComponent().getClassName()));
            if (VivoSpaceTabActivity.class.getName().equals(started.getComponent().getClassName())) {
                tabsIntent = started;
            }
        }
        VivoSpaceTabActivity tabs = Robolectric.buildActivity(VivoSpaceTabActivity.class, tabsIntent).setup().get();
        App.idle();
        // Back on another tab leaves the tab screen at once: no return to the recommend tab, no exit toast or dialog.
        ((VBottomNavigationView) tabs.findViewById(R.id.bottom_tab)).findViewById(2).performClick();
        App.idle();
        int toasts = ShadowToast.shownToastCount();
        tabs.onBackPressed();
        App.idle();
        assertTrue(tabs.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void aFrameCardTakesTheBackgroundItsCornerSetterIsGiven() {
        // A frame card given its rounded card background by resource, in day mode.
        com.vivo.space.lib.widget.torviria.SpaceFrameLayout card =
                new com.vivo.space.lib.widget.torviria.SpaceFrameLayout(App.app(), null);
        card.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_9_bg);
        assertTrue(card.getBackground() != null);
    }

    /** The cross-product floor's cell showing the product of that name, or null while none does. */
    private static ProductItemView shownProduct(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ProductItemView) {
                TextView title = child.findViewById(R.id.title);
                if (name.contentEquals(title.getText())) {
                    return (ProductItemView) child;
                }
            } else if (child instanceof ViewGroup) {
                ProductItemView found = shownProduct((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The featured cards' list under the home's floors, once the server's first page shows. */
    private static RecyclerView featuredCards(VivoSpaceTabActivity tabs) throws Exception {
        App.idleUntil(() -> {
            RecyclerView list = tabs.findViewById(R.id.vpick_rec_list);
            return list != null && cardTitle(list, 0) != null;
        });
        return tabs.findViewById(R.id.vpick_rec_list);
    }

    /** The banner's page in view. */
    private static View shownBannerPage(View banner) {
        int[] bannerAt = new int[2];
        banner.getLocationOnScreen(bannerAt);
        for (View page : allById((ViewGroup) banner, R.id.recommend_top_banner_image)) {
            int[] at = new int[2];
            page.getLocationOnScreen(at);
            if (at[0] == bannerAt[0]) {
                return page;
            }
        }
        return null;
    }

    private static List<View> allById(ViewGroup group, int id) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                found.add(child);
            } else if (child instanceof ViewGroup) {
                found.addAll(allById((ViewGroup) child, id));
            }
        }
        return found;
    }

    /** The title a card at the position shows, or null while it is not laid out. */
    private static String cardTitle(RecyclerView cards, int position) {
        View card = cards.getLayoutManager().findViewByPosition(position);
        return card == null ? null : ((TextView) card.findViewById(R.id.title_view)).getText().toString();
    }

    private static boolean shows(RecyclerView cards, String title) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView titleView = cards.getChildAt(i).findViewById(R.id.title_view);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request's count once it has stayed the same for a second: the launches of the class's
     * earlier tests live on in this JVM, and their answers may still be on their way.
     */
    private static int settled(SpaceServer server, String request) throws InterruptedException {
        int n;
        do {
            n = count(server, request);
            Thread.sleep(1000);
            App.idle();
        } while (n != count(server, request));
        return n;
    }

    private static int count(SpaceServer server, String request) {
        int n = 0;
        for (String r : server.requests()) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    /** A finger's pull down the page, from its middle. */
    private static void pull(View page) {
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 200, 0));
    }
}
