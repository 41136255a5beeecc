/*
 * Click listener for submitting an order query. It holds two edit texts, the QueryOrderUtil, three
 * text views, a context and a CtsItemListener, all fixed at construction. On each click it
 * forwards them all to the static QueryOrderUtil.b and ignores the clicked view.
 */
package com.vivo.space.service.utils;

import android.content.Context;
import android.view.View;

import app.customservice.CtsItemListener;

import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class QueryOrderSubmitListener implements View.OnClickListener {
    public final SpaceEditText orderNumberEditText;
    public final SpaceEditText codeEditText;
    public final QueryOrderUtil queryOrderUtil;
    public final SpaceTextView submitTextView;
    public final Context context;
    public final SpaceTextView tipTextView;
    public final SpaceTextView verifyTextView;
    public final CtsItemListener helper;

    public QueryOrderSubmitListener(SpaceEditText orderNumberEditText, SpaceEditText codeEditText, QueryOrderUtil queryOrderUtil, SpaceTextView submitTextView, Context context, SpaceTextView tipTextView, SpaceTextView textView, CtsItemListener helper) {
        this.orderNumberEditText = orderNumberEditText;
        this.codeEditText = codeEditText;
        this.queryOrderUtil = queryOrderUtil;
        this.submitTextView = submitTextView;
        this.context = context;
        this.tipTextView = tipTextView;
        // The constructor's textView parameter is stored as verifyTextView.
        this.verifyTextView = textView;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        SpaceTextView textView1 = verifyTextView;
        Context context1 = context;
        SpaceTextView textView = tipTextView;
        // The locals are plain aliases of the fields. In the call, tipTextView comes before
        // verifyTextView, the reverse of the order in which the aliases are declared.
        QueryOrderUtil.b(orderNumberEditText, codeEditText, queryOrderUtil, submitTextView, context1, textView, textView1, helper);
    }
}
