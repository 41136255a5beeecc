package com.vivo.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.vivo.space.phonemanual.ui.ManualWebActivity;
import com.vivo.space.ui.DeepLinkBridgeActivity;

import org.junit.Test;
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
        System.out.println("URL " + url);
        assertTrue(url, url.startsWith("https://support.example/service/manual/index?h5header=true&spacePageFrom="));
    }

    /** The launcher, its agreement accepted (the tab screen it opens is not brought up). */
    private static void agreed() throws Exception {
        App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        shadowOf(App.app()).getNextStartedActivity();
    }

    private static void deepLink(String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("space://vivo.com/deeplinkbridge?pageName=" + page));
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, intent).setup();
        App.idle();
    }
}
