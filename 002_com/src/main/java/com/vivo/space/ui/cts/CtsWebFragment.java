/*
 * Web fragment reached through its route path that, after the base view is built, loads the URL
 * given in the "ctsLoadUrl" argument and binds the smart loading view so that a retry calls
 * refreshPage. Navigation bar adaptation is switched off, and status bar adjustment is disabled
 * before the base view is created.
 */
package com.vivo.space.ui.cts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.web.WebFragment;

@Route(path = "/app/cts_web_fragment")
public class CtsWebFragment extends WebFragment {

    @Override
    protected final boolean shouldAdaptNavBar() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        disableStatusBarAdjust();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // Nothing is loaded and no loading view is bound if there are no arguments, the root view
        // is null, or the URL is missing or empty.
        if (args != null && rootView != null) {
            String ctsLoadUrl = args.getString("ctsLoadUrl");
            if (!TextUtils.isEmpty(ctsLoadUrl)) {
                loadUrl(ctsLoadUrl);
                LogUtils.verbose("CtsWebFragment", "ready to load url:" + ctsLoadUrl);
                // The loading view is bound only after a load has started, so the retry listener
                // exists only when a URL was given.
                bindLoadingView((SmartLoadView) rootView.findViewById(R.id.smart_load_view));
                loadingView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshPage();
                    }
                });
            }
        }

        return rootView;
    }
}
