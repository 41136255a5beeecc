/*
 * Inflates a footer for the bottom of a list, built from a loading circle and a tips text, and
 * wraps it inside this LinearLayout. Only the loading container is kept in a field.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;

/**
 * 列表滑动到底部显示loading...
 *
 */
public class ListViewFooter extends LinearLayout {
    private View loadingView;

    public ListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null root gives the child no layout params, which is why they are set
        // explicitly after addView.
        LinearLayout lin = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.space_lib_view_list_footer, null);
        addView(lin);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        lin.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        loadingView = lin.findViewById(R.id.loading_footview);
        CommonLoadingCircle footLoadingView = (CommonLoadingCircle) lin
                .findViewById(R.id.footview_circleloadingview);
        TextView footTipsView = (TextView) lin
                .findViewById(R.id.footview_load_tips);
    }
}
