/*
 * One-argument callback that forwards to a static handler by id: id 0 hands a loaded List to the
 * forum search screen, any other id hands a keyword String to an app list view, and each returns
 * its handler's own result.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppListManagerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ForumSearchResultHandler implements Function1 {
    public final int id;
    public final KeyEvent.Callback source;

    public ForumSearchResultHandler(KeyEvent.Callback callback, int i) {
        this.id = i;
        this.source = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ForumSearchActivity.onPageLoaded((ForumSearchActivity) this.source, (List) obj);
            default:
                return AppListManagerView.onKeywordChanged((AppListManagerView) this.source, (String) obj);
        }
    }
}
