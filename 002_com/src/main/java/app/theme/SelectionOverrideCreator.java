/*
 * Groups three unrelated pieces: a StringBuilder helper, a button callback that only writes a
 * debug log, and a Bundleable.Creator that hands bundle restoring to ExoPlayer's
 * DefaultTrackSelector.SelectionOverride creator.
 */
package app.theme;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.vivo.space.lib.utils.LogUtils;

import hover.ButtonAction;

public final class SelectionOverrideCreator implements Bundleable.Creator, ButtonAction {
    /**
     * Appends the integer, the separator, then both strings with nothing between them; a null
     * Integer appends "null".
     */
    public static void appendFields(Integer f_explicitAllowAdaptiveSelection, String separator, String alertCloseClick, String defaultLooperChangeToast, StringBuilder sb) {
        sb.append(f_explicitAllowAdaptiveSelection);
        sb.append(separator);
        sb.append(alertCloseClick);
        sb.append(defaultLooperChangeToast);
    }

    @Override // hover.ButtonAction
    public void onButtonClick() {
        LogUtils.debug("ServicePeopleGuideDialog", "click left btn");
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);
    }
}
