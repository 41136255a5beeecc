package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vivo.space.imagepicker.picker.activity.ImagePickerActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture picker as the app's own launcher opens it (the user has let the app read the phone's media). */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Test
    public void pickerOpensForPictures() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        shadowOf(App.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        new PickerLauncher(tab).createSession(PickerExtensions.IMAGE_EXTENSIONS).getPicker().launchPicker();
        Intent intent = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        App.idle();

        Fragment list = picker.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.requireView().findViewById(com.vivo.space.imagepicker.picker.R.id.media_container).getVisibility());
        assertFalse(picker.isFinishing());
    }
}
