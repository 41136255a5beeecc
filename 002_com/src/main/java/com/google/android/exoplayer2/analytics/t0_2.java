/*
 * Holds a view r and a second reference s for two roles. When the PAG file finishes loading, s as
 * the activity bean and r as the PagLayout go with the file to postOnPagFileLoaded. As a
 * listener-set event, r and s (cast to Exception) go with the listener to a static helper.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.ui.floatingwindow.data.ActivityBean;
import com.vivo.space.widget.pag.PagLayout;

import org.libpag.PAGFile;

public final class t0_2 implements ListenerSet.Event, PAGFile.LoadListener {
    public final Object r;
    public final Object s;

    public t0_2(Object view, Object bean) {
        this.r = view;
        this.s = bean;
    }

    @Override // org.libpag.PAGFile.LoadListener
    public final void onLoad(PAGFile pAGFile) {
        PagLayout.postOnPagFileLoaded((ActivityBean) s, (PagLayout) r, pAGFile);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        a_2.m0((AnalyticsListener.a_2) r, (Exception) s, (AnalyticsListener) listener);
    }
}
