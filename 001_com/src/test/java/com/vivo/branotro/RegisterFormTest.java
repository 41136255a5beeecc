/*
 * Fills in the user-info form and checks what it accepts, how it formats the birthday and what it
 * stores. The first test reaches the form the way a user does, through registration and the
 * success page. The second opens it alone with App.open and submits bad values, reading each
 * rejection from the latest toast. pickBirthday goes through the form's own BBKDatePickerDialog,
 * so the date text checked is the form's formatting.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vivo.app.BBKDatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/** The user-info form that the success page opens after registering. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFormTest {

    @Test
    public void submitsNameGenderAndBirthday() throws Exception {
        App.register("860000000000031");
        App.next(RegistSuccessActivity.class);
        RegisterBranotroActivity form = App.next(RegisterBranotroActivity.class);

        ((EditText) form.findViewById(R.id.person_name_input_edittext)).setText(" Ann Lee ");
        ((RadioGroup) form.findViewById(R.id.sex_rg)).check(R.id.radio_man);
        // DatePicker months count from 0, so month 2 shows as 3 in "1990-3-7", with no zero
        // padding.
        pickBirthday(form, 1990, 2, 7);
        assertEquals("1990-3-7", ((TextView) form.findViewById(R.id.birthday_tv)).getText().toString());
        form.findViewById(R.id.commit_btn).performClick();
        App.idle();

        assertEquals(form.getString(R.string.regist_success_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(2, Settings.System.getInt(form.getContentResolver(), "com.vivo.branotro.userinfo_state"));
        // The JSON keeps the name without its surrounding spaces, an empty mobile at home, and
        // user_sex "1" for the man button.
        assertEquals("{\"user_name\":\"Ann Lee\",\"mobile\":\"\",\"user_sex\":\"1\",\"user_birth\":\"1990-3-7\"}",
                Settings.System.getString(form.getContentResolver(), "com.vivo.branotro.userinfo"));
        assertTrue(form.isFinishing());
    }

    /**
     * The th qualifier gives a Thai locale, which SystemUtils.usesBuddhistEra reads for the
     * birthday check at the end.
     */
    @Test
    @Config(qualifiers = "th")
    public void rejectsEmptyOrWrongFields() throws Exception {
        RegisterBranotroActivity form = App.open(RegisterBranotroActivity.class, "860000000000032");
        assertEquals(form.getString(R.string.name_required), submit(form, "", ""));
        // R2-D2 fails BranotroUtils.isInvalidName because its digits are not letters, spaces or
        // joining marks.
        assertEquals(form.getString(R.string.name_required_right), submit(form, "R2-D2", ""));
        // A birthday in the future is refused by a toast as soon as it is picked, before any
        // submit.
        pickBirthday(form, 2999, 0, 1);
        assertEquals(form.getString(R.string.birthday_invalid), ShadowToast.getTextOfLatestToast());

        // Abroad the phone number is asked for, and Thai years count from the Buddhist era.
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        form = App.open(RegisterBranotroActivity.class, "860000000000032");
        assertEquals(form.getString(R.string.mobile_required), submit(form, "Ann", ""));
        // A number of five digits is still refused after its surrounding spaces.
        assertEquals(form.getString(R.string.phone_required_right), submit(form, "Ann", " 12345 "));
        pickBirthday(form, 1990, 2, 7);
        // 1990 plus the Buddhist era's 543 gives 2533, and month index 2 shows as 3.
        assertEquals("2533-3-7", ((TextView) form.findViewById(R.id.birthday_tv)).getText().toString());
    }

    private static void pickBirthday(RegisterBranotroActivity form, int year, int month, int day) {
        form.findViewById(R.id.birth_day_preference).performClick();
        ((BBKDatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(year, month, day);
        // The positive button applies the picked date; App.press idles, so the form's update lands
        // before callers read it.
        App.press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Sets both fields each time so no earlier value carries over; the returned toast stays the
     * previous one if the click raised none.
     */
    private static String submit(RegisterBranotroActivity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.person_name_input_edittext)).setText(name);
        ((EditText) form.findViewById(R.id.person_phone_input_edittext)).setText(phone);
        form.findViewById(R.id.commit_btn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
