/*
 * Callback contract reporting an activity event with its hook name and page tag.
 */
package app.lifecycle2;

import android.app.Activity;

/**
 * Activity事件回调接口
 */
public interface ActivityCallback {
    void onEvent(Activity activity, String hookName, int currentPageTag);
}
