/*
 * Inflates the manual web screen's layout and holds typed references to its root ConstraintLayout,
 * loading view and web view, failing at inflate time if either child is absent.
 */
package com.vivo.space.phonemanual.databinding;

import com.vivo.space.phonemanual.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceManualWebActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final CommonWebView webView;

    private SpaceManualWebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SmartLoadView loadView, @NonNull CommonWebView webView) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.webView = webView;
    }

    @NonNull
    public static SpaceManualWebActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must set getRoot as its content
        // itself.
        View v = layoutInflater.inflate(R.layout.space_manual_web_activity, null, false);
        // id always holds the last id looked up, so the exception names the view that is missing:
        // if load_view is found but web_view is not, the message names web_view.
        int id = R.id.load_view;
        SmartLoadView smartLoadView = (SmartLoadView) ViewBindings.findChildViewById(v, id);
        if(smartLoadView != null) {
            id = R.id.web_view;
            CommonWebView commonWebView = (CommonWebView) ViewBindings.findChildViewById(v, id);
            if(commonWebView != null) {
                return new SpaceManualWebActivityBinding(((ConstraintLayout)v), smartLoadView, commonWebView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
