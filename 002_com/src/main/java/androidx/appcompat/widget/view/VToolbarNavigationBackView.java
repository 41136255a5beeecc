/*
 * A back-arrow image button that sets its accessibility label from a string resource when it is
 * built. Each time it becomes visible, it asks the symbol icon loader to refresh the weight of its
 * current drawable. The three shorter constructors pass null attributes and zero style values down
 * to the four-argument one.
 */
package androidx.appcompat.widget.view;

import com.torviria.widget.toolbar.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.torviria.core.utils.VResUtils;

import toolbar.icons.SymbolIconLoader;

/**
 * 返回图标按钮
 */
public class VToolbarNavigationBackView extends ImageButton {

    public VToolbarNavigationBackView(Context context) {
        this(context, null);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The label is set once, at construction, and a later setContentDescription call replaces
        // it.
        setContentDescription(VResUtils.getString(mContext, R.string.torviria_vtoolbar_accessibility_back_rom14_0));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The callback also fires when an ancestor changes visibility, so showing a parent
        // container again triggers the refresh as well.
        if (visibility == VISIBLE) {
            SymbolIconLoader.refreshSymbolWeight(getDrawable());
        }
    }
}
