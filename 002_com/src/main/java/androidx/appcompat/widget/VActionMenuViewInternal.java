package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.view.VMenuItemImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The library toolbar's row of menu item views. Each child's layout params name the item it
 * shows; the items kept out of the row are the stored ones.
 */
public class VActionMenuViewInternal extends LinearLayoutCompat {
    private final List<VMenuItemImpl> storeViews = new ArrayList<>();

    public VActionMenuViewInternal(Context context) {
        super(context);
    }

    public VActionMenuViewInternal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<VMenuItemImpl> getStoreViews() {
        return storeViews;
    }

    public static class LayoutParams extends LinearLayoutCompat.LayoutParams {
        public VMenuItemImpl mMenuItemImpl;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
