/*
 * Contract for the input bar that a KeyBoardController drives: it exposes its face button and
 * content view, and receives updateButtonState calls. InputBarHelper holds static routines for
 * implementations to use. One switches the face button between the face and keyboard vector icons,
 * dimming it when it cannot be clicked. The other hides the button while the app runs in
 * split-window mode.
 */
package com.vivo.space.component.widget.input;

import android.view.View;
import android.widget.ImageView;

import com.vivo.space.lib.utils.LibExtendHelper;

import app.device.SystemInfoUtils;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;

public interface InputBar {

    final class InputBarHelper {
        public static void updateFaceButtonIcon(TextInputBar textInputBar, boolean panelVisible, boolean panelAllowed) {
            ImageView faceButton = textInputBar.getFaceButton();
            // The face icon shows unless the panel is both visible and allowed; in that case the
            // keyboard icon is shown instead.
            if (!panelVisible || !panelAllowed) {
                if (LibExtendHelper.isContextNightMode(faceButton.getContext())) {
                    // Both branches give the same result: full opacity when clickable, 0.3 when
                    // not.
                    faceButton.setAlpha(faceButton.isClickable() ? 1.0f : 0.3f);
                } else {
                    faceButton.setAlpha(faceButton.isClickable() ? 1.0f : 0.3f);
                }
                DrawableBuilder drawableBuilder = new DrawableBuilder();
                // The vector drawable is built from the face icon resource together with the two
                // alpha integer resources.
                drawableBuilder.setLightAlpha(com.google.common.base.d_2.a(com.google.common.base.e_2.a(drawableBuilder,
                        com.vivo.space.component.R.drawable.space_component_input_face_btn_vector), com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20, drawableBuilder)
                        .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
                faceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(faceButton.getContext(), drawableBuilder));
                return;
            }
            DrawableBuilder drawableBuilder2 = new DrawableBuilder();
            // Same build as above, but with the keyboard icon resource.
            drawableBuilder2.setLightAlpha(com.google.common.base.d_2.a(com.google.common.base.e_2.a(drawableBuilder2,
                    com.vivo.space.component.R.drawable.space_component_input_keyboard_btn_vector), com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20, drawableBuilder2)
                    .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
            faceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(faceButton.getContext(), drawableBuilder2));
        }

        public static void updateButtonVisibility(InputBar inputBar) {
            if (SystemInfoUtils.isInSplitWindowMode(inputBar.getFaceButton().getContext())) {
                // 8 is View.GONE, so in split-window mode the button takes no space; 0 is
                // View.VISIBLE.
                inputBar.getFaceButton().setVisibility(8);
            } else {
                inputBar.getFaceButton().setVisibility(0);
            }
        }
    }

    /**
     * KeyBoardController.updateInputBar passes its own argument first and the controller's
     * panelAllowed second.
     */
    void updateButtonState(boolean z, boolean z2);

    ImageView getFaceButton();

    View getContentView();
}
