/*
 * A Runnable that, when run, sets a text view's color from a color resource looked up through the
 * application's resources. It does nothing if the view is null.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.widget.TextView;

import com.vivo.space.lib.base.BaseApplication;

final class TextColorUpdater implements Runnable {
    final TextView textView;
    final int colorRes;
    TextColorUpdater(TextView tv, int colorRes) {
        this.textView = tv;
        this.colorRes = colorRes;
    }
    @Override
    public void run() {
        TextView tv = textView;
        if (tv != null) {
            tv.setTextColor(BaseApplication.getInstance().getResources().getColor(colorRes));
        }
    }
}
