package hover;

import android.view.PointerIcon;
import android.view.View;

import java.util.ArrayList;

/**
 * A view that lists its own hover targets for the toolbar's hover scene, with each target's
 * width and height in dp at the same index.
 */
public interface HoverTargetProvider {
    void collectHoverTargets(View layout, ArrayList<View> views, ArrayList<Integer> widths, ArrayList<Integer> heights);

    final class TargetCollector {
        private TargetCollector() {
        }

        /**
         * Gives each collected target the hover pointer icon (system icon 1000) that the toolbar
         * helper gives the plain views it collects itself.
         */
        public static void collect(ArrayList<View> views, View layout) {
            PointerIcon icon = PointerIcon.getSystemIcon(layout.getContext(), 1000);
            for (View view : views) {
                if (view != null) {
                    view.setPointerIcon(icon);
                }
            }
        }
    }
}
