/*
 * Launches the start activity, then draws its window and the latest dialog's window into one
 * bitmap saved as target/logo.png. The dialog is placed the way its gravity would put it, with a
 * dim layer in between when its flags ask for one. Only after the file is written does the test
 * check that the dialog is showing and carries the privacy title and agree text. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.ui.LogoActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start on a fresh install: the launcher's activity with its privacy agreement, drawn to target/logo.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherAsksForThePrivacyAgreement() throws Exception {
        LogoActivity logo = App.launch().get();
        // Taken straight after launch, so the test relies on the launch itself having opened the
        // agreement dialog.
        Dialog agreement = ShadowDialog.getLatestDialog();

        View screen = logo.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The dialog's window over the activity's, where its gravity puts it, with its dim behind.
        View panel = agreement.getWindow().getDecorView();
        WindowManager.LayoutParams attrs = agreement.getWindow().getAttributes();
        Rect frame = new Rect();
        // Example: a centered 600x400 panel in a 1080x1920 bitmap gets frame left 240 and top 760.
        Gravity.apply(attrs.gravity, panel.getWidth(), panel.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame);
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            // Painted before the panel so only the activity beneath is darkened; a dimAmount of
            // 0.6 gives alpha 153.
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
