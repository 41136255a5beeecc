package callback;

import android.view.View;

/**
 * Implemented by the adapter of a pager inside a VCoordinatorLayout: it hands the layout the view
 * of the page shown now, in which the layout looks for its scroll view.
 */
public interface IVCommonLayoutViewpagerSwitchBlurCallback {
    View getCurrentPageView();
}
