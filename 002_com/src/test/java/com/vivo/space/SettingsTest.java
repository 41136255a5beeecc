package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.service.settings.InformationCollectedActivity;
import com.vivo.space.service.settings.MessageAndNotifyActivity;
import com.vivo.space.service.settings.SettingLiveNoticeActivity;
import com.vivo.space.service.settings.SubscribeNotifyActivity;
import com.vivo.space.service.settings.InformationCollectedDetailActivity;
import com.vivo.space.service.settings.PersonalRecommendSettingActivity;
import com.vivo.space.service.settings.SettingsAboutActivity;
import com.vivo.space.service.settings.SettingsActivity;
import com.vivo.space.service.settings.SettingsSaveFlowActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.ComplianceListActivity;

import garlarex.config.PersonalRecommendConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens: their switches and what they keep. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void personalRecommendSwitchIsKeptAcrossARestart() throws Exception {
        // The phone's power service that a screen going away binds is none here: the bind fails.
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        App.start();
        openLink("space://deeplink.example/deeplinkbridge?pageName=service/recommend_settings_activity");
        Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(PersonalRecommendSettingActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<PersonalRecommendSettingActivity> controller = Robolectric.buildActivity(PersonalRecommendSettingActivity.class, page).setup();
        App.idle();
        assertTrue(productSwitch(controller.get()).isChecked());
        assertEquals(controller.get().getString(com.vivo.space.service.R.string.space_service_personal_rec_detail_product_switch_title),
                row(controller.get(), 1).getTitleView().getText().toString());

        // The user turns product recommendations off; the screen is built again as after a restart.
        productSwitch(controller.get()).performClick();
        assertFalse(PersonalRecommendConfig.isPersonalRecommendProductEnabled());
        controller.recreate();
        App.idle();
        assertFalse(productSwitch(controller.get()).isChecked());
        assertTrue(row(controller.get(), 0).getSwitch().isChecked());
    }

    @Test
    public void browsingUserIsAskedForTheAgreementOnceASwitchTap() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        // The user declines the agreement at the start and browses.
        App.launch();
        App.press(Dialog.BUTTON_NEGATIVE);
        App.press(Dialog.BUTTON_NEUTRAL);
        App.next(VivoSpaceTabActivity.class);
        openLink("space://deeplink.example/deeplinkbridge?pageName=service/recommend_settings_activity");
        Intent page = shadowOf(App.app()).getNextStartedActivity();
        PersonalRecommendSettingActivity screen = Robolectric.buildActivity(PersonalRecommendSettingActivity.class, page).setup().get();
        App.idle();
        // Each tap asks for the agreement; declined, the switch shows off and nothing asks again.
        for (int tap = 0; tap < 2; tap++) {
            productSwitch(screen).performClick();
            App.press(Dialog.BUTTON_NEGATIVE);
            assertFalse(productSwitch(screen).isChecked());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * The settings list from the service tab's settings icon, its push switch (kept), and the
     * screens its rows open: data saving (the choice kept across a restart), information collected
     * and an entry's detail, the compliance list screen, about (version, agreements), clearing the
     * cache.
     */
    @Test
    public void settingsListOpensItsScreens() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        VivoSpaceTabActivity tab = App.start();
        configFetchedInTheBackground();
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idle();
        tab.findViewById(com.vivo.space.service.R.id.service_setting).performClick();
        SettingsActivity settings = App.next(SettingsActivity.class);
        RecyclerView list = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // Messages and notifications: on this phone (not the maker's) the row is the push
        // switch; turned off, it is still off when the settings screen opens anew.
        VMoveBoolButton push = row(list, "Messages and notifications").getSwitch();
        assertTrue(push.isChecked());
        push.performClick();
        App.idle();
        assertFalse(push.isChecked());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup().get();
        RecyclerView againList = again.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> againList.getAdapter().getItemCount() > 0);
        assertFalse(row(againList, "Messages and notifications").getSwitch().isChecked());
        again.finish();

        // Data saving: low-quality pictures chosen, and still chosen when the screen opens anew.
        tapRow(list, "Data saving");
        Intent open = shadowOf(settings).getNextStartedActivity();
        SettingsSaveFlowActivity saving = Robolectric.buildActivity(SettingsSaveFlowActivity.class, open).setup().get();
        assertTrue(radio(saving, com.vivo.space.service.R.id.layout_pic_wlan_hd).isChecked());
        saving.findViewById(com.vivo.space.service.R.id.layout_pic_ld).performClick();
        saving.finish();
        saving = Robolectric.buildActivity(SettingsSaveFlowActivity.class, open).setup().get();
        assertTrue(radio(saving, com.vivo.space.service.R.id.layout_pic_ld).isChecked());
        assertFalse(radio(saving, com.vivo.space.service.R.id.layout_pic_wlan_hd).isChecked());

        // Information collected: the list, then an entry's detail with its purpose and count.
        tapRow(list, "Information collected");
        InformationCollectedActivity collected = App.next(InformationCollectedActivity.class);
        RecyclerView entries = collected.findViewById(com.vivo.space.service.R.id.recycler);
        entries.getChildAt(4).findViewById(com.vivo.space.service.R.id.collected_item_layout).performClick();
        InformationCollectedDetailActivity detail = App.next(InformationCollectedDetailActivity.class);
        SpaceVListContent purpose = detail.findViewById(com.vivo.space.service.R.id.content_purpose);
        assertEquals("Show the phone's check results", purpose.getSubtitleView().getText().toString());

        // The compliance list: its web view loads the page, whose host the server's configuration
        // lists among the sites the app trusts.
        tapRow(list, "Compliance list");
        ComplianceListActivity compliance = App.next(ComplianceListActivity.class);
        android.webkit.WebView page = compliance.findViewById(com.vivo.space.web.R.id.web_compliance);
        assertEquals("https://mshopact.example/space/wk250820a077dd12", shadowOf(page).getLastLoadedUrl());

        // About: the app's version and its agreements.
        tapRow(list, "About");
        SettingsAboutActivity about = App.next(SettingsAboutActivity.class);
        String version = App.app().getPackageManager().getPackageInfo(App.app().getPackageName(), 0).versionName;
        assertEquals(about.getString(com.vivo.space.service.R.string.space_service_settings_version_name, version),
                ((TextView) about.findViewById(com.torviria.widget.about.R.id.vigour_app_version)).getText().toString());
        assertEquals("User agreement and Privacy policy",
                ((TextView) about.findViewById(com.torviria.widget.about.R.id.vigour_agreement_policy)).getText().toString().trim());

        // Clear cache: the dialog's confirm, then the toast once the cache is gone.
        tapRow(list, "Clear cache");
        App.press(android.content.DialogInterface.BUTTON_POSITIVE);
        String done = settings.getString(com.vivo.space.service.R.string.space_service_setting_clear_cache_tips);
        App.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return done.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /**
     * The live floating window switch of the settings list: with the phone's "draw over other
     * apps" allowed it shows on; turned off, it is still off when the settings screen opens anew.
     * Turned on again without that permission, the app asks for it first.
     */
    @Test
    public void liveFloatingWindowSwitchIsKept() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        VivoSpaceTabActivity tab = App.start();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        route.RouterHelper.build("/service/settings_activity").navigation(tab);
        SettingsActivity settings = App.next(SettingsActivity.class);
        RecyclerView list = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        VMoveBoolButton window = row(list, "Live floating window").getSwitch();
        assertTrue(window.isChecked());
        window.performClick();
        App.idle();
        settings.finish();

        settings = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup().get();
        RecyclerView again = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> again.getAdapter().getItemCount() > 0);
        window = row(again, "Live floating window").getSwitch();
        assertFalse(window.isChecked());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        window.performClick();
        App.idle();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertTrue(holds(ask.getWindow().getDecorView(), settings.getString(com.vivo.space.service.R.string.space_service_live_floating_outside_switch)));
    }

    /** Whether a text view under root holds the text. */
    private static boolean holds(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (holds(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Messages and notifications on the maker's phone (its OS version property set), as another
     * app's link opens it: the forum notice switch turned off stays off when the screen is built
     * anew (a restart); its subscriptions row opens the subscriptions, whose live row opens the
     * live notices: the server's anchors for the user, a switch turned on kept by the server.
     * (On other phones the code shows these switches always on.)
     */
    @Test
    public void messageAndNotifySwitchIsKeptAndItsRowsOpenTheirScreens() throws Exception {
        try {
            messageAndNotify();
        } finally {
            // (the app keeps "the maker's phone" once found, for the process)
            org.robolectric.util.ReflectionHelpers.setStaticField(com.vivo.space.lib.utils.AppInfoUtils.class, "isSystemBrandPhone", false);
        }
    }

    private static void messageAndNotify() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        // (the live notices are the signed-in user's)
        AccountTest.signIn();
        org.robolectric.shadows.ShadowSystemProperties.override("ro.vivo.os.version", "14.0");
        openLink("space://vivo.com/deeplinkbridge?pageName=messageAndNotifyActivity");
        Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(MessageAndNotifyActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<MessageAndNotifyActivity> controller = Robolectric.buildActivity(MessageAndNotifyActivity.class, page).setup();
        App.idle();
        RecyclerView list = controller.get().findViewById(com.vivo.space.service.R.id.common_listview);
        VMoveBoolButton forum = notifyRow(list, 2).getSwitch();
        assertTrue(forum.isChecked());
        forum.performClick();
        App.idle();
        assertFalse(forum.isChecked());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MessageAndNotifyActivity.class, page).setup();
        App.idle();
        list = controller.get().findViewById(com.vivo.space.service.R.id.common_listview);
        assertFalse(notifyRow(list, 2).getSwitch().isChecked());
        assertTrue(notifyRow(list, 1).getSwitch().isChecked());

        notifyRow(list, 4).performClick();
        SubscribeNotifyActivity subscriptions = App.next(SubscribeNotifyActivity.class);
        SpaceVListContent live = subscriptions.findViewById(com.vivo.space.service.R.id.live_msg_layout);
        assertEquals(subscriptions.getString(com.vivo.space.service.R.string.space_service_live_notify_flag), live.getTitleView().getText().toString());
        live.performClick();
        App.idle();
        SettingLiveNoticeActivity notices = App.next(SettingLiveNoticeActivity.class);

        // The live notices: the anchors the server holds for this user, each with its switch;
        // the one turned on is kept by the server and comes back on in a list opened anew.
        RecyclerView anchors = notices.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> anchors.getAdapter().getItemCount() == 2);
        assertEquals("X200 launch desk", ((TextView) liveRow(anchors, 0).findViewById(com.vivo.space.service.R.id.user_name)).getText().toString());
        assertTrue(((VMoveBoolButton) liveRow(anchors, 0).findViewById(com.vivo.space.service.R.id.user_radio_btn)).isChecked());
        assertEquals("Y300 launch desk", ((TextView) liveRow(anchors, 1).findViewById(com.vivo.space.service.R.id.user_name)).getText().toString());
        VMoveBoolButton y300 = liveRow(anchors, 1).findViewById(com.vivo.space.service.R.id.user_radio_btn);
        assertFalse(y300.isChecked());
        y300.performClick();
        stubs.server.space.LiveArea server = App.server().area(stubs.server.space.LiveArea.class);
        String user = App.server().area(stubs.server.space.AccountArea.class).signedIn().openid;
        App.idleUntil(() -> "1".equals(server.subscriptions.get(user + " anchor-open-3")));
        RecyclerView again = Robolectric.buildActivity(SettingLiveNoticeActivity.class, notices.getIntent()).setup().get()
                .findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> again.getAdapter().getItemCount() == 2
                && ((VMoveBoolButton) liveRow(again, 1).findViewById(com.vivo.space.service.R.id.user_radio_btn)).isChecked());
    }

    /** The live notice row at the position, laid out. */
    private static View liveRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The widget manager, by its route (nothing in the app leads there, no link names it): the
     * app's two desktop widgets, each offered to add; "add" asks the launcher to place it, and
     * once placed the row says so.
     */
    @Test
    public void widgetManagerListsTheWidgetsToAdd() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        VivoSpaceTabActivity tab = App.start();
        route.RouterHelper.build("/service/widget_manager").navigation(tab);
        com.vivo.space.service.settings.WidgetManagerActivity manager = App.next(com.vivo.space.service.settings.WidgetManagerActivity.class);
        RecyclerView list = manager.findViewById(com.vivo.space.service.R.id.widget_manager_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(manager.getString(com.vivo.space.component.R.string.space_component_widget_phone_service_title),
                ((TextView) first.findViewById(com.vivo.space.service.R.id.widget_item_title)).getText().toString());
        TextView add = first.findViewById(com.vivo.space.service.R.id.widget_item_action);
        assertEquals(manager.getString(com.vivo.space.service.R.string.space_service_widget_item_action_pin), add.getText().toString());

        // The launcher (the phone's) takes pin requests; the widget placed, its provider updates.
        android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(App.app());
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        add.performClick();
        App.idle();
        shadowOf(widgets).createWidget(com.vivo.space.appwidget.PhoneServiceWidgetProvider.class, com.vivo.space.appwidget.R.layout.space_appwidget_head_service);
        App.idle();
        assertEquals(manager.getString(com.vivo.space.component.R.string.space_component_widget_item_action_add_toast), ShadowToast.getTextOfLatestToast());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView added = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.vivo.space.service.R.id.widget_item_action);
        assertEquals(manager.getString(com.vivo.space.service.R.string.space_service_widget_item_action_added), added.getText().toString());
    }

    /** The row at the position in the messages and notifications list, laid out. */
    private static SpaceVListContent notifyRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.vivo.space.service.R.id.notify_item_layout);
    }

    /** The settings row with the title, scrolled to and tapped. */
    private static void tapRow(RecyclerView list, String title) {
        row(list, title).performClick();
        App.idle();
    }

    /** The settings row with the title, scrolled to. */
    private static SpaceVListContent row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            App.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            SpaceVListContent row = holder == null ? null : holder.itemView.findViewById(com.vivo.space.service.R.id.manager_item_layout);
            if (row != null && title.equals(row.getTitleView().getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The radio button a data-saving row holds. */
    private static RadioButton radio(Activity screen, int rowId) {
        return find(screen.findViewById(rowId), RadioButton.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SpaceVListContent row(PersonalRecommendSettingActivity screen, int position) {
        RecyclerView list = screen.findViewById(com.vivo.space.service.R.id.list);
        return list.getChildAt(position).findViewById(com.vivo.space.service.R.id.detail_item_layout);
    }

    private static VMoveBoolButton productSwitch(PersonalRecommendSettingActivity screen) {
        return row(screen, 1).getSwitch();
    }

    /** A link another app opens: the system resolves it to the app's activity and starts it. */
    private static void openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = App.app().getPackageManager().resolveActivity(view, 0);
        assertNotNull(info);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view).setup();
        App.idle();
    }

    /**
     * About's agreements and entries, from the settings list: "User agreement" opens the user
     * agreement's page; "Privacy policy", at the new-version dot, opens the privacy policy's and
     * clears the dot; "Open source notices" opens the licences page and "Personalised
     * recommendations" the recommendation switches.
     */
    @Test
    public void aboutOpensTheAgreementsAndItsEntries() throws Exception {
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        VivoSpaceTabActivity tab = App.start();
        // (the server's privacy policy changed since the user last saw it)
        com.vivo.space.lib.sp.CachePreferences.getInstance().putBoolean("showRed", true);
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idle();
        tab.findViewById(com.vivo.space.service.R.id.service_setting).performClick();
        SettingsActivity settings = App.next(SettingsActivity.class);
        RecyclerView list = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, "About");
        SettingsAboutActivity about = App.next(SettingsAboutActivity.class);
        TextView agreements = about.findViewById(com.torviria.widget.about.R.id.vigour_agreement_policy);

        tapLink(agreements, "User agreement");
        assertTrue(pageOpened().contains("policyTypeKey=lTseyVjg"));
        tapLink(agreements, "Privacy policy");
        assertTrue(pageOpened().contains("appScene=vBbjij63&policyTypeKey=QW12NHii"));
        assertFalse(com.vivo.space.lib.sp.CachePreferences.getInstance().getBoolean("showRed", true));

        tapEntry(about, "Open source notices");
        assertTrue(pageOpened().startsWith("https://ospo.example/outer/license/v2/detail?"));
        tapEntry(about, "Personalised recommendations");
        PersonalRecommendSettingActivity recommend = App.next(PersonalRecommendSettingActivity.class);
        assertEquals(recommend.getString(com.vivo.space.service.R.string.space_service_personal_rec_detail_product_switch_title),
                row(recommend, 1).getTitleView().getText().toString());
    }

    /** The user leaves the app; its self-check job, run at midday, fetches the server's configuration. */
    private static void configFetchedInTheBackground() throws Exception {
        app.lifecycle.ActivityStack.getInstance().getActivities().clear();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        App.idleUntil(() -> !com.vivo.space.lib.sp.CachePreferences.getInstance()
                .getString("com.vivo.space.spkey.COOKIE_WHITE_LIST", "").isEmpty());
    }

    /** Taps the link on the word in the text, as a finger on it does. */
    private static void tapLink(TextView text, String word) {
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        int at = spanned.toString().indexOf(word);
        android.text.style.ClickableSpan[] links = spanned.getSpans(at, at + word.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        App.idle();
    }

    /** Taps the about screen's entry with the title. */
    private static void tapEntry(Activity screen, String title) {
        View entry = textView(screen.getWindow().getDecorView(), title);
        assertNotNull(title, entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        App.idle();
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address the agreements screen just opened loads. */
    private static String pageOpened() {
        com.vivo.space.ui.startpage.PrivacyActivity page = App.next(com.vivo.space.ui.startpage.PrivacyActivity.class);
        android.webkit.WebView view = org.robolectric.util.ReflectionHelpers.getField(page, "webView");
        return shadowOf(view).getLastLoadedUrl();
    }
}
