/*
 * Launches the app as the launcher would and checks that the guide is what shows, with the
 * register button enabled and the agreement box checked. Native graphics mode lets the decor view
 * be drawn into a real ARGB bitmap, which is saved as a PNG under target so the screen can be
 * looked at.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher's activity on screen, drawn to target/guide.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheGuide() throws Exception {
        App.phone("860000000000010");
        GuideActivity guide = App.<GuideActivity>launch().get();

        View screen = guide.getWindow().getDecorView();
        // Where a check box's animation would have ended by now.
        screen.jumpDrawablesToCurrentState();
        // After App.launch the decor view already has its laid-out size, so the bitmap matches the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/guide.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The instruction joins the logged intro and the guide text with a newline, with 3 filled
        // in as the count.
        assertEquals(guide.getString(R.string.logged_intro) + "\n" + guide.getString(R.string.screen_protection_guide_text, 3),
                ((TextView) guide.findViewById(R.id.instruction_text)).getText().toString());
        assertTrue(guide.findViewById(R.id.register_imm_btn).isEnabled());
        assertTrue(((CheckBox) guide.findViewById(R.id.user_agreement_check)).isChecked());
    }
}
