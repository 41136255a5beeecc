/*
 * Opens PopupWin directly with the extras other apps send and checks the dialog it shows at once.
 * With qualifyCode 1 the text adds the protection intro for validDay days, and the agreement box
 * gates the neutral button that opens the guide. With 0 only the logged intro shows, and
 * cancelling posts a reminder notification. Both paths end with the popup finishing.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The registration popup that other apps open with "qualify", "validDay" and "qualifyCode". */
@RunWith(RobolectricTestRunner.class)
public class PopupWinTest {

    @Test
    public void offersRegisteringAndOpensTheGuide() throws Exception {
        PopupWin popup = open(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // validDay 5 fills the count in screen_protection_intro_text, which is joined to the
        // logged intro by a newline.
        assertEquals(popup.getString(R.string.logged_intro) + "\n" + popup.getString(R.string.screen_protection_intro_text, 5),
                ((TextView) dialog.findViewById(R.id.popwin_content)).getText().toString());
        // Opening the popup broadcasts FINISHEWACTIVITY, the action ReceiversTest shows closing an
        // open user-info form.
        assertTrue(App.shadowApp().getBroadcastIntents().stream()
                .anyMatch(sent -> "com.vivo.branotro.FINISHEWACTIVITY".equals(sent.getAction())));

        CheckBox agree = (CheckBox) dialog.findViewById(R.id.user_agreement_check);
        // Checking and then unchecking shows the button follows the box both ways, not only on its
        // first change.
        agree.setChecked(true);
        agree.setChecked(false);
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isEnabled());
        agree.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        Intent guide = App.shadowApp().getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("popup_activate", false));
        assertTrue(guide.getBooleanExtra("from_notification", false));
        // The source is stored in Settings.System as the string "1", not passed in the intent.
        assertEquals("1", Settings.System.getString(popup.getContentResolver(), "bbk_branotro_from"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void withoutTheOfferItRemindsWhenCancelled() throws Exception {
        PopupWin popup = open(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(popup.getString(R.string.logged_intro),
                ((TextView) dialog.findViewById(R.id.popwin_content)).getText().toString());

        // cancel() runs the dialog's cancel listener, which dismiss() would not; idling lets the
        // notification post.
        dialog.cancel();
        App.idle();
        // 10001 is the id the reminder is posted under; RulesTest's background results use 10010.
        assertEquals(popup.getString(R.string.statusbar_popwin_reminder), shadowOf(shadowOf(
                popup.getSystemService(NotificationManager.class)).getNotification(10001)).getContentTitle());
        assertTrue(popup.isFinishing());
    }

    private static PopupWin open(int qualifyCode) throws Exception {
        App.phone("860000000000051");
        // setClassName with the app's context gives the intent this app's package, so it resolves
        // to PopupWin.
        Intent intent = new Intent().setClassName(App.app(), PopupWin.class.getName())
                .putExtra("qualify", true).putExtra("validDay", 5).putExtra("qualifyCode", qualifyCode);
        return Robolectric.buildActivity(PopupWin.class, intent).setup().get();
    }
}
