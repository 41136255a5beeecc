package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationBarItemView;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.payresult.PayResultCheckActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.WebActivity;

import cashier.credit.CreditCardAllDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.space.PayArea;

/**
 * Payment: the shop's product page hands an order to the app's cashier through its
 * bridge (vivopayByUnifiedpayment); the cashier shows the order's amount and the server's pay ways
 * and instalments; paying through UnionPay leads to the result check, which asks the billing
 * server. The server answers unpaid until the test itself marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void cashierPaysAndTheCheckWaitsForTheServer() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        WebView page = productPage(AccountTest.signIn());
        CashierActivity cashier = cashierFor(page, "M5100001");

        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));
        assertTrue(shown(cashier, "3999"));
        for (String way : new String[] {"UnionPay", "Alipay instalments", "Alipay"}) {
            assertTrue(way, shown(cashier, way));
        }

        // The instalment pay way opens its plans: the server's periods and fees for this amount.
        tapPayWay(cashier, "Alipay instalments");
        idleUntil(() -> shown(cashier, "¥1333 × 3 periods"));
        assertTrue(shown(cashier, "¥696.49 × 6 periods"));
        assertTrue(shown(cashier, "Fee ¥29.99 per period"));
        assertTrue(shown(cashier, "Pay ¥3999 in instalments"));

        // Back to UnionPay, and pay: the UnionPay control opens for the server's transaction.
        tapPayWay(cashier, "UnionPay");
        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));
        tap(cashier, "Pay ¥3999 with UnionPay");
        ShadowActivity.IntentForResult control = unionPayControl(cashier);
        assertEquals(1, pay.payments("M5100001").size());
        assertEquals("UMS_PAY", pay.payments("M5100001").get(0).get("paymentWayCode").getAsString());
        assertEquals(pay.payments("M5100001").get(0).get("payOrderNo").getAsString(), control.intent.getStringExtra("tn"));

        // The control says the user paid; the app checks with the server, which says unpaid.
        shadowOf(cashier).receiveResult(control.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        idleUntil(cashier::isFinishing);
        PayResultCheckActivity check = App.next(PayResultCheckActivity.class);
        idleUntil(() -> pay.checks("M5100001").size() == 1);
        assertEquals(List.of("unpaid"), pay.checks("M5100001"));
        assertTrue(shown(check, "Checking the pay result"));

        // Only the test's own call pays the order; the check's next ask sees it paid and the page is told.
        pay.markPaid("M5100001");
        idleUntil(check::isFinishing);
        assertEquals(List.of("unpaid", "success"), pay.checks("M5100001"));
        assertEquals("javascript:vivopayByUnifiedpaymentCallback('M5100001', 'true', '0')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unpaidOrderEndsTheCheckAsNotReceived() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        WebView page = productPage(AccountTest.signIn());
        CashierActivity cashier = cashierFor(page, "M5100002");
        idleUntil(() -> shown(cashier, "Pay ¥299 with UnionPay"));
        tap(cashier, "Pay ¥299 with UnionPay");
        ShadowActivity.IntentForResult control = unionPayControl(cashier);
        shadowOf(cashier).receiveResult(control.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        idleUntil(cashier::isFinishing);

        // The server never hears of a payment: after its retries the check says the order is unpaid.
        PayResultCheckActivity check = App.next(PayResultCheckActivity.class);
        idleUntil(() -> shown(check, "Payment not received"));
        assertTrue(shown(check, "The order is still unpaid"));
        assertEquals(List.of("unpaid", "unpaid", "unpaid", "unpaid"), pay.checks("M5100002"));
        assertEquals("UNPAID", pay.status("M5100002"));

        // "View order" hands the page the unpaid result.
        tap(check, "View order");
        assertTrue(check.isFinishing());
        assertEquals("javascript:vivopayByUnifiedpaymentCallback('M5100002', 'false', '-1002')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderUnpaid() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        WebView page = productPage(AccountTest.signIn());
        CashierActivity cashier = cashierFor(page, "M5100002");
        idleUntil(() -> shown(cashier, "Pay ¥299 with UnionPay"));
        int paid = pay.payments("M5100002").size();

        // WeChat Pay: the payment is submitted, but the phone has no WeChat to take it.
        tapPayWay(cashier, "WeChat Pay");
        idleUntil(() -> shown(cashier, "Pay ¥299 with WeChat"));
        tap(cashier, "Pay ¥299 with WeChat");
        idleUntil(() -> "WeChat is not installed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("WECHAT_APP", pay.payments("M5100002").get(paid).get("paymentWayCode").getAsString());
        assertFalse(cashier.isFinishing());
        assertEquals("UNPAID", pay.status("M5100002"));
    }

    @Test
    public void weChatFriendPayWithoutWeChatLeavesTheOrderUnpaid() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        WebView page = productPage(AccountTest.signIn());
        CashierActivity cashier = cashierFor(page, "M5100005");
        idleUntil(() -> shown(cashier, "Pay ¥1499 with UnionPay"));

        // A WeChat friend pays (an order the server gives a friend's link for): the link is to be shared in a WeChat
        // chat, but the phone has no WeChat. Nothing is submitted.
        tapPayWay(cashier, "WeChat friend pays");
        idleUntil(() -> shown(cashier, "Ask a WeChat friend to pay ¥1499"));
        tap(cashier, "Ask a WeChat friend to pay ¥1499");
        idleUntil(() -> "WeChat is not installed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(pay.payments("M5100005").isEmpty());
        assertFalse(cashier.isFinishing());
        assertEquals("UNPAID", pay.status("M5100005"));
    }

    @Test
    public void weChatPayLaterWithoutWeChatLeavesTheOrderUnpaid() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        CashierActivity cashier = cashierFor(productPage(AccountTest.signIn()), "M5100003");
        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));
        int paid = pay.payments("M5100003").size();

        // WeChat pay later opens the server's periods for the amount, the first (no fee) chosen.
        tapPayWay(cashier, "WeChat pay later");
        ExpandableListView list = cashier.findViewById(com.vivo.payment.R.id.cashier_listview);
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return shown(cashier, "¥1333 × 3 periods");
        });
        assertTrue(shown(cashier, "Pay ¥3999 with WeChat credit"));
        assertTrue(shown(cashier, "Total ¥3999"));
        assertTrue(shown(cashier, "¥694.49 × 6 periods"));

        // Six periods, and pay: the payment is submitted with its periods, but the phone has no WeChat to take it.
        tap(cashier, "¥694.49 × 6 periods");
        idleUntil(() -> shown(cashier, "Total ¥4166.96"));
        tap(cashier, "Pay ¥3999 with WeChat credit");
        idleUntil(() -> "WeChat is not installed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject payment = pay.payments("M5100003").get(paid);
        assertEquals("WECHAT_CREDIT", payment.get("paymentWayCode").getAsString());
        assertEquals("6", payment.get("periodNum").getAsString());
        assertFalse(cashier.isFinishing());
        assertEquals("UNPAID", pay.status("M5100003"));
    }

    @Test
    public void alipayThatCantReachItsServerLeavesTheOrderUnpaid() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        WebView page = productPage(AccountTest.signIn());
        CashierActivity cashier = cashierFor(page, "M5100002");
        idleUntil(() -> shown(cashier, "Pay ¥299 with UnionPay"));
        int paid = pay.payments("M5100002").size();

        // Alipay: the payment is submitted and handed to the served Alipay SDK, whose own hosts this
        // machine doesn't reach. (The SDK turns a pay down as repeated within its first seconds of the
        // device's clock: the phone has been on for a while.)
        tapPayWay(cashier, "Alipay");
        idleUntil(() -> shown(cashier, "Pay ¥299 with Alipay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(cashier, "Pay ¥299 with Alipay");
        idleUntil(() -> "Something went wrong, try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("ALIPAY_APP", pay.payments("M5100002").get(paid).get("paymentWayCode").getAsString());

        // The cashier stays for another try; no result check starts, and the order is unpaid.
        assertFalse(cashier.isFinishing());
        assertTrue(shown(cashier, "Pay ¥299 with Alipay"));
        assertEquals(null, shadowOf(cashier).getNextStartedActivity());
        assertEquals("UNPAID", pay.status("M5100002"));
    }

    @Test
    public void unionPayInstalmentsShowTheServersPeriodsAndPayTheChosenOne() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        CashierActivity cashier = cashierFor(productPage(AccountTest.signIn()), "M5100003");
        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));

        // The instalment way opens the server's periods and fees for this amount; the first (no fee) is chosen.
        tapPayWay(cashier, "UnionPay instalments");
        ExpandableListView list = cashier.findViewById(com.vivo.payment.R.id.cashier_listview);
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return shown(cashier, "¥1333 × 3 periods");
        });
        assertTrue(shown(cashier, "¥353.25 × 12 periods with interest"));
        assertTrue(shown(cashier, "Pay ¥3999 in UnionPay instalments"));
        assertTrue(shown(cashier, "Total ¥3999"));
        assertTrue(shown(cashier, "No service fee"));
        assertFalse(shown(cashier, "The card's bank sets the fee"));

        // Six periods: the total takes the server's fee, and the way's rate tip shows.
        tap(cashier, "¥690.49 × 6 periods with interest");
        idleUntil(() -> shown(cashier, "Total ¥4142.96"));
        assertTrue(shown(cashier, "Service fee included"));
        assertTrue(shown(cashier, "The card's bank sets the fee"));

        // Paying hands the chosen period to the server; the control's success is not the server's word.
        tap(cashier, "Pay ¥3999 in UnionPay instalments");
        ShadowActivity.IntentForResult control = unionPayControl(cashier);
        JsonObject payment = pay.payments("M5100003").get(pay.payments("M5100003").size() - 1);
        assertEquals("UMS_CREDIT", payment.get("paymentWayCode").getAsString());
        assertEquals("6", payment.get("periodNum").getAsString());
        assertEquals(payment.get("payOrderNo").getAsString(), control.intent.getStringExtra("tn"));
        int checked = pay.checks("M5100003").size();
        shadowOf(cashier).receiveResult(control.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        idleUntil(cashier::isFinishing);
        PayResultCheckActivity check = App.next(PayResultCheckActivity.class);
        idleUntil(() -> pay.checks("M5100003").size() > checked);
        assertEquals("unpaid", pay.checks("M5100003").get(checked));
        assertTrue(shown(check, "Checking the pay result"));
        assertEquals("UNPAID", pay.status("M5100003"));
    }

    @Test
    public void creditCardInstalmentsPayWithTheCardChosenFromAllCards() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        CashierActivity cashier = cashierFor(productPage(AccountTest.signIn()), "M5100004");
        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));

        // The card way lists the server's first cards: the default one is chosen, one whose limit the amount passes is dimmed.
        tapPayWay(cashier, "Credit card instalments");
        ExpandableListView list = cashier.findViewById(com.vivo.payment.R.id.cashier_listview);
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return shown(cashier, "Pay ¥3999 with credit card instalments") && shown(cashier, "Agri Bank credit card");
        });
        assertTrue(shown(cashier, "Orders up to ¥3000"));
        assertFalse(shown(cashier, "Harbour Bank credit card"));

        // "All cards" opens the server's whole list; the card chosen there joins the cashier's list, checked.
        ExpandableListView cards = cashier.findViewById(com.vivo.payment.R.id.credit_card_listview);
        idleUntil(() -> {
            cards.setSelection(cards.getCount() - 1);
            return shown(cashier, "All cards");
        });
        tap(cashier, "All cards");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditCardAllDialog && ShadowDialog.getLatestDialog().isShowing());
        View all = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> texts(all).contains("Harbour Bank credit card"));
        tap(all, "Harbour Bank credit card");
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && shown(cashier, "Harbour Bank credit card"));

        // Paying submits the chosen card's bank; the card way's page opens.
        tap(cashier, "Pay ¥3999 with credit card instalments");
        ShadowActivity.IntentForResult page = startedForResult(cashier, 301);
        JsonObject payment = pay.payments("M5100004").get(pay.payments("M5100004").size() - 1);
        assertEquals("UMPAYER_CREDIT", payment.get("paymentWayCode").getAsString());
        assertEquals("CMB", payment.get("bankCode").getAsString());
        assertEquals(WebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("https://paycenter.example/shop/cashier/creditPay?payOrderNo=" + payment.get("payOrderNo").getAsString(),
                page.intent.getStringExtra("com.vivo.space.ikey.WEB_URL"));

        // The page's script tells the app's bridge the bank took no payment: the page closes, the cashier says so and
        // stays, and the order is unpaid.
        WebActivity web = pageCalls(page.intent, "unionCreditPayComplete", new JSONObject().put("code", "1"));
        assertTrue(web.isFinishing());
        idleUntil(() -> "Something went wrong, try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(cashier.isFinishing());
        assertEquals("UNPAID", pay.status("M5100004"));
    }

    @Test
    public void shopCreditPaysThroughItsPageAndAsksTheServerAfter() throws Exception {
        PayArea pay = App.server().area(PayArea.class);
        CashierActivity cashier = cashierFor(productPage(AccountTest.signIn()), "M5100003");
        idleUntil(() -> shown(cashier, "Pay ¥3999 with UnionPay"));

        // The shop's own credit (NORMAL on the server) opens the server's periods and year rates for the amount.
        tapPayWay(cashier, "Shop credit");
        ExpandableListView list = cashier.findViewById(com.vivo.payment.R.id.cashier_listview);
        idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return shown(cashier, "¥1333 × 3 periods");
        });
        assertTrue(shown(cashier, "Pay ¥3999 with credit"));
        assertTrue(shown(cashier, "Year rate 11.00%"));
        tap(cashier, "¥353.25 × 12 periods");
        idleUntil(() -> shown(cashier, "Total ¥4238.94"));
        assertTrue(shown(cashier, "Interest included"));

        // Paying submits the credit payment with its periods, and the credit's page opens at the server's address.
        tap(cashier, "Pay ¥3999 with credit");
        ShadowActivity.IntentForResult page = startedForResult(cashier, 101);
        JsonObject payment = pay.payments("M5100003").get(pay.payments("M5100003").size() - 1);
        assertEquals("VIVO_CREDIT", payment.get("paymentWayCode").getAsString());
        assertEquals("12", payment.get("periodNum").getAsString());
        assertEquals("https://paycenter.example/shop/cashier/shopCreditPay?payOrderNo=" + payment.get("payOrderNo").getAsString(),
                page.intent.getStringExtra("com.vivo.space.ikey.WEB_URL"));

        // Back without the page's word: the payment is cancelled, and the cashier asks the server for the credit's status.
        int asked = pay.creditQueries();
        shadowOf(cashier).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> pay.creditQueries() > asked && "Payment cancelled".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        idleUntil(() -> shown(cashier, "Pay ¥3999 with credit"));

        // Again: the page's script reports the face check passed; back in the cashier, the result check asks the server.
        int checked = pay.checks("M5100003").size();
        Thread.sleep(1000); // the pay button takes a tap a second (by the wall clock) after the last
        tap(cashier, "Pay ¥3999 with credit");
        page = startedForResult(cashier, 101);
        pageCalls(page.intent, "getTencentFaceStatus", new JSONObject().put("status", "1"));
        shadowOf(cashier).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        idleUntil(cashier::isFinishing);
        PayResultCheckActivity check = App.next(PayResultCheckActivity.class);
        idleUntil(() -> pay.checks("M5100003").size() > checked);
        assertEquals("unpaid", pay.checks("M5100003").get(checked));
        assertTrue(shown(check, "Checking the pay result"));
        assertEquals("UNPAID", pay.status("M5100003"));
    }

    /** The classify tab, a product: its web page, whose scripts reach the app's bridge. */
    private static WebView productPage(VivoSpaceTabActivity tabs) throws Exception {
        tapTab(tabs, tabs.getResources().getStringArray(R.array.space_main_tab_titles)[1]);
        idleUntil(() -> shown(tabs, "Phone X100"));
        tap(tabs, "Phone X100");
        WebActivity web = App.next(WebActivity.class);
        return (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
    }

    /**
     * The page pays an order as its script does: the bridge's url for vivopayByUnifiedpayment with
     * the order's trade url as the shop's server gave it, run by the page's web view bridge.
     */
    private static CashierActivity cashierFor(WebView page, String merchantOrderNo) throws Exception {
        String tradeUrl = App.server().area(PayArea.class).payAppTradeUrl(merchantOrderNo);
        String data = new JSONObject().put("payAppTradeUrl", tradeUrl).put("pageSource", "productDetail").toString();
        ((CommonWebView) page).execute("vivobridge://vivopayByUnifiedpayment?callback=onPay&data=" + data);
        App.idle();
        return App.next(CashierActivity.class);
    }

    /** Idles until the cashier opens the UnionPay control (passing over what other screens started for a result). */
    private static ShadowActivity.IntentForResult unionPayControl(CashierActivity cashier) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(cashier).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && "com.unionpay".equals(next.intent.getComponent().getPackageName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Idles until the cashier starts a screen for the result with the request code (passing over others). */
    private static ShadowActivity.IntentForResult startedForResult(CashierActivity cashier, int requestCode) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(cashier).getNextStartedActivityForResult()) != null; ) {
                found[0] = next.requestCode == requestCode ? next : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the web page the cashier started, whose script then calls the app's bridge with the data. */
    private static WebActivity pageCalls(Intent intent, String bridge, JSONObject data) {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        App.idle();
        ((CommonWebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0)).execute("vivobridge://" + bridge + "?data=" + data);
        App.idle();
        return web;
    }

    /** Taps the cashier list's row of the pay way, as a user's tap on a list row does (scrolling the list to it). */
    private static void tapPayWay(CashierActivity cashier, String name) {
        ExpandableListView list = cashier.findViewById(com.vivo.payment.R.id.cashier_listview);
        for (int first = list.getFirstVisiblePosition(); first < list.getCount(); list.setSelection(++first), App.idle()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(name)) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        throw new AssertionError("no pay way " + name);
    }

    /** Taps the shown view with the text, or the nearest of its parents that takes clicks. */
    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                assertTrue(text, target.performClick());
                App.idle();
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /** Idles the main looper, its clock moving on as a device's does, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertFalse("timed out", System.currentTimeMillis() > end);
            Thread.sleep(20);
        }
    }

    private static void tapTab(Activity activity, String title) {
        for (View view : views(activity.findViewById(R.id.bottom_tab))) {
            if (view instanceof NavigationBarItemView && texts(view).contains(title)) {
                view.performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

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
