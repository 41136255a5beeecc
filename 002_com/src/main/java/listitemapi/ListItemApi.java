package listitemapi;

import android.view.View;

/**
 * A list item that shows a caller's view in one of its accessory slots (4 is the end slot).
 */
public interface ListItemApi {
    void setAccessoryView(int accessoryType, View view);
}
