/*
 * Does the work for menu item 1, run on AppThreadPool by NavIconView. It does nothing unless the
 * nav view has a fragment and the context is a WebActivity. In that case it passes the fragment's
 * current URL, and whether its scroll state equals 1, to UrlInterceptHelper.gotoService2.
 */
package app.calendar;

import android.content.Context;

import com.vivo.space.web.WebActivity;

import app.url2.UrlInterceptHelper;

final class WebNavShareRunnable implements Runnable {
    final NavIconView popMenu;

    WebNavShareRunnable(NavIconView popMenu) {
        this.popMenu = popMenu;
    }

    @Override
    public final void run() {
        if (NavIconView.getWebNavView(popMenu).getFragment() == null) {
            return;
        }
        if (NavIconView.getContext(popMenu) instanceof WebActivity) {
            Context context = NavIconView.getContext(popMenu);
            boolean isScrolled =
                    NavIconView.getWebNavView(popMenu).getFragment().getScrollState() == 1;
            UrlInterceptHelper.gotoService2(
                    context,
                    NavIconView.getWebNavView(popMenu).getFragment().getCurrentUrl(),
                    "",
                    "",
                    isScrolled);
        }
    }
}
