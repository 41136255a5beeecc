/*
 * Registers a phone, opens the success page it leads to and follows both of that page's ends. With
 * no protection bought, the shop area shows and its button hands an address to another app's web
 * view. After a purchase posted straight to the server, only the details area shows, and it opens
 * InstructionDetailActivity.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The success page, its hand-over to the main app's web page and the protection details. */
@RunWith(RobolectricTestRunner.class)
public class SuccessTest {

    @Test
    public void handsTheShopOverToTheMainAppsWebPage() throws Exception {
        App.register("860000000000041");
        RegistSuccessActivity success = App.next(RegistSuccessActivity.class);
        assertEquals(View.VISIBLE, success.protectionShopArea.getVisibility());
        // The same count of 3 appears in the guide's text in StartTest.
        assertEquals(success.getString(R.string.screen_protection_date_left_infos, 3),
                ((TextView) success.findViewById(R.id.date_left_infos)).getText().toString());

        success.findViewById(R.id.go_to_screen_protection_shop).performClick();
        // The shop opens through an action and a package name, not through a class of this app.
        Intent web = App.shadowApp().getNextStartedActivity();
        assertEquals("com.vivo.space.webView", web.getAction());
        assertEquals("com.vivo.space", web.getPackage());
        // The address handed over carries the registered IMEI.
        assertEquals("https://warranty-service.example/shop/protection?direct=1&imei=860000000000041",
                web.getStringExtra("com.vivo.space.ikey.WEB_URL"));
    }

    @Test
    public void boughtProtectionOpensItsDetails() throws Exception {
        App.register("860000000000042");
        // The purchase goes straight to the server, outside the app, so the success page opened
        // next can only learn of it from the server.
        HttpURLConnection pay = (HttpURLConnection) new URL(
                "https://warranty-service.example/shop/protection/pay?imei=860000000000042").openConnection();
        pay.setRequestMethod("POST");
        // 200 confirms the server took the payment before the success page asks.
        assertEquals(200, pay.getResponseCode());

        RegistSuccessActivity success = App.next(RegistSuccessActivity.class);
        assertEquals(View.GONE, success.protectionShopArea.getVisibility());
        assertEquals(View.VISIBLE, success.protectionInfosArea.getVisibility());
        success.findViewById(R.id.go_to_screen_protection_infos).performClick();

        InstructionDetailActivity details = App.next(InstructionDetailActivity.class);
        assertEquals(success.getString(R.string.screen_protection_detail_title), details.getTitle());
        // The details text states the date the protection runs until.
        assertTrue(details.contentText.getText().toString().contains("Protected until"));
    }
}
