package colorstate;

import android.view.View;

/**
 * Told by a tab item when its selected state is about to change (before the item takes the new
 * state).
 */
public interface TabSelectListener {
    void onTabSelectChanged(View tabItem);
}
