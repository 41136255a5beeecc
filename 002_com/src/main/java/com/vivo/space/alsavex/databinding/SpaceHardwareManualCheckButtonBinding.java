/*
 * Binds an already inflated ManualCheckButtonView. bind checks that three SpaceVButton children
 * exist by id, then wraps only the root view. The buttons are looked up purely as a presence
 * check, so callers reach them through the returned root. getButtonView and getRoot return the
 * same object, typed as ManualCheckButtonView and as View respectively.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.fenlalin.manualcheck.ManualCheckButtonView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceHardwareManualCheckButtonBinding implements ViewBinding {
    @NonNull
    private final ManualCheckButtonView rootView;

    private SpaceHardwareManualCheckButtonBinding(@NonNull ManualCheckButtonView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public final ManualCheckButtonView getButtonView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * A missing button stops the checks with id set to that button's id and throws a
     * NullPointerException naming it. If all three are found, the cast can still throw
     * ClassCastException when rootView is not a ManualCheckButtonView.
     */
    @NonNull
    public static SpaceHardwareManualCheckButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sound_noise;
            SpaceVButton soundNoise = ViewBindings.findChildViewById(rootView, id);
            if (soundNoise == null) {
                break missingId;
            }

            id = R.id.sound_small;
            SpaceVButton soundSmall = ViewBindings.findChildViewById(rootView, id);
            if (soundSmall == null) {
                break missingId;
            }

            id = R.id.sound_suc;
            SpaceVButton soundSuc = ViewBindings.findChildViewById(rootView, id);
            if (soundSuc == null) {
                break missingId;
            }

            return new SpaceHardwareManualCheckButtonBinding((ManualCheckButtonView) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
