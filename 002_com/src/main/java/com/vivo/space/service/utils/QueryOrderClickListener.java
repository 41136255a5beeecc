/*
 * Click listener that keeps the order-query input field, the output views, the context and the
 * QueryOrderUtil captured at construction. On each click it passes all six unchanged to the static
 * QueryOrderUtil.a and ignores the clicked view.
 */
package com.vivo.space.service.utils;

import android.content.Context;
import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class QueryOrderClickListener implements View.OnClickListener {
    public final SpaceEditText inputEditText;
    public final QueryOrderUtil queryOrderUtil;
    public final SpaceTextView orderTextView;
    public final Context context;
    public final SpaceTextView resultTextView;
    public final SpaceTextView actionTextView;

    public QueryOrderClickListener(SpaceEditText inputEditText, QueryOrderUtil queryOrderUtil, SpaceTextView orderTextView, Context context, SpaceTextView resultTextView, SpaceTextView actionTextView) {
        this.inputEditText = inputEditText;
        this.queryOrderUtil = queryOrderUtil;
        this.orderTextView = orderTextView;
        this.context = context;
        this.resultTextView = resultTextView;
        this.actionTextView = actionTextView;
    }

    @Override
    public void onClick(View v) {
        // Argument order must match QueryOrderUtil.a's parameters: input field, util, order view,
        // context, result view, action view. The fields are final, so every click uses the same
        // instances.
        QueryOrderUtil.a(inputEditText, queryOrderUtil, orderTextView, context, resultTextView, actionTextView);
    }
}
