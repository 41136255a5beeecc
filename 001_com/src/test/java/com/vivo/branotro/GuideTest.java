/*
 * Drives the registration guide through App's helpers: a launch with permissions granted, button
 * clicks, dialog presses and main-looper idling. Each test then checks the SMS sent, the
 * Settings.System keys written and the next activity started. ShadowSystemProperties.override
 * switches a test to the abroad path, where CommonUtils.isTestEnvironment is true and registration
 * goes over the network instead of by SMS. Each test passes App.phone its own IMEI, so
 * registrations the server keeps don't carry over between tests.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSystemProperties;

/** The registration guide: its checks, the agreement, registering by SMS or network, the query. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void registersBySms() throws Exception {
        // At home the register button raises a confirm dialog, which App.register presses before
        // idling so the SMS result arrives.
        GuideActivity guide = App.register("860000000000021");

        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1))
                .getLastSentMultipartTextMessageParams();
        assertEquals("10690000001", sms.getDestinationAddress());
        // The first part of the body begins with the IMEI passed to App.register.
        assertEquals("860000000000021,robolectric,46000,0,12,0,1", sms.getParts().get(0));
        // A 1 under this key is what BranotroUtils.refreshRegisterState reads as registered.
        assertEquals(1, Settings.System.getInt(guide.getContentResolver(), "com.vivo.branotro.REGISTER"));
        assertTrue(guide.isFinishing());
        assertTrue(App.next(RegistSuccessActivity.class).getIntent().getBooleanExtra("is_from_guide", false));
    }

    @Test
    public void registersOverTheNetworkAndTheQueryFindsIt() throws Exception {
        // The override must come before App.register, which reads the same property to decide
        // whether there is an SMS dialog to press.
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        GuideActivity guide = App.register("860000000000022");
        // The network path sends no SMS at all.
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams());
        assertEquals(RegistSuccessActivity.class.getName(),
                App.shadowApp().getNextStartedActivity().getComponent().getClassName());

        // The phone forgets it registered; a new start asks the server, which knows it.
        Settings.System.putInt(guide.getContentResolver(), "com.vivo.branotro.REGISTER", 0);
        Settings.System.putInt(guide.getContentResolver(), "com.vivo.branotro.QUERYED", 0);
        Settings.System.putInt(guide.getContentResolver(), "com.vivo.branotro.activation_state", 0);
        GuideActivity again = App.<GuideActivity>launch().get();
        // registerData can only be true here from the server's answer, since the local keys were
        // all reset to 0.
        assertTrue(again.registerData.registered);
        assertTrue(again.isFinishing());
        App.next(RegistSuccessActivity.class);

        // A new intent to the registered guide opens the success page alone and asks the server no more.
        again.onNewIntent(new Intent());
        // App.next asserts that the very next started activity is the success page.
        App.next(RegistSuccessActivity.class);
        // Lets 200 ms of delayed main-looper work run, so any later start shows up in the loop
        // below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Drains every remaining started intent and fails on any that names a component, such as a
        // second success page.
        for (Intent more; (more = App.shadowApp().getNextStartedActivity()) != null; ) {
            assertNull(more.getComponent()); // (the success page's permission request alone)
        }
    }

    @Test
    public void checksSimAndNetworkBeforeRegistering() throws Exception {
        App.phone("860000000000023");
        GuideActivity guide = App.<GuideActivity>launch().get();

        // Airplane mode alone gives the set_sim message.
        Settings.Global.putInt(guide.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        guide.findViewById(R.id.register_imm_btn).performClick();
        assertEquals(guide.getString(R.string.set_sim), message());
        App.press(AlertDialog.BUTTON_POSITIVE);

        // With airplane mode still on and no active network, both problems are named in one
        // message.
        App.noNetwork();
        guide.findViewById(R.id.register_imm_btn).performClick();
        assertEquals(guide.getString(R.string.set_sim_and_net), message());

        // Only the network is missing now; its dialog's positive button opens the system's network
        // settings.
        Settings.Global.putInt(guide.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        guide.findViewById(R.id.register_imm_btn).performClick();
        assertEquals(guide.getString(R.string.act_set_net), message());
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.NETWORK_SETTINGS", App.shadowApp().getNextStartedActivity().getAction());
    }

    @Test
    public void agreementOpensInTheShopPage() throws Exception {
        App.phone("860000000000024");
        GuideActivity guide = App.<GuideActivity>launch().get();
        guide.findViewById(R.id.user_agreement_link).performClick();

        ShopActivity shop = App.next(ShopActivity.class);
        assertEquals(guide.getString(R.string.account_agreement_title), shop.getTitle());
        // The agreement address carries the locale and the IMEI given to App.phone; sysver is
        // empty in this environment.
        assertEquals("https://api.example/warranty/v3/agreement/query?locale=en_US&imei=860000000000024"
                + "&model=robolectric&sysver=", shadowOf((WebView) shop.findViewById(R.id.shop_view)).getLastLoadedUrl());
    }

    @Test
    public void keepsTheQuietStartBeforeTheEnd() throws Exception {
        App.phone("860000000000025");
        GuideActivity guide = App.<GuideActivity>launch().get();
        // minTimeButton opens a time picker for the quiet hours' start, set to 23:00 below.
        guide.minTimeButton.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(23, 0);
        App.press(AlertDialog.BUTTON_POSITIVE);
        // After the positive button, the start must still come before the end.
        assertTrue(WarrantyConfig.quietStart < WarrantyConfig.quietEnd);
    }

    /**
     * Text of the topmost dialog's message, where the guide's checks report what is missing.
     */
    private static String message() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }
}
