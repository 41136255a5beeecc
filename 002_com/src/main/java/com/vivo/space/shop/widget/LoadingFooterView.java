/*
 * Footer row for a list that shows either a spinner with a loading label or a plain text label,
 * and keeps a loading flag for callers to read through isLoading. showLoading sets the flag, while
 * showText, showLoadError and attachToRecyclerView clear it, and setLoading writes it directly.
 * The layout is inflated into this view by the field initializers, so the spinner and label exist
 * before the constructor body runs.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;
import com.vivo.space.shop.R;

public class LoadingFooterView extends LinearLayout {
    private boolean loading = false;
    /**
     * Inflating with this as root attaches the layout and returns the root, so footerView is this
     * LinearLayout itself; field initializers run after super(context), so getContext() is already
     * set here.
     */
    private View footerView = LayoutInflater.from(getContext()).inflate(R.layout.space_core_list_footer_view, this);
    private CommonLoadingCircle progressBar = footerView.findViewById(R.id.list_footer_progressbar);
    private TextView labelView = footerView.findViewById(R.id.list_footer_label_view);

    public LoadingFooterView(Context context) {
        super(context);
    }

    public void attachToRecyclerView(HeaderAndFooterRecyclerView listView) {
        loading = false;
        // The footer is added only when the adapter already holds at least one item; with a
        // missing or empty adapter nothing is attached, though the flag is still cleared.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter().getItemCount() > 0) {
            listView.addFooterView(footerView);
        }
    }

    public void showText(int resId) {
        loading = false;
        if (null != footerView) {
            progressBar.setVisibility(View.GONE);
            labelView.setText(resId);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Hides the spinner and puts back the load-more label; the short network-error toast appears
     * only when tip is true and a context exists.
     */
    public void showLoadError(boolean tip) {
        loading = false;
        if (null != footerView) {
            progressBar.setVisibility(View.GONE);
            labelView.setText(R.string.space_lib_footer_load_more);
            if (tip) {
                if (getContext() != null) {
                    com.vivo.space.lib.widget.CustomToast.makeText(getContext(), R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void showLoading() {
        loading = true;
        if (null != footerView) {
            progressBar.setVisibility(View.VISIBLE);
            labelView.setText(R.string.space_lib_footer_loading);
        }
    }
}
