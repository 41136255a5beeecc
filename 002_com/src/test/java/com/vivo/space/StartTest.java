package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.ui.LogoActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start on a fresh install: the launcher's activity with its privacy agreement, drawn to target/logo.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Robolectric turns the native libraries' loads in the classes it instruments into no-ops (a host JVM
// can't load the phone's .so files): MMKV's store has its stand-in, the EGL hook library needs none
// past Android 9.
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.vivo.space.apm.module")
public class StartTest {

    @Test
    public void launcherAsksForThePrivacyAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();

        View screen = logo.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The dialog's window over the activity's, where its gravity puts it, with its dim behind.
        View panel = agreement.getWindow().getDecorView();
        WindowManager.LayoutParams attrs = agreement.getWindow().getAttributes();
        Rect frame = new Rect();
        Gravity.apply(attrs.gravity, panel.getWidth(), panel.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame);
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawARGB((int) (attrs.dimAmount * 255), 0, 0, 0);
        }
        canvas.translate(frame.left, frame.top);
        panel.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/logo.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertTrue(agreement.isShowing());
        VDialog dialog = (VDialog) agreement;
        assertEquals(logo.getString(com.vivo.space.lib.R.string.space_lib_private_dialog_title), dialog.h().getText().toString());
        assertEquals(logo.getString(com.vivo.space.lib.R.string.space_lib_agree), dialog.f(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
