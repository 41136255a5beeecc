/*
 * Checks whether the popup's list can scroll in either direction and, only when that answer
 * changes, stores it on the popup window. The new answer is then passed to the list's
 * setSpringEffect method by reflection, and the adapter is refreshed when scrolling becomes
 * possible.
 */
package com.torviria.widget.popup;

import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.torviria.core.utils.VReflectionUtils;

final class SpringEffectScrollRunnable implements Runnable {

    final VListPopupWindow popupWindow;
    final ListView listView;

    SpringEffectScrollRunnable(VListPopupWindow popupWindow, ListView listView) {
        this.popupWindow = popupWindow;
        this.listView = listView;
    }

    @Override
    public final void run() {
        boolean isScrollable = listView.canScrollVertically(1) || listView.canScrollVertically(-1);
        // Compares against the last stored result, so repeated runs with an unchanged list do no
        // reflection call and no refresh.
        if (popupWindow.listScrollable == isScrollable) {
            return;
        }

        popupWindow.listScrollable = isScrollable;
        // Called by name through reflection, so it only has effect on list views that provide a
        // setSpringEffect(boolean) method.
        VReflectionUtils.invokeMethod(listView, "setSpringEffect", new Class[]{boolean.class}, new Object[]{popupWindow.listScrollable});
        // Only the change to scrollable triggers a refresh; a list that stops scrolling keeps its
        // current rows.
        if (isScrollable) {
            Adapter adapter = listView.getAdapter();
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }
}
