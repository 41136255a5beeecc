package com.vivo.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.phonemanual.ui.ManualWebActivity;
import com.vivo.space.web.WebActivity;
import com.vivo.space.ui.DeepLinkBridgeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import android.content.pm.ResolveInfo;
import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.vivo.space.branotro.activity.EwExchangeCodeActivity;
import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;
import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;
import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;
import com.vivo.space.ewarranty.activity.EwRenewOrderSuccessActivity;
import static org.junit.Assert.assertEquals;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarrantyTest {

    @Test
    public void manualOpensItsPage() throws Exception {
        agreed();
        deepLink("PagrManualCatelog");
        ManualWebActivity manual = App.next(ManualWebActivity.class);
        WebView web = manual.findViewById(com.vivo.space.phonemanual.R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://support.example/service/manual/index?h5header=true&spacePageFrom="));
        // The detail's link opens the same page: a link (not the detail action) opens the manual's index.
        deepLink("ManualDetail");
        ManualWebActivity detail = App.next(ManualWebActivity.class);
        String detailUrl = shadowOf((WebView) detail.findViewById(com.vivo.space.phonemanual.R.id.web_view)).getLastLoadedUrl();
        assertTrue(detailUrl, detailUrl.startsWith("https://support.example/service/manual/index?h5header=true&spacePageFrom="));
    }

    @Test
    public void manualDetailFromSettingsOpensTheDetailPage() throws Exception {
        agreed();
        // The action Settings sends for one page of the manual, through the app's entrance.
        ManualWebActivity manual = manualFromOutside(new Intent("com.vivo.space.phonemanual.ManualDetailActivity").putExtra("intentPageId", "P100"));
        String url = shadowOf((WebView) manual.findViewById(com.vivo.space.phonemanual.R.id.web_view)).getLastLoadedUrl();
        // The detail page of that page id, for this phone's model, opened from outside the app.
        Uri loaded = Uri.parse(url);
        assertEquals("/service/manual/detail", loaded.getPath());
        assertEquals("P100", loaded.getQueryParameter("pageId"));
        assertEquals("4", loaded.getQueryParameter("spacePageFrom"));
        assertEquals(null, loaded.getQueryParameter("skipKey"));
    }

    @Test
    public void homeShowsThePhonesProtectionsFromTheServer() throws Exception {
        agreed();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Extended warranty"));
        // The list ends scrolled to its last floor (the care cards): back to its top, as a user scrolls.
        RecyclerView list = home.findViewById(com.vivo.space.branotro.R.id.recycler);
        list.scrollToPosition(0);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Screen protection"));
        List<String> shown = texts(home.getWindow().getDecorView());
        // The phone's protections the server holds (space/warranty/devices.json), with their terms.
        assertTrue(shown.toString(), shown.contains("My protections"));
        assertTrue(shown.contains("Screen protection"));
        assertTrue(shown.contains("Valid until 2027-01-09"));
        assertTrue(App.server().requests().contains("POST support-api.example/care/maodun/home/queryAllCareInfos"));
    }

    @Test
    public void deviceParametersOpenFromTheHome() throws Exception {
        agreed();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Extended warranty"));
        RecyclerView rv = home.findViewById(com.vivo.space.branotro.R.id.recycler);
        // The phone's floor sits at the top of the list.
        rv.scrollToPosition(0);
        App.idleUntil(() -> home.findViewById(com.vivo.space.branotro.R.id.tv_params) != null);
        home.findViewById(com.vivo.space.branotro.R.id.tv_params).performClick();
        com.vivo.space.branotro.activity.EwDeviceParamsActivity params = App.next(com.vivo.space.branotro.activity.EwDeviceParamsActivity.class);
        // The page heads with the phone's name (Robolectric's model).
        assertTrue(texts(params.getWindow().getDecorView()).toString(), texts(params.getWindow().getDecorView()).contains("robolectric"));
    }

    @Test
    public void protectionDetailShowsTheServersTerm() throws Exception {
        agreed();
        // The link the service centre's cards carry for the screen protection (its last segment names the page).
        open("space://vivo.com/ewprotection");
        BranotroProtectDetailActivity detail = App.next(BranotroProtectDetailActivity.class);
        RecyclerView list = detail.findViewById(com.vivo.space.ewarranty.R.id.branotro_renew_detail_nested_parent_recycleview);
        App.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        App.idleUntil(() -> detail.findViewById(com.vivo.space.branotro.R.id.detail_protect_time) != null);
        android.widget.TextView time = detail.findViewById(com.vivo.space.branotro.R.id.detail_protect_time);
        android.widget.TextView content = detail.findViewById(com.vivo.space.branotro.R.id.detail_protect_content);
        // The screen protection the server holds for this phone (space/warranty/devices.json).
        assertTrue(time.getText().toString(), time.getText().toString().contains("2027"));
        assertEquals("1", content.getText().toString());
        // The other protections' links open their pages, each headed with its protection's name.
        for (String[] page : new String[][] {{"delayprotection", "Extended warranty"}, {"backprotection", "Back protection"},
                {"batteryprotection", "Battery replacement"}}) {
            open("space://vivo.com/" + page[0]);
            BranotroProtectDetailActivity other = App.next(BranotroProtectDetailActivity.class);
            assertTrue(page[0], texts(other.getWindow().getDecorView()).contains(page[1]));
        }
    }

    @Test
    public void redeemCodeAsksASignedOutUserToSignIn() throws Exception {
        agreed();
        // The redeem page's link, one of the bridge's e-warranty page names.
        deepLink("exchangecode");
        EwExchangeCodeActivity exchange = App.next(EwExchangeCodeActivity.class);
        App.idleUntil(() -> exchange.findViewById(com.vivo.space.branotro.R.id.exchange_login_tv).getVisibility() == View.VISIBLE);
        RecyclerView list = exchange.findViewById(com.vivo.space.branotro.R.id.exchange_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void redeemCodeTheServerDoesNotKnowIsRefused() throws Exception {
        AccountTest.signIn();
        // The intent the service list's title row sends (ServiceListTitleViewHolder).
        App.app().startActivity(new Intent(App.app(), EwExchangeCodeActivity.class).putExtra("statSource", "1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        EwExchangeCodeActivity exchange = App.next(EwExchangeCodeActivity.class);
        App.idleUntil(() -> exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_input_ex_code) != null);
        stubs.server.space.WarrantyArea area = App.server().area(stubs.server.space.WarrantyArea.class);
        int redeemed = area.redeemedCount();
        ((android.widget.EditText) exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_input_ex_code)).setText("EW2026WRONG");
        exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_direct_exchagne).performClick();
        App.idleUntil(() -> "Invalid exchange code".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Nothing was redeemed: the codes the server holds for phones are untouched.
        assertTrue(App.server().requests().stream().anyMatch(r -> r.endsWith("/care/exchange/code/exchange")));
        assertEquals(redeemed, area.redeemedCount());
    }

    @Test
    public void redeemCodeTheServerKnowsIsUsedOnce() throws Exception {
        AccountTest.signIn();
        // A phone has an IMEI and the app may read it: the redeem screen asks to use it, and then
        // the redeem and the warranty home both send it.
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(App.app().getSystemService(android.telephony.TelephonyManager.class)).setImei("861234567890123");
        // The intent the service list's title row sends (ServiceListTitleViewHolder).
        App.app().startActivity(new Intent(App.app(), EwExchangeCodeActivity.class).putExtra("statSource", "1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        EwExchangeCodeActivity exchange = App.next(EwExchangeCodeActivity.class);
        App.press(Dialog.BUTTON_POSITIVE);
        App.idleUntil(() -> exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_input_ex_code) != null);
        // A code of space/warranty/codes.json.
        stubs.server.space.WarrantyArea area = App.server().area(stubs.server.space.WarrantyArea.class);
        int redeemed = area.redeemedCount();
        ((android.widget.EditText) exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_input_ex_code)).setText("EW2026SCREEN");
        exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_direct_exchagne).performClick();
        RecyclerView list = exchange.findViewById(com.vivo.space.branotro.R.id.exchange_recycler_view);
        App.idleUntil(() -> texts(list).contains("Code: EW2026SCREEN"));
        // The service it gave, in the success dialog; the list the server sends again shows the code used.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Back screen protection"));
        assertTrue(texts(list).contains("Back screen protection"));
        assertTrue(list.findViewById(com.vivo.space.branotro.R.id.service_status_layout).isShown());
        assertEquals(redeemed + 1, area.redeemedCount());
        // The same code again: the server's refusal.
        ((android.widget.EditText) exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_input_ex_code)).setText("EW2026SCREEN");
        exchange.findViewById(com.vivo.space.branotro.R.id.space_ew_direct_exchagne).performClick();
        App.idleUntil(() -> "This exchange code has been used".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(redeemed + 1, area.redeemedCount());
        // The warranty home lists the service with the phone's protections.
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Back screen protection"));
    }

    @Test
    public void boughtServicesDialogShowsTheirGroupTitle() throws Exception {
        agreed();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Extended warranty"));
        // The bought-order answer as the home's request hands it on: one service, with its group's title.
        List<app.recycle.ProductInfoDTO> bought = new ArrayList<>();
        bought.add(new app.recycle.ProductInfoDTO("P1", "2027-01-09", "Screen protection", "Valid for a year", "", "", 0, "Services received"));
        BranotroHomeActivity.onBuyOrderResult(home, new net.welrolor.SingleUseValue<>(new app.recycle.BranotroBuyOrderResponse(0, "ok", bought)));
        App.idle();
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Services received"));
        assertTrue(shown.contains("Screen protection"));
    }

    @Test
    public void honorCardCopiesAnotherPhonesVerifyCodeFromItsCopyButton() throws Exception {
        agreed();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        // The honor-of-kings card as the home binds it for another phone, with that phone's verify code.
        com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate delegate =
                new com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate(new app.branotro.card.OnCardStateCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }
                });
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(home, new android.widget.FrameLayout(home));
        app.branotro.card.CardState card = new app.branotro.card.CardState();
        card.setVisible(false);
        card.setHintText("860000000000027");
        card.setErrorText("482913");
        // (an interrupted card animation, as the home marks it, plays no background animation)
        card.setExposeAnimType("INTERRUPT_ANIM");
        delegate.onBindViewHolder(holder, card);
        // The user shows the phone's code, then taps the copy button beside its verify code.
        holder.itemView.findViewById(com.vivo.space.branotro.R.id.imei_img).performClick();
        holder.itemView.findViewById(com.vivo.space.branotro.R.id.verify_code_copy).performClick();
        android.content.ClipData copied = App.app().getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        assertTrue("nothing copied", copied != null);
        assertEquals("482913", copied.getItemAt(0).getText().toString());
    }

    /** The film link: the bridge opens the film's web page itself (DeepLinkBridgeActivity's own branch for it). */
    @Test
    public void filmLinkOpensTheFilmPage() throws Exception {
        agreed();
        deepLink("film");
        Intent web;
        do {
            web = shadowOf(App.app()).getNextStartedActivity();
            assertTrue("no web page", web != null);
        } while (!WebActivity.class.getName().equals(web.getComponent().getClassName()));
        // No film page address is cached yet: the page the code names for the screen film.
        assertEquals("https://member.example/multi/privilegeDetail.html?commonImmersive=1&h5source=nativeFilm&code=TQ000194",
                web.getStringExtra("uri"));
        assertEquals("film_from_out_app", web.getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE"));
    }

    @Test
    public void renewFromTheHomeIsEvaluatedAndOrdered() throws Exception {
        AccountTest.signIn();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> withText(home.getWindow().getDecorView(), "Trade-in renewal") != null);
        // The trade-in care card the server offers for this phone (space/warranty/renew.json).
        View item = withText(home.getWindow().getDecorView(), "Trade-in renewal");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        View card = item;
        card.findViewById(com.vivo.space.branotro.R.id.card_layout).performClick();
        App.idle();
        BranotroRenewDetailActivity detail = App.next(BranotroRenewDetailActivity.class);
        View exchange = detail.findViewById(com.vivo.space.ewarranty.R.id.go_exchange_now);
        App.idleUntil(() -> exchange.isShown());
        exchange.performClick();
        App.idle();
        // The way dialog: online (selected first) once the server's channel has come.
        Dialog ways = ShadowDialog.getLatestDialog();
        View go = ways.findViewById(com.vivo.space.branotro.R.id.go_exchange_now);
        // The button turns blue (enabled) when the server's trade-in channel has come.
        App.idleUntil(() -> go.getBackground() instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) go.getBackground()).getColor().getDefaultColor() == 0xff2d6cf6);
        go.performClick();
        EwRenewEvaluateActivity evaluate = App.next(EwRenewEvaluateActivity.class);
        App.idleUntil(() -> withText(evaluate.getWindow().getDecorView(), "Yes") != null);
        withText(evaluate.getWindow().getDecorView(), "Yes").performClick();
        App.idleUntil(() -> withText(evaluate.getWindow().getDecorView(), "Scratched") != null);
        withText(evaluate.getWindow().getDecorView(), "Scratched").performClick();
        App.idle();
        evaluate.findViewById(com.vivo.space.branotro.R.id.get_price_button).performClick();
        EwRenewEvaluateResultActivity result = nextAfter(EwRenewEvaluateResultActivity.class);
        // The server's price: 1200 less 200 for the scratched screen.
        assertEquals("1000", ((TextView) result.findViewById(com.vivo.space.branotro.R.id.evaluate_phone_price)).getText().toString());
        TextView name = result.findViewById(com.vivo.space.branotro.R.id.person_name_tv);
        App.idleUntil(() -> name.getText().length() > 0);
        result.findViewById(com.vivo.space.branotro.R.id.express_pick_time_layout).performClick();
        // The pick-up times (after a loading dialog while the server's days have not come yet).
        App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof app.branotro.ServiceTimeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog times = ShadowDialog.getLatestDialog();
        RecyclerView hours = times.findViewById(com.vivo.space.branotro.R.id.rv2);
        App.idleUntil(() -> hours.getChildCount() > 0);
        hours.getChildAt(0).performClick();
        App.idle();
        result.findViewById(com.vivo.space.branotro.R.id.renew_protocol_layout).performClick();
        result.findViewById(com.vivo.space.branotro.R.id.submit_renew_tv).performClick();
        EwRenewOrderSuccessActivity done = nextAfter(EwRenewOrderSuccessActivity.class);
        assertTrue(texts(done.getWindow().getDecorView()).toString(), texts(done.getWindow().getDecorView()).contains("Order placed: 1000 off your new phone"));
        // The server holds the order: the evaluation it priced, the address and the pick-up time chosen.
        stubs.server.space.WarrantyArea area = App.server().area(stubs.server.space.WarrantyArea.class);
        com.google.gson.JsonObject order = area.orders().get(0);
        assertEquals("1000", order.get("deductPrice").getAsString());
        assertEquals(name.getText().toString(), order.get("userName").getAsString());
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), order.get("pickUpDate").getAsString());
        // The phone's renewal now shows the booked pick-up: its button no longer trades in.
        card.findViewById(com.vivo.space.branotro.R.id.card_layout).performClick();
        App.idle();
        BranotroRenewDetailActivity booked = App.next(BranotroRenewDetailActivity.class);
        TextView button = booked.findViewById(com.vivo.space.ewarranty.R.id.go_exchange_now);
        App.idleUntil(button::isShown);
        assertTrue(button.getText().toString(), button.getText().toString().startsWith("Pick-up booked from "));
        assertTrue(!button.isClickable());
    }

    @Test
    public void manualsOpenFromTheWarrantyCardsSheet() throws Exception {
        agreed();
        deepLink("branotroMain");
        BranotroHomeActivity home = App.next(BranotroHomeActivity.class);
        App.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("Extended warranty"));
        RecyclerView list = home.findViewById(com.vivo.space.branotro.R.id.recycler);
        list.scrollToPosition(0);
        // The warranty card at the top: its code button opens the card's sheet, whose link leads to the manuals.
        App.idleUntil(() -> home.findViewById(com.vivo.space.branotro.R.id.imei_img) != null);
        home.findViewById(com.vivo.space.branotro.R.id.imei_img).performClick();
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Without the phone-state permission the sheet asks the server for the phone's code and draws it.
        String code = home.getString(com.vivo.space.branotro.R.string.space_branotro_phone_imei) + "860012345678901";
        App.idleUntil(() -> texts(sheet.getWindow().getDecorView()).contains(code));
        // The code is drawn on the sheet, its loading cover gone.
        assertEquals(View.GONE, sheet.findViewById(com.vivo.space.branotro.R.id.smart_load_view).getVisibility());
        View barcode = sheet.findViewById(com.vivo.space.branotro.R.id.barcode_iv);
        assertTrue(barcode.isShown() && barcode.getWidth() > 0 && barcode.getHeight() > 0);
        sheet.findViewById(com.vivo.space.branotro.R.id.branotro_detail_manual_link).performClick();
        com.vivo.space.branotro.activity.BranotroManualListActivity manuals =
                App.next(com.vivo.space.branotro.activity.BranotroManualListActivity.class);
        android.widget.ListView rows = manuals.findViewById(com.vivo.space.branotro.R.id.listview);
        assertEquals("Activate the card", texts(rows.getChildAt(2)).get(0));
        rows.performItemClick(rows.getChildAt(2), 2, rows.getItemIdAtPosition(2));
        com.vivo.space.branotro.activity.BranotroManualDetailActivity page =
                App.next(com.vivo.space.branotro.activity.BranotroManualDetailActivity.class);
        // The page of that entry, headed with its name.
        assertEquals("file:///android_asset/content6.html",
                shadowOf((WebView) page.findViewById(com.vivo.space.branotro.R.id.manual_webview)).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("Activate the card"));
        // The app ships that page.
        try (java.io.InputStream in = page.getAssets().open("content6.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Activate the card"));
        }
    }

    @Test
    public void manualFromTheServiceEntryAnswersItsPagesCalls() throws Exception {
        com.vivo.space.ui.VivoSpaceTabActivity tabs = App.start();
        // A service entry of type 30 (the phone manual), as the service tab's helper opens it: its route.
        new com.vivo.space.service.utils.ServiceStartHelper(tabs).handleServiceAction(30, "");
        ManualWebActivity manual = App.next(ManualWebActivity.class);
        WebView web = manual.findViewById(com.vivo.space.phonemanual.R.id.web_view);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/service/manual/index", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("spacePageFrom"));
        // The page's calls, as its script makes them on the web view's own thread.
        ManualWebActivity bridge = (ManualWebActivity) shadowOf(web).getJavascriptInterface("vivospace");
        List<Object> answers = new ArrayList<>();
        Thread page = new Thread(() -> {
            answers.add(bridge.getContentLabelNeedShow());
            bridge.doShare("{\"shareTitle\":\"Battery tips\",\"shareUrl\":\"https://support.example/service/manual/detail?pageId=P7\"}");
            bridge.gotoHomeActivityServiceTab(true);
        });
        page.start();
        page.join();
        App.idle();
        // Opened inside the app: no content label.
        assertEquals(false, answers.get(0));
        // The share sheet of the page's title and link.
        assertTrue(ManualWebActivity.getShareDialog(manual).isShowing());
        // The service tab of the home.
        Intent home;
        do {
            home = shadowOf(App.app()).getNextStartedActivity();
            assertTrue("no home", home != null);
        } while (!com.vivo.space.ui.VivoSpaceTabActivity.class.getName().equals(home.getComponent().getClassName()));
        assertEquals(4, home.getIntExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", -1));
    }

    @Test
    public void manualCatalogueFromSettingsShowsItsLabel() throws Exception {
        agreed();
        ManualWebActivity manual = manualFromOutside(new Intent("com.vivo.space.phonemanual.ManualCatelogActivity"));
        WebView web = manual.findViewById(com.vivo.space.phonemanual.R.id.web_view);
        assertEquals("/service/manual/index", Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
        // Opened from outside the app: the page asks, and shows its content label.
        assertEquals(true, ((ManualWebActivity) shadowOf(web).getJavascriptInterface("vivospace")).getContentLabelNeedShow());
    }

    /** The manual's action as another app sends it, through the app's entrance, to the manual's page. */
    private static ManualWebActivity manualFromOutside(Intent action) throws Exception {
        String targetAction = action.getAction() + ".TARGET";
        ResolveInfo entrance = App.app().getPackageManager().resolveActivity(action, 0);
        Robolectric.buildActivity(Class.forName(entrance.activityInfo.name).asSubclass(android.app.Activity.class),
                action.setClassName(App.app(), entrance.activityInfo.name)).setup();
        App.idle();
        Intent target;
        do {
            target = shadowOf(App.app()).getNextStartedActivity();
            assertTrue("no manual page", target != null);
        } while (!targetAction.equals(target.getAction()));
        ResolveInfo page = App.app().getPackageManager().resolveActivity(target, 0);
        assertEquals(ManualWebActivity.class.getName(), page.activityInfo.name);
        ManualWebActivity manual = Robolectric.buildActivity(ManualWebActivity.class,
                target.setClassName(App.app(), page.activityInfo.name)).setup().get();
        App.idle();
        return manual;
    }

    @Test
    public void filmServiceEntryOpensTheFilmPage() throws Exception {
        com.vivo.space.ui.VivoSpaceTabActivity tabs = App.start();
        routeFromThisApp();
        // A service entry of type 28 (the screen film), as the service tab's helper opens it: its route.
        new com.vivo.space.service.utils.ServiceStartHelper(tabs).handleServiceAction(28, "");
        com.vivo.space.film.activity.FilmDetailActivity film = App.next(com.vivo.space.film.activity.FilmDetailActivity.class);
        // The film page hands over to the web screen with the film page's address, and closes.
        assertTrue(film.isFinishing());
        Intent web;
        do {
            web = shadowOf(App.app()).getNextStartedActivity();
            assertTrue("no web page", web != null);
        } while (web.getComponent() == null || !WebActivity.class.getName().equals(web.getComponent().getClassName()));
        // No film page address is cached yet: the page the code names for the screen film.
        assertEquals("https://member.example/multi/privilegeDetail.html?commonImmersive=1&h5source=nativeFilm&code=TQ000194",
                web.getStringExtra("com.vivo.space.ikey.WEB_URL"));
        assertEquals("film_from_out_app", web.getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE"));
    }

    @Test
    public void offerCountdownIsAsTallAsItsTextNotItsParentsLimit() throws Exception {
        // The countdown row of a personalized offer card, wrapping its content in a parent 500 px high.
        com.vivo.space.branotro.ui.widget.personalized.BranotroVShopTimerTextView timer =
                new com.vivo.space.branotro.ui.widget.personalized.BranotroVShopTimerTextView(App.app(), null);
        timer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        int text = Math.max(timer.getChildAt(0).getMeasuredHeight(), timer.getChildAt(1).getMeasuredHeight());
        assertEquals(text, timer.getMeasuredHeight());
    }

    /** Idles until the app starts that activity (its request still out), then brings it up. */
    private static <T extends android.app.Activity> T nextAfter(Class<T> type) throws Exception {
        List<Intent> seen = new ArrayList<>();
        App.idleUntil(() -> {
            Intent intent = shadowOf(App.app()).peekNextStartedActivity();
            while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
                seen.add(shadowOf(App.app()).getNextStartedActivity());
                intent = shadowOf(App.app()).peekNextStartedActivity();
            }
            return intent != null;
        });
        return App.next(type);
    }

    /** The first view showing exactly that text. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view shows, in view order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The launcher, its agreement accepted (the tab screen it opens is not brought up). */
    private static void agreed() throws Exception {
        App.launch();
        // A fresh install shows the agreement; a later test of this class finds it accepted.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            App.press(Dialog.BUTTON_POSITIVE);
        }
        shadowOf(App.app()).getNextStartedActivity();
    }

    private static void deepLink(String page) {
        open("space://vivo.com/deeplinkbridge?pageName=" + page);
    }

    private static void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, intent).setup();
        App.idle();
    }

    /**
     * ARouter keeps the Application it was first set up with in a static, once per JVM; a route
     * sent without a context starts from it. Each test is a new process of the app, so the router
     * is pointed at this test's Application.
     */
    private static void routeFromThisApp() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", App.app());
    }
}
