/*
 * Base fragment with empty hooks for title updates, key events, page refresh, data init and
 * post-create, which subclasses override. onKeyEvent returns false, so a key is not consumed by
 * default. createSearchHeaderView builds a RecommendSearchHeaderView for subclasses to use.
 */
package com.vivo.space.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.lib.base.BaseApplication;

import screen.ScreenUtils;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenUtils.isFoldable()) {
            ScreenUtils.isInnerScreen(requireContext());
            Configuration configuration = getResources().getConfiguration();
        }
    }

    public void onTitleUpdate(String intent) {
    }

    /**
     * Overrides return true to mark the key as handled.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPageRefresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public RecommendSearchHeaderView createSearchHeaderView() {
        // Built on the application context rather than the hosting activity and with null
        // attributes, so the view gets no activity theme or XML attributes.
        return new RecommendSearchHeaderView(BaseApplication.getInstance(), null);
    }

    public void onInitData(Bundle bundle) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }
}
