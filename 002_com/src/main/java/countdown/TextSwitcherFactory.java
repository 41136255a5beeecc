/*
 * Supplies child views for a ViewSwitcher. Type 0 casts the switcher to AutoFlipTextViewContainer
 * and builds a flip view from it; any other type casts it to AutoTextView and builds a text view
 * from it.
 */
package countdown;

import android.view.View;
import android.widget.ViewSwitcher;

import com.vivo.space.lib.widget.torviria.AutoTextView;
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer;

public final class TextSwitcherFactory implements ViewSwitcher.ViewFactory {
    public final ViewSwitcher switcher;
    public final int type;

    public TextSwitcherFactory(ViewSwitcher switcher, int type) {
        this.type = type;
        this.switcher = switcher;
    }

    @Override
    public final View makeView() {
        switch (this.type){
            case 0:
                return AutoFlipTextViewContainer.createFlipView((AutoFlipTextViewContainer) switcher);
            default:
                return AutoTextView.createTextView((AutoTextView) switcher);
        }

    }
}
