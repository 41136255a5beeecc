package listitemapi;

import android.util.SparseArray;
import android.view.View;

/**
 * What a list item keeps on a ROM its own layout doesn't support (the item then builds no
 * views): the accessory views callers hand it, by slot, so they can be read back.
 */
public abstract class FallbackBase implements ListItemApi, FallbackListener {
    private final SparseArray<View> accessoryViews = new SparseArray<>();

    @Override
    public void setAccessoryView(int accessoryType, View view) {
        if (view == null) {
            accessoryViews.remove(accessoryType);
        } else {
            accessoryViews.put(accessoryType, view);
        }
    }

    public View getAccessoryView(int accessoryType) {
        return accessoryViews.get(accessoryType);
    }
}
