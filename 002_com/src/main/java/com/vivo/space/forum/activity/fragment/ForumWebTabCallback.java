/*
 * Object serving two roles against one fragment. As a tab configurator it lets a forum fragment
 * set each tab's title by position. As a JS bridge result callback it takes a title string, logs
 * it and resets a web fragment's navigation view with it. The role in use decides whether fragment
 * must be a ForumFragment or a WebFragment.
 */
package com.vivo.space.forum.activity.fragment;

import app.web.jsbridge.JsHandlerRegistry;

import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebFragment;

public final class ForumWebTabCallback implements TabLayoutMediator.TabConfigurator, JsHandlerRegistry.ResultCallback {
    public final BaseFragment fragment;

    public ForumWebTabCallback(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // com.torviria.widget.tabs.internal.TabLayoutMediator.TabConfigurator
    public void configureTab(VTabLayoutInternal.Tab tab, int i) {
        ForumFragment.setTabTitle((ForumFragment) this.fragment, tab, i);
    }

    @Override // app.web.jsbridge.JsHandlerRegistry.ResultCallback
    public void accept(Object obj) {
        accept2(obj);
    }

    public void accept2(Object obj) {
        String str = (String) obj;
        WebFragment webFragment = (WebFragment) this.fragment;
        LogUtils.debug("WebFragment", "js refreshTitle = " + str);
        webFragment.resetNavViewState(1, str);
    }
}
