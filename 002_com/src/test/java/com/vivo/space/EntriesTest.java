package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.router.PageNavigator;
import app.router.UiRouter;
import com.vivo.push.PushMessageReceiverImpl;
import com.vivo.space.appwidget.MemberWidgetProvider;
import com.vivo.space.appwidget.PhoneServiceWidgetProvider;
import com.vivo.space.appwidget.PlaySkillWidgetProvider;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.playskill.ForumPlaySkillActivity;
import com.vivo.space.phonemanual.ui.ManualWebActivity;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.ui.DeepLinkBridgeActivity;
import com.vivo.space.ui.LogoActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.AppPreferences;
import com.vivo.space.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.mmkv.ShadowMMKV;
import stubs.server.space.SpaceServer;
import stubs.server.space.WidgetArea;

/** Entries from outside the app: deep links, the action gateway, shortcuts, pushes. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    private static final String READER = "com.example.reader";
    private static final String BRIDGE = "space://deeplink.example/deeplinkbridge?pageName=";

    /**
     * A space:// link that another app opens: the system resolves it to the app's activity and
     * starts it. The launching package, which a phone reports to the app, comes as the referrer.
     */
    private static Intent openLink(String link, String fromPackage) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra(Intent.EXTRA_REFERRER_NAME, fromPackage);
        return startResolved(view);
    }

    /** Resolves an outside intent as the system does and starts the activity it names. */
    private static Intent startResolved(Intent intent) {
        ResolveInfo info = App.app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing resolves " + intent, info);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        App.idle();
        return intent;
    }

    /** The intent the app started last, checked for its activity. */
    private static Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(App.app()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The app's stores live in memory for the whole run: each test starts as a fresh install. */
    @Before
    public void freshInstall() {
        ShadowMMKV.reset();
        // The phone's power manager service that the push handling binds is not on this device.
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        readRegion();
    }

    /**
     * A new process reads the passport's region from the phone (the app keeps it in statics, which
     * one process's tests share).
     */
    private static void readRegion() {
        String country = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                com.evmerel.account.base.passport.RegionConfig.class, "readCountry");
        com.evmerel.account.base.passport.RegionConfig.country = country;
        com.evmerel.account.base.passport.RegionConfig.region = country;
        com.evmerel.account.base.passport.RegionConfig.countryCode = country;
    }

    /** A user of a mainland China phone (where the code sign-in opens) signs in. */
    static void signedIn() throws Exception {
        org.robolectric.shadows.ShadowSystemProperties.override("ro.product.country.region", "CN");
        readRegion();
        AccountTest.signIn();
    }

    /** A user who opened the app once from the launcher and accepted its agreement. */
    private static void agreed() throws Exception {
        App.start();
        shadowOf(App.app()).clearNextStartedActivities();
    }

    @Test
    public void deepLinksOpenTheirPages() throws Exception {
        App.server();
        // A new user's first link: the bridge asks for the privacy agreement, then goes on.
        openLink(BRIDGE + "faqhome", READER);
        App.press(Dialog.BUTTON_POSITIVE);
        Intent faq = started(FaqHomeActivity.class);
        assertEquals("faqhome", faq.getStringExtra("pageNameFromOutDeepLink"));
        assertTrue(faq.getBooleanExtra("IS_FROM_DEEPLINK", false));

        openLink(BRIDGE + "topicDetail&topicsId=12", READER);
        assertEquals("12", started(ForumTopicDetailActivity.class).getStringExtra("topicsId"));

        openLink(BRIDGE + "web&uri=https://www.brand-one.example/event?id=3", READER);
        assertEquals("https://www.brand-one.example/event?id=3", started(WebActivity.class).getStringExtra("uri"));
    }

    /**
     * Each page name of the deep link bridge's map, as another app links it: the bridge starts
     * the page's screen (or the one its code sends that page to), and the screen opens. (The
     * phone has its shared storage, where the chat keeps its downloads and the picker looks.)
     */
    @Test
    public void eachPageNameOfTheBridgeOpensItsScreen() throws Exception {
        agreed();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        java.util.Map<String, Class<?>> pages = org.robolectric.util.ReflectionHelpers.getStaticField(DeepLinkBridgeActivity.class, "PAGE_MAP");
        // Where the bridge's code sends a page name to another screen than the map's.
        java.util.Map<String, String> sentOn = java.util.Map.of(
                "film", WebActivity.class.getName(),
                "forumPostLong", com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class.getName(),
                "forumShareMoment", com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class.getName());
        // Covered with their own parameters elsewhere: a room the server asks for (LiveTest), a topic (deepLinksOpenTheirPages).
        java.util.Set<String> elsewhere = java.util.Set.of("pageLivePlayIng", "topicDetail");
        for (java.util.Map.Entry<String, Class<?>> page : pages.entrySet()) {
            if (elsewhere.contains(page.getKey())) {
                continue;
            }
            shadowOf(App.app()).clearNextStartedActivities();
            openLink(BRIDGE + page.getKey() + "&uri=" + Uri.encode("https://www.brand-one.example/p?id=1"), READER);
            // (a screen brought up before may start the main screen on its own meanwhile)
            String expected = sentOn.getOrDefault(page.getKey(), page.getValue().getName());
            Intent next;
            do {
                next = shadowOf(App.app()).getNextStartedActivity();
                assertNotNull(page.getKey() + " started no " + expected, next);
            } while (!expected.equals(next.getComponent().getClassName()));
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            App.idle();
            assertTrue(page.getKey(), !screen.isFinishing());
        }
    }

    @Test
    public void deepLinksOutsideTheRulesOpenNoSite() throws Exception {
        agreed();
        // A page the bridge does not know opens the main screen.
        openLink(BRIDGE + "noSuchPage", READER);
        assertEquals("noSuchPage", started(VivoSpaceTabActivity.class).getStringExtra("pageNameFromOutDeepLink"));
        // A web page on a site outside the app's domains opens the web screen without that site.
        openLink(BRIDGE + "web&uri=https://elsewhere.example/phish", READER);
        assertEquals("", started(WebActivity.class).getStringExtra("uri"));
    }

    @Test
    public void unitedEntranceForwardsTheWebAction() throws Exception {
        agreed();
        // What the registration app sends to show its web page.
        Intent web = new Intent("com.vivo.space.webView").putExtra("com.vivo.space.ikey.WEB_URL", "https://www.brand-one.example/register");
        startResolved(web);
        Intent target = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.vivo.space.webView.TARGET", target.getAction());
        assertEquals(WebActivity.class.getName(),
                App.app().getPackageManager().resolveActivity(target, 0).activityInfo.name);
        Intent inner = target.getParcelableExtra("com.vivo.space.ikey.UNITED_ENTER_INTENT");
        assertEquals("https://www.brand-one.example/register", inner.getStringExtra("com.vivo.space.ikey.WEB_URL"));
        assertEquals(2, target.getIntExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 0));
    }

    /**
     * The gateway's other actions that an app or the phone's settings send: the e-warranty home,
     * the phone manual's catalogue and detail and the feedback post, each forwarded to its screen,
     * which opens. (The gateway also takes SKIP_FROM_SETTING, phonemanual.action and send.action,
     * whose forwarded actions no screen of the app declares.)
     */
    @Test
    public void unitedEntranceForwardsItsOtherActionsToTheirScreens() throws Exception {
        agreed();
        String[][] actions = {
                {"com.vivo.space.BRANOTRO_MAIN_SCREEN", com.vivo.space.branotro.activity.BranotroHomeActivity.class.getName()},
                {"com.vivo.space.phonemanual.ManualCatelogActivity", ManualWebActivity.class.getName()},
                {"com.vivo.space.phonemanual.ManualDetailActivity", ManualWebActivity.class.getName()},
                {"com.vivo.space.feedbackmain", com.vivo.space.forum.share.activity.ForumShareSuggestActivity.class.getName()}};
        for (String[] action : actions) {
            startResolved(new Intent(action[0]).putExtra(Intent.EXTRA_REFERRER_NAME, READER));
            Intent target = shadowOf(App.app()).getNextStartedActivity();
            assertEquals(action[0] + ".TARGET", target.getAction());
            assertEquals(action[1], resolved(target));
            Activity screen = Robolectric.buildActivity(Class.forName(action[1]).asSubclass(Activity.class),
                    new Intent(target).setClassName(App.app(), action[1])).setup().get();
            App.idle();
            assertTrue(action[0], !screen.isFinishing());
        }
    }

    @Test
    public void startPublishesShortcutsThatOpenTheirScreens() throws Exception {
        App.start();
        List<ShortcutInfo> shortcuts = App.app().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        ShortcutInfo service = null;
        ShortcutInfo member = null;
        for (ShortcutInfo shortcut : shortcuts) {
            if ("service".equals(shortcut.getId())) {
                service = shortcut;
            } else if ("member".equals(shortcut.getId())) {
                member = shortcut;
            }
        }
        assertEquals(App.app().getString(R.string.shortcut_service_center), service.getShortLabel().toString());
        // The launcher starts the shortcut's intent when the user taps it.
        Intent tap = service.getIntent();
        assertEquals(ServiceCenterPageActivity.class.getName(),
                App.app().getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertEquals("menu", tap.getStringExtra("deepLinkSource"));
        assertTrue(tap.getBooleanExtra("backToHome", false));
        assertEquals(ForumSecondaryDetailActivity.class.getName(), member.getIntent().getComponent().getClassName());
        // (on a phone of another make: no e-warranty shortcut) The new-user page's shortcut opens its page.
        assertEquals(3, shortcuts.size());
        ShortcutInfo first = shortcuts.stream().filter(shortcut -> "first".equals(shortcut.getId())).findFirst().get();
        assertEquals(WebActivity.class.getName(), first.getIntent().getComponent().getClassName());
        assertEquals("https://portal.example/activity/link/NEW", first.getIntent().getStringExtra("com.vivo.space.ikey.WEB_URL"));
        // Each opens its screen.
        for (ShortcutInfo shortcut : shortcuts) {
            Intent intent = new Intent(shortcut.getIntent());
            if (intent.getComponent() == null) {
                intent.setClassName(App.app(), resolved(intent));
            }
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            App.idle();
            assertTrue(shortcut.getId(), !screen.isFinishing());
            if (screen instanceof ForumSecondaryDetailActivity) {
                // The member page: its special's name and the newest post of its first tab.
                App.idleUntil(() -> ForumTest.texts(screen.getWindow().getDecorView()).containsAll(List.of("Members' picks", "City lights after the rain")));
            }
        }
    }

    @Test
    public void pushMessageBecomesANotificationWhoseTapOpensItsPage() throws Exception {
        agreed();
        // The push service hands a message to the app's receiver.
        Intent push = new Intent().putExtra("method", "arrived").putExtra("msgId", 4711L)
                .putExtra("title", "Service day").putExtra("content", "Questions answered")
                .putExtra("skipType", 4).putExtra("skipContent", BRIDGE + "faqhome");
        new PushMessageReceiverImpl().onReceive(App.app(), push);
        App.idle();

        NotificationManager manager = App.app().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Service day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(App.app()).getNextStartedActivity());

        // The user taps it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        startResolved(tap);
        Intent faq = started(FaqHomeActivity.class);
        assertEquals(4711L, faq.getLongExtra("com.vivo.space.ikey.REPORT_DEEPLINK_MESSAGE_ID", 0));

        // A plain message with no link (it just opens the app) is shown too, and its tap opens the app.
        new PushMessageReceiverImpl().onReceive(App.app(), new Intent().putExtra("method", "arrived").putExtra("msgId", 4712L)
                .putExtra("title", "Welcome back").putExtra("content", "See what is new").putExtra("skipType", 1));
        App.idle();
        Notification plain = shadowOf(manager).getNotification(4712);
        assertEquals("Welcome back", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LogoActivity.class.getName(), resolved(shadowOf(plain.contentIntent).getSavedIntent()));
    }

    /** Rows of a provider's table that another app reads through the content resolver. */
    private static List<String> column(Uri table, String column, String selection, String... args) {
        return sorted(table, column, selection, null, args);
    }

    private static List<String> sorted(Uri table, String column, String selection, String order, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = App.app().getContentResolver().query(table, new String[]{column}, selection, args, order)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void pushedMessageIsStoredWhereTheProviderAnswers() throws Exception {
        agreed();
        // A pass-through message about an order: the app keeps it in its message records.
        String order = "{\"newMessageSource\":9,\"subMessageSource\":1,\"pushTitle\":\"Order shipped\","
                + "\"pushContent\":\"On its way\",\"messageTitle\":\"Order 881 shipped\",\"messageContent\":\"Parcel on its way\","
                + "\"linkType\":1,\"linkUrl\":\"https://shop.brand-one.example/order?orderNo=881\"}";
        Intent push = new Intent().putExtra("method", "transmission").putExtra("msgId", 5150L).putExtra("message", order);
        new PushMessageReceiverImpl().onReceive(App.app(), push);
        Uri records = Uri.parse("content://com.vivo.space.provider2/user_message_record");
        App.idleUntil(() -> !column(records, "msgTitle", "msgId=?", "881").isEmpty());
        assertEquals(List.of("Order 881 shipped"), column(records, "msgTitle", "msgId=?", "881"));
        assertEquals(List.of("5150"), column(records, "pushId", "msgId=?", "881"));
    }

    @Test
    public void searchProviderKeepsWhatAnotherAppWrites() throws Exception {
        agreed();
        ContentResolver resolver = App.app().getContentResolver();
        Uri history = Uri.parse("content://com.vivo.space.searchprovider/search_history");
        ContentValues words = new ContentValues();
        words.put("search_words", "battery");
        words.put("search_time", 1000L);
        Uri row = resolver.insert(history, words);
        words.put("search_words", "screen film");
        words.put("search_time", 2000L);
        resolver.insert(history, words);

        assertEquals(List.of("screen film", "battery"), sorted(history, "search_words", null, "search_time DESC"));
        assertEquals(List.of("battery"), column(row, "search_words", null));
        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(List.of("screen film"), column(history, "search_words", null));
        // A path the provider does not serve is refused.
        try {
            resolver.query(Uri.parse("content://com.vivo.space.searchprovider/accounts"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }


    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneServiceWidgetShowsTheServersCardsAndATapOpensOne() throws Exception {
        agreed();
        Application app = App.app();
        SpaceServer server = App.server();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The user places the widget: the system enables its provider and updates the new widget.
        long before = server.requests().stream().filter(r -> r.contains("getComponentByType")).count();
        int id = shadowOf(manager).createWidget(PhoneServiceWidgetProvider.class, com.vivo.space.appwidget.R.layout.space_appwidget_head_service);
        PhoneServiceWidgetProvider provider = new PhoneServiceWidgetProvider();
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // Placing the widget asks the server twice; each answer rewrites the stored cards, where the
        // click below is marked, so both answers are let in first.
        long[] asked = {0};
        App.idleUntil(() -> {
            if (asked[0] == 0 && server.requests().stream().filter(r -> r.contains("getComponentByType")).count() >= before + 2) {
                asked[0] = System.currentTimeMillis();
            }
            return asked[0] > 0 && System.currentTimeMillis() - asked[0] > 1000
                    && !AppPreferences.getInstance().getString("com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_CARD_DATA", "").isEmpty();
        });
        // The system's next update of the widget draws what the server sent.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        App.idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("Questions", text(widget, R.id.animate2));
        assertEquals("Repair", text(widget, R.id.animate1));
        assertEquals("Phone check", text(widget, R.id.animate3));

        // The user taps the left card: its page opens through the deep link bridge.
        shadowOf(app).clearNextStartedActivities();
        widget.findViewById(R.id.container_left_bg).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals("com.vivo.space.action.PHONE_SERVICE_LEFT_CLICK", tap.getStringExtra("widget_view_id"));
        startResolved(tap);
        started(FaqHomeActivity.class);
        // The widget learns of the tap and tells the server which card was used.
        App.idleUntil(() -> server.area(WidgetArea.class).clicked("phoneService").contains(101));
    }

    @Test
    public void playSkillWidgetAsksForTheAgreementThenShowsTheServersTips() throws Exception {
        // A fresh install whose agreement is not accepted yet: the user places the widget.
        App.launch();
        Application app = App.app();
        SpaceServer server = App.server();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        long asked = server.requests().stream().filter(r -> r.contains("getComponentByType")).count();
        int id = shadowOf(manager).createWidget(PlaySkillWidgetProvider.class, com.vivo.space.appwidget.R.layout.layout_play_skill_widget);
        PlaySkillWidgetProvider provider = new PlaySkillWidgetProvider();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        provider.onReceive(app, update);
        App.idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_open_permission).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_app_container).getVisibility());
        assertEquals(asked, server.requests().stream().filter(r -> r.contains("getComponentByType")).count());
        // Its button opens the app, whose agreement the user accepts: the app tells the widgets.
        shadowOf(app).clearNextStartedActivities();
        widget.findViewById(R.id.widget_open_permission_button).performClick();
        assertTrue(started(LogoActivity.class).getBooleanExtra("FROM_APP_WIDGET", false));
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> !AppPreferences.getInstance().getString("com.vivo.space.spkey.PLAY_SKILL_APP_WIDGET_CARD_DATA", "").isEmpty());
        // The system's next update draws the tips the server sent.
        provider.onReceive(app, update);
        App.idle();
        widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.widget_open_permission).getVisibility());
        assertEquals("Night shots", text(widget, R.id.animate2));
        assertEquals("Battery life", text(widget, R.id.animate1));
        assertEquals("Gestures", text(widget, R.id.animate3));
        // A tap on a tip opens the play-skill page and the server learns which tip was used.
        shadowOf(app).clearNextStartedActivities();
        widget.findViewById(R.id.container_right_top_bg).performClick();
        startResolved(shadowOf(app).getNextStartedActivity());
        started(ForumPlaySkillActivity.class);
        App.idleUntil(() -> server.area(WidgetArea.class).clicked("playSkill").contains(202));
    }

    /** The screen the system opens for an intent the app started. */
    private static String resolved(Intent intent) {
        return App.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void uiRouterRoutesOpenTheirScreens() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        shadowOf(App.app()).clearNextStartedActivities();
        // The detection screens' help links, the phone manual entry, the back-to-tab link, the chat.
        PageNavigator.openWeb(tabs, "https://www.brand-one.example/service/repair");
        Intent web = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), resolved(web));
        assertEquals("https://www.brand-one.example/service/repair", web.getStringExtra("com.vivo.space.ikey.WEB_URL"));
        new UiRouter.Builder(tabs, "space://vivo.com/phonemanual").build().navigate();
        assertEquals(ManualWebActivity.class.getName(), resolved(shadowOf(App.app()).getNextStartedActivity()));
        PageNavigator.openMainWithFragment(tabs, 4, false);
        Intent main = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(VivoSpaceTabActivity.class.getName(), resolved(main));
        assertEquals(4, main.getIntExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 0));
        PageNavigator.openCustomService(tabs, 106, new android.os.Bundle());
        Intent chat = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(com.vivo.space.ui.manage.customservice.CustomServiceActivity.class.getName(), resolved(chat));
        assertEquals(106, chat.getIntExtra("intentFrom", 0));
        // A path the router does not know, or another host, opens nothing.
        new UiRouter.Builder(tabs, "space://vivo.com/repairmode").build().navigate();
        new UiRouter.Builder(tabs, "space://elsewhere.example/web").build().navigate();
        assertNull(shadowOf(App.app()).getNextStartedActivity());
    }

    @Test
    public void jumpAgentAsksASignedOutUserToSignIn() throws Exception {
        agreed();
        startResolved(new Intent("com.vivo.space.ui.JumpAgentActivity").putExtra("com.vivo.space.ikey.PUSH_ACTION", "userInfo"));
        // The user-info page a push names needs an account: the passport's sign-in comes first.
        started(com.evmerel.account.base.passport.activity.LoginActivityOverSeas.class);
    }

    @Test
    public void weChatMessageLinkOpensItsPage() throws Exception {
        agreed();
        // The user taps the app's card in a WeChat chat: WeChat hands its link to the app's entry.
        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req req = new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req();
        req.message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
        req.message.messageExt = "space://vivo.com/deeplinkbridge?pageName=faqhome";
        android.os.Bundle bundle = new android.os.Bundle();
        req.toBundle(bundle);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = App.app().getPackageName();
        args.targetClassName = com.vivo.space.wxapi.WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendreq";
        assertTrue(com.tencent.mm.opensdk.channel.MMessageActV2.send(App.app(), args));
        // WeChat's own start of the entry carries its token.
        Intent callback = started(com.vivo.space.wxapi.WXEntryActivity.class).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity wx = Robolectric.buildActivity(com.vivo.space.wxapi.WXEntryActivity.class, callback).setup().get();
        App.idle();
        assertTrue(wx.isFinishing());
        Intent link = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", link.getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE"));
        startResolved(link);
        started(FaqHomeActivity.class);
    }

    @Test
    public void memberWidgetAsksASignedOutUserToSignIn() throws Exception {
        agreed();
        Application app = App.app();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(MemberWidgetProvider.class, R.layout.member_widget);
        new MemberWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        App.idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.fl_member_desc_call).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.member_content_fl).getVisibility());
        assertEquals(app.getString(R.string.appwidget_desc_call), text(widget, R.id.member_tv_desc));
        // Its sign-in button opens the member tab through the deep link bridge, asking for a sign-in.
        shadowOf(app).clearNextStartedActivities();
        widget.findViewById(R.id.appwidget_auth_btn_tv).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkBridgeActivity.class.getName(), resolved(tap));
        assertEquals("1", tap.getData().getQueryParameter("memberNeedLogin"));
        startResolved(tap);
        Intent main = started(VivoSpaceTabActivity.class);
        assertEquals("main", main.getStringExtra("pageNameFromOutDeepLink"));
    }

    @Test
    public void memberWidgetShowsTheSignedInMembersFigures() throws Exception {
        signedIn();
        Application app = App.app();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(MemberWidgetProvider.class, R.layout.member_widget);
        new MemberWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The widget asks the server for the member's card: their name and their experience.
        stubs.server.space.AccountArea.Account me = App.server().area(stubs.server.space.AccountArea.class)
                .byOpenid(account2.UserInfoManager.getInstance().getOpenId());
        App.idleUntil(() -> (me.experience + " XP").equals(text(shadowOf(manager).getViewFor(id), R.id.member_left_tv)));
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.fl_member_desc_call).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.member_content_fl).getVisibility());
        assertEquals(me.nickName, text(widget, R.id.member_title_tv));
        // A tap on the experience entry opens its page through the deep link bridge.
        shadowOf(app).clearNextStartedActivities();
        widget.findViewById(R.id.member_left_layout).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals("com.vivo.space.action.MEMBER_BOTTOM_LEFT_CLICK", tap.getStringExtra("widget_view_id"));
        startResolved(tap);
        assertEquals("https://member.example/experience", started(WebActivity.class).getStringExtra("uri"));
        // The member's login ends on the server (signed out elsewhere): the widget's next refresh
        // shows the server's answer, the sign-in prompt.
        me.token = null;
        new MemberWidgetProvider().onReceive(app, new Intent("com.vivo.space.action.MEMBER_UPDATE"));
        App.idleUntil(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.fl_member_desc_call).getVisibility() == View.VISIBLE);
        widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.member_content_fl).getVisibility());
        assertEquals(app.getString(R.string.appwidget_desc_call), text(widget, R.id.member_tv_desc));
    }

    @Test
    public void aSharedPictureIsOpenedByTheMailAppThroughTheFileProvider() throws Exception {
        agreed();
        Application app = App.app();
        // The phone has a mail app and free space in the app's storage.
        android.content.pm.PackageInfo mail = new android.content.pm.PackageInfo();
        mail.packageName = "com.android.email";
        mail.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.applicationInfo.packageName = "com.android.email";
        shadowOf(app.getPackageManager()).installPackage(mail);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 500);
        // The user shares a picture of a post to the mail app: the share panel hands it on.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888);
        com.vivo.space.component.share.component.api.ShareContent content = new com.vivo.space.component.share.component.api.ShareContent();
        content.setShareType(1);
        content.setBitmap(picture);
        com.vivo.space.component.share.component.api.ShareChannel channel =
                new com.vivo.space.component.share.component.api.ShareChannel("email", null);
        content.setChannel(channel);
        com.vivo.space.component.share.component.util.ShareUtils.shareToChannel(app, content, channel);
        App.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.email", send.getComponent().getPackageName());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.vivo.space.fileprovider", stream.getAuthority());
        // The mail app opens the picture through the app's provider.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(stream)) {
            android.graphics.Bitmap read = android.graphics.BitmapFactory.decodeStream(in);
            assertEquals(4, read.getWidth());
            assertEquals(3, read.getHeight());
        }
    }

    /** The system creates the app's service of that type when the app binds it, and hands the app its binder. */
    private static void bindable(Class<? extends android.app.Service> type) {
        Intent bind = new Intent(App.app(), type);
        shadowOf(App.app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(type).create().get().onBind(bind));
    }

    /** The next start of a service of that type (the app's other starts before it are passed over). */
    private static Intent startedService(Class<? extends android.app.Service> type) throws InterruptedException {
        Intent[] found = {null};
        App.idleUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(App.app()).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theSelfCheckJobTheStartSchedulesDownloadsTheNewProductVideo() throws Exception {
        agreed();
        Application app = App.app();
        // The start schedules the self-check: every two hours, on a network, kept over a reboot.
        android.app.job.JobInfo job = app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(1008600);
        assertEquals(com.vivo.space.receiver.SelfCheckingJobService.class.getName(), job.getService().getClassName());
        assertEquals(2 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
        // The system runs it: on Wi-Fi it asks for the new product popup, whose video the app's
        // download service fetches into the app's storage, which has room. The app binds the
        // service (the system creates it and hands the app its binder).
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 500);
        Class<com.vivo.space.widget.newproduct.NewProductDownloadService> type = com.vivo.space.widget.newproduct.NewProductDownloadService.class;
        bindable(type);
        Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        Intent download = startedService(type);
        com.vivo.space.utils.NewProductPopupManager popups = com.vivo.space.utils.NewProductPopupManager.getInstance();
        String key = download.getStringExtra("com.vivo.space.ikey.PRODUCT_KEY");
        // Both the video and the first slide come in (the video's md5 as the server gave it): the
        // service marks the popup ready and the app lets the service go.
        App.idleUntil(() -> popups.getDownloadSuccess(key) && !shadowOf(app).getUnboundServiceConnections().isEmpty());
        java.io.File video = new java.io.File(popups.getPopupFilePath(key));
        assertTrue(new String(java.nio.file.Files.readAllBytes(video.toPath())).startsWith("X9 launch film"));
        assertEquals("The new X9", popups.getPopTitle(key));
    }

    @Test
    public void theSelfCheckJobRefreshesTheWarrantyInfoAndTheLauncherBadge() throws Exception {
        agreed();
        Application app = App.app();
        SpaceServer server = App.server();
        // The warranty of a phone of another make counts as registered: the job starts the warranty
        // info service, which asks the warranty server, then counts the unread messages (none) onto
        // the launcher icon.
        bindable(com.vivo.space.branotro.service.BranotroGetExtendsionService.class);
        shadowOf(app).clearBroadcastIntents();
        long asked = server.requests().stream().filter(r -> r.contains("queryAllCareInfos")).count();
        // The job runs at midday on the phone (in the first minutes of some night hours it leaves
        // the warranty alone).
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        startedService(com.vivo.space.branotro.service.BranotroGetExtendsionService.class);
        App.idleUntil(() -> server.requests().stream().filter(r -> r.contains("queryAllCareInfos")).count() > asked
                && shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(i.getAction())));
        Intent badge = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(i.getAction())).findFirst().get();
        assertEquals("com.vivo.space", badge.getStringExtra("packageName"));
        assertEquals(LogoActivity.class.getName(), badge.getStringExtra("className"));
        assertEquals(0, badge.getIntExtra("notificationNum", -1));
    }


    @Test
    public void theSelfCheckJobInTheBackgroundDownloadsTheBannerVideos() throws Exception {
        // A new process has no screens (the app's stack of them is a static, which the other
        // tests' screens fill).
        app.lifecycle.ActivityStack.getInstance().getActivities().clear();
        // The user opened the app, agreed and left it: its screens are gone, its process is in
        // the background.
        org.robolectric.android.controller.ActivityController<LogoActivity> logo = App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        Intent main = shadowOf(App.app()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<VivoSpaceTabActivity> tab = Robolectric.buildActivity(VivoSpaceTabActivity.class, main).setup();
        App.idle();
        tab.pause().stop().destroy();
        logo.pause().stop().destroy();
        App.idle();
        Application app = App.app();
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(List.of(process));
        // The app's storage has room; the system creates the download service when the app binds it.
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 500);
        bindable(com.vivo.space.widget.newproduct.NewProductVideoDownloadService.class);
        // The job runs at midday on the phone (it fetches nothing in the first minutes of some night hours).
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        // The config the job fetches lists the banner videos; the app's download service fetches
        // each one into the app's storage and keeps it once its md5 is the config's.
        Intent download = startedService(com.vivo.space.widget.newproduct.NewProductVideoDownloadService.class);
        String url = "https://popup.example/product/new/media/banner-x9.mp4";
        String md5 = ((java.util.HashMap<String, com.vivo.space.jsonparser.data.NewProductVideoBean>) download
                .getSerializableExtra("com.vivo.space.ikey.NEW_PRODUCT_VIDEO_ITEM")).values().stream()
                .filter(bean -> url.equals(bean.getVideoUrl())).findFirst().get().getVideoMd5();
        com.vivo.space.utils.NewProductVideoManager videos = com.vivo.space.utils.NewProductVideoManager.getInstance();
        App.idleUntil(() -> videos.getSuccessBean(url, md5) != null);
        java.io.File video = new java.io.File(videos.getSuccessBean(url, md5).getVideoPath());
        assertTrue(new String(java.nio.file.Files.readAllBytes(video.toPath())).startsWith("X9 banner film"));
    }

    @Test
    public void weiboAnswersTheShareToTheScreenThatSharedIt() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        Application app = App.app();
        route.RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", "https://www.brand-one.example/event/x9").navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        // The user shares the page to Weibo from its share sheet: the Weibo SDK's share screen
        // takes the message over to Weibo.
        com.vivo.space.component.share.component.api.ShareContent content = new com.vivo.space.component.share.component.api.ShareContent();
        content.setShareType(1);
        content.setLink("https://www.brand-one.example/event/x9");
        content.setBitmap(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        com.vivo.space.component.share.component.api.ShareChannel channel =
                new com.vivo.space.component.share.component.api.ShareChannel("weibo", null);
        content.setChannel(channel);
        com.vivo.space.component.share.component.util.ShareUtils.shareToChannel(web, content, channel);
        App.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", resolved(share.intent));
        // Weibo posted it: its answer comes back to the page, which tells the share sheet.
        shadowOf(app).clearBroadcastIntents();
        shadowOf(web).receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        App.idle();
        Intent result = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.vivo.space.action.ACTION_WEIBO_SHARE_RESULT".equals(i.getAction())).findFirst().get();
        assertEquals(0, result.getIntExtra("com.vivo.space.ikey.SHARE_RESULT", -1));
        assertEquals("com.sina.weibo.composerinde.ComposerDispatchActivity", result.getStringExtra("com.vivo.space.spkey.SHARE_CHANNEL"));
    }

    /**
     * What another app shares: the system's chooser lists the app's screens that take it and the
     * user picks the one of that type, which the system starts.
     */
    private static <T extends Activity> T shareTo(Intent send, Class<T> type) {
        List<String> targets = new ArrayList<>();
        for (ResolveInfo info : App.app().getPackageManager().queryIntentActivities(send, 0)) {
            targets.add(info.activityInfo.name);
        }
        assertTrue(targets + " offer no " + type.getName(), targets.contains(type.getName()));
        T activity = Robolectric.buildActivity(type, send.setClassName(App.app(), type.getName())).setup().get();
        App.idle();
        return activity;
    }

    @Test
    public void textSharedFromAnotherAppIsPostedToTheForum() throws Exception {
        signedIn();
        // The user let the app see the phone's pictures earlier (a share asks for it first).
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        String words = "Sunset over the harbour tonight, shot by hand";
        com.vivo.space.forum.share.activity.ShareMomentAndTextActivity editor = shareTo(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, words), com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class);
        // The new post's editor holds the shared words; the user posts them.
        App.idleUntil(() -> {
            // Its pages come with the frames that draw them.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            com.vivo.space.forum.share.fragment.ShareMomentFragment moment =
                    (com.vivo.space.forum.share.fragment.ShareMomentFragment) editor.getSupportFragmentManager().findFragmentByTag("f0");
            return moment != null && words.equals(moment.getBindingInstance().inputContent.getText().toString());
        });
        stubs.server.space.ForumArea forum = App.server().area(stubs.server.space.ForumArea.class);
        String me = account2.UserInfoManager.getInstance().getOpenId();
        int posts = forum.postsBy(me).size();
        editor.findViewById(com.vivo.space.forum.R.id.publish).performClick();
        App.idleUntil(() -> forum.postsBy(me).size() == posts + 1);
        assertEquals(words, forum.postsBy(me).get(0).get("summary").getAsString());
    }

    @Test
    public void pictureSharedFromAnotherAppIsSentToTheChat() throws Exception {
        signedIn();
        // A picture in the phone's media store, which the gallery shares.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("media");
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/IMG_0002.png");
        picture.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(ServiceTest.PhoneMedia.class, "media");
        ServiceTest.PhoneMedia.path = picture.getAbsolutePath();
        stubs.server.space.ServiceArea chat = App.server().area(stubs.server.space.ServiceArea.class);
        int sent = chat.uploads().size();
        shareTo(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM,
                Uri.parse("content://media/external/images/media/1")), com.vivo.space.service.customservice.CustomServiceActivity.class);
        // The chat asks whether to send it; the user sends it and the server holds it as the phone has it.
        App.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        App.idleUntil(() -> chat.uploads().size() == sent + 1);
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), chat.uploads().get(sent)));
    }

    /** Rows another app writes into each table of provider2, read, changed and removed there. */
    @Test
    public void provider2AnswersEachOfItsTablesAndTheSearchHistoryIsChangedAndCleared() throws Exception {
        agreed();
        ContentResolver resolver = App.app().getContentResolver();
        String[][] tables = {{"topicList", "tid"}, {"oftenVisit", "board_id"},
                {"custom_service_record", "record_content"}, {"user_message_record", "msgTitle"}};
        for (String[] table : tables) {
            Uri uri = Uri.parse("content://com.vivo.space.provider2/" + table[0]);
            ContentValues row = new ContentValues();
            row.put(table[1], "first");
            String added = resolver.insert(uri, row).getLastPathSegment();
            assertEquals(table[0], List.of("first"), column(uri, table[1], "_id=?", added));
            row.put(table[1], "changed");
            assertEquals(table[0], 1, resolver.update(uri, row, table[1] + "=?", new String[]{"first"}));
            assertEquals(table[0], List.of("changed"), column(uri, table[1], null));
            assertEquals(table[0], 1, resolver.delete(uri, table[1] + "=?", new String[]{"changed"}));
            assertTrue(table[0], column(uri, table[1], null).isEmpty());
        }
        // The search history: a row changed by its address, then the whole history cleared.
        Uri history = Uri.parse("content://com.vivo.space.searchprovider/search_history");
        ContentValues words = new ContentValues();
        words.put("search_words", "charger");
        Uri row = resolver.insert(history, words);
        resolver.insert(history, words);
        words.put("search_words", "earphones");
        assertEquals(1, resolver.update(row, words, null, null));
        assertEquals(List.of("charger", "earphones"), sorted(history, "search_words", null, "search_words"));
        assertEquals(2, resolver.delete(history, null, null));
        assertTrue(column(history, "search_words", null).isEmpty());
    }

    /** A chat record removed by the address its insert gave: only that record goes. */
    @Test
    public void provider2RemovesOneChatRecordByItsAddress() throws Exception {
        agreed();
        ContentResolver resolver = App.app().getContentResolver();
        Uri records = Uri.parse("content://com.vivo.space.provider2/custom_service_record");
        ContentValues row = new ContentValues();
        row.put("record_content", "first");
        Uri first = resolver.insert(records, row);
        row.put("record_content", "second");
        resolver.insert(records, row);
        assertEquals(1, resolver.delete(first, null, null));
        List<String> left = column(records, "record_content", null);
        assertTrue(left.toString(), left.contains("second") && !left.contains("first"));
    }

    @Test
    public void memberWidgetOfflineShowsTheNetworkErrorWhoseTapRetries() throws Exception {
        signedIn();
        Application app = App.app();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The phone is offline when the user places the widget: it shows the network error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int id = shadowOf(manager).createWidget(MemberWidgetProvider.class, R.layout.member_widget);
        new MemberWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        App.idle();
        View widget = shadowOf(manager).getViewFor(id);
        
        assertEquals(View.VISIBLE, widget.findViewById(R.id.member_network_error_fl).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.member_content_fl).getVisibility());
        // Back online, the user taps it: the widget asks the server again and shows the member.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        widget.findViewById(R.id.member_network_error_fl).performClick();
        stubs.server.space.AccountArea.Account me = App.server().area(stubs.server.space.AccountArea.class)
                .byOpenid(account2.UserInfoManager.getInstance().getOpenId());
        App.idleUntil(() -> me.nickName.equals(text(shadowOf(manager).getViewFor(id), R.id.member_title_tv)));
        widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.member_network_error_fl).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.member_content_fl).getVisibility());
    }

    @Test
    public void theSelfCheckJobOnABrandPhoneAsksTheServerWhetherToRemindTheUserToRegisterIt() throws Exception {
        agreed();
        SpaceServer server = App.server();
        com.vivo.space.branotro.utils.BranotroManager warranty = com.vivo.space.branotro.utils.BranotroManager.getInstance();
        // (a new process has no warranty page on screen: the manager, a static, keeps it from the
        // other tests' pages)
        warranty.setInBranotroPage(false);
        // A phone of the brand, on for nine hours, whose warranty the app has not seen registered.
        org.robolectric.shadows.ShadowBuild.setManufacturer("vivo");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(9));
        try {
            assertTrue(!warranty.isRegistered());
            bindable(com.vivo.space.branotro.service.BranotroRemiderService.class);
            long asked = server.requests().stream().filter(r -> r.contains("activateRemind")).count();
            // The job runs at midday on the phone (reminders come between 9:30 and 22:00).
            java.util.TimeZone zone = java.util.TimeZone.getDefault();
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                    java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
            try {
                Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
            } finally {
                java.util.TimeZone.setDefault(zone);
            }
            // Its reminder service asks the warranty server, which holds the phone's card as
            // activated: the app keeps the phone as registered and reminds no more.
            App.idleUntil(() -> server.requests().stream().filter(r -> r.contains("activateRemind")).count() > asked
                    && warranty.isRegistered());
            assertTrue(!warranty.canBranotroRemind2());
        } finally {
            // (the app keeps the brand in a static, which one process's tests share)
            org.robolectric.util.ReflectionHelpers.setStaticField(com.vivo.space.lib.utils.AppInfoUtils.class, "isSystemBrandPhone", false);
        }
    }

    @Test
    public void phoneServiceWidgetShowsTheServersCardsOnceTheUserBrowsesWithoutTheAgreement() throws Exception {
        // A fresh install: the widget placed before the agreement asks for it.
        App.launch();
        Application app = App.app();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(PhoneServiceWidgetProvider.class, com.vivo.space.appwidget.R.layout.space_appwidget_head_service);
        App.idle();
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById(R.id.widget_open_permission).getVisibility());
        // The user declines it and browses: the app tells the widgets, which show the server's cards.
        App.press(Dialog.BUTTON_NEGATIVE);
        App.press(Dialog.BUTTON_NEUTRAL);
        App.idleUntil(() -> "Questions".equals(text(shadowOf(manager).getViewFor(id), R.id.animate2)));
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.widget_open_permission).getVisibility());
        assertEquals("Repair", text(widget, R.id.animate1));
        assertEquals("Phone check", text(widget, R.id.animate3));
    }

    /**
     * The push handler's other kinds of message (skip type 3, its host naming the page): the
     * forum, shop and service tabs and a web link. Each becomes a notification whose tap opens its page.
     */
    @Test
    public void pushMessagesOfEachKindOpenTheirPages() throws Exception {
        agreed();
        String[][] kinds = {
                {"space://forum", VivoSpaceTabActivity.class.getName(), "2"},
                {"space://shop", VivoSpaceTabActivity.class.getName(), "1"},
                {"space://service", VivoSpaceTabActivity.class.getName(), "4"},
                {"space://link?url=https://www.brand-one.example/event", WebActivity.class.getName(), null}};
        long id = 6000;
        NotificationManager manager = App.app().getSystemService(NotificationManager.class);
        for (String[] kind : kinds) {
            id++;
            new PushMessageReceiverImpl().onReceive(App.app(), new Intent().putExtra("method", "arrived").putExtra("msgId", id)
                    .putExtra("title", kind[0]).putExtra("content", "News").putExtra("skipType", 3).putExtra("skipContent", kind[0]));
            App.idle();
            Notification shown = shadowOf(manager).getNotification((int) id);
            assertNotNull(kind[0], shown);
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(kind[0], kind[1], resolved(tap));
            if (kind[2] != null) {
                assertEquals(Integer.parseInt(kind[2]), tap.getIntExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", -1));
            } else {
                assertTrue(tap.getStringExtra("com.vivo.space.ikey.WEB_URL").startsWith("https://www.brand-one.example/event"));
            }
            Activity screen = Robolectric.buildActivity(Class.forName(kind[1]).asSubclass(Activity.class),
                    new Intent(tap).setClassName(App.app(), kind[1])).setup().get();
            App.idle();
            assertTrue(kind[0], !screen.isFinishing());
        }
    }

    /** WeChat hands its answer to the app's entry screen of that kind, which opens. */
    private static Activity weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<? extends Activity> entry) {
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = App.app().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        assertTrue(com.tencent.mm.opensdk.channel.MMessageActV2.send(App.app(), args));
        Intent callback = started(entry).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity screen = Robolectric.buildActivity(entry, callback).setup().get();
        App.idle();
        return screen;
    }

    /**
     * WeChat's answers: to a page shared to Moments, the entry tells the share sheet how it went
     * and closes; to a payment that no order of the app awaits, the pay entry closes.
     */
    @Test
    public void weChatAnswersTheShareAndThePayment() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        route.RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", "https://www.brand-one.example/event/x9").navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        com.vivo.space.component.share.component.api.ShareContent content = new com.vivo.space.component.share.component.api.ShareContent();
        content.setShareType(1);
        content.setLink("https://www.brand-one.example/event/x9");
        content.setBitmap(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        com.vivo.space.component.share.component.api.ShareChannel channel =
                new com.vivo.space.component.share.component.api.ShareChannel("moments", null);
        content.setChannel(channel);
        com.vivo.space.component.share.component.util.ShareUtils.shareToChannel(web, content, channel);
        App.idle();
        shadowOf(App.app()).clearNextStartedActivities();
        shadowOf(App.app()).clearBroadcastIntents();
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp shared = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        shared.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(weChatAnswers(shared, com.vivo.space.wxapi.WXEntryActivity.class).isFinishing());
        Intent result = shadowOf(App.app()).getBroadcastIntents().stream()
                .filter(i -> "com.vivo.space.action.ACTION_SHARE_RESULT".equals(i.getAction())).findFirst().get();
        assertEquals(-2, result.getIntExtra("com.vivo.space.ikey.SHARE_RESULT", 0));
        assertEquals("weixin_friends", result.getStringExtra("com.vivo.space.spkey.SHARE_CHANNEL"));

        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.prepayId = "wx-unknown";
        assertTrue(weChatAnswers(paid, com.vivo.space.wxapi.WXPayEntryActivity.class).isFinishing());
    }

    /**
     * A signed-in user's pushed product registration: the push's tap, and the jump agent that a
     * signed-out user's push goes through, both open the registration screen.
     */
    @Test
    public void productRegistrationPushOpensItsScreenForASignedInUser() throws Exception {
        signedIn();
        shadowOf(App.app()).clearNextStartedActivities();
        new PushMessageReceiverImpl().onReceive(App.app(), new Intent().putExtra("method", "arrived").putExtra("msgId", 7001L)
                .putExtra("title", "Register your phone").putExtra("content", "News").putExtra("skipType", 3)
                .putExtra("skipContent", "space://productRegister"));
        App.idle();
        Intent tap = shadowOf(shadowOf(App.app().getSystemService(NotificationManager.class)).getNotification(7001).contentIntent).getSavedIntent();
        String register = com.vivo.space.ui.manage.ProductRegisterActivity.class.getName();
        assertEquals(register, resolved(tap));
        startResolved(new Intent("com.vivo.space.ui.JumpAgentActivity").putExtra("com.vivo.space.ikey.PUSH_ACTION", "productRegister"));
        Intent forwarded = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(register, resolved(forwarded));
        Activity screen = Robolectric.buildActivity(com.vivo.space.ui.manage.ProductRegisterActivity.class,
                new Intent(forwarded).setClassName(App.app(), register)).setup().get();
        App.idle();
        assertEquals(App.app().getString(R.string.space_manage_product_register),
                ((TextView) screen.findViewById(com.vivo.space.res.R.id.middle_title_up)).getText().toString());
    }

    /** The screen the bridge starts for a page name with its parameters, opened. */
    private static <T extends Activity> T bridgeOpens(String link, Class<T> type) {
        shadowOf(App.app()).clearNextStartedActivities();
        openLink(BRIDGE + link, READER);
        Intent next;
        do {
            next = shadowOf(App.app()).getNextStartedActivity();
            assertNotNull(link + " started no " + type.getName(), next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        T screen = Robolectric.buildActivity(type, next).setup().get();
        App.idle();
        return screen;
    }

    /** A sample of the bridge's page names with parameters: each reaches the current screen, which takes it. */
    @Test
    public void bridgeParametersReachTheirScreens() throws Exception {
        agreed();
        assertEquals("77", bridgeOpens("threadDetail&tid=77", com.vivo.space.forum.activity.ForumPostDetailListActivity.class).getTid());
        assertEquals("5", bridgeOpens("circleDetail&forumId=5", com.vivo.space.forum.zone.NewZoneDetailActivity.class).forumId);
        assertEquals("u9", bridgeOpens("newPersonalCenter&otherOpenId=u9", com.vivo.space.forum.activity.PersonalPageWithTabActivity.class).getOpenId());
    }

    /** On a phone of the brand the start publishes a fourth shortcut, the e-warranty's, which opens its home. */
    @Test
    public void onABrandPhoneTheStartPublishesTheWarrantyShortcut() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("vivo");
        try {
            App.start();
            List<ShortcutInfo> shortcuts = App.app().getSystemService(ShortcutManager.class).getDynamicShortcuts();
            assertEquals(4, shortcuts.size());
            ShortcutInfo warranty = shortcuts.stream().filter(shortcut -> "branotro".equals(shortcut.getId())).findFirst().get();
            assertEquals(App.app().getString(R.string.eo_title), warranty.getShortLabel().toString());
            Intent tap = new Intent(warranty.getIntent());
            assertEquals(com.vivo.space.branotro.activity.BranotroHomeActivity.class.getName(), tap.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(com.vivo.space.branotro.activity.BranotroHomeActivity.class, tap).setup().get();
            App.idle();
            assertTrue(!screen.isFinishing());
        } finally {
            // (the app keeps the brand in a static, which one process's tests share)
            org.robolectric.util.ReflectionHelpers.setStaticField(com.vivo.space.lib.utils.AppInfoUtils.class, "isSystemBrandPhone", false);
        }
    }
}
