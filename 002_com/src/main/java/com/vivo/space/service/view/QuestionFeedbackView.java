/*
 * Renders a feedback footer with two links. Tapping the first text view opens the FAQ screen. The
 * second shows a prefix followed by a colored, underline-free phrase, and tapping that phrase
 * routes to the custom-service screen with the bound item's question as the search key.
 * onFinishInflate wires both links, so the bound item is only read later, at tap time.
 */
package com.vivo.space.service.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.d_2;

import bridge.BridgeCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.service.R;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import com.vivo.space.utils.CommonStartHelper;
import route.RouterHelper;

public class QuestionFeedbackView extends SpaceServiceItemView implements View.OnClickListener {

    private TextView nowFeedbackView;
    private TextView otherFeedbackView;
    /**
     * Kept from the constructor and used for resources, for starting the FAQ screen and as the
     * navigation context inside the span's click handler.
     */
    private Context context;

    public QuestionFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public QuestionFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Fires only for nowFeedbackView, the one view registered with this listener in
     * onFinishInflate.
     */
    @Override
    public final void onClick(View v) {
        BridgeCenter.getBridge();
        CommonStartHelper.startFaq(context);
    }

    @Override
    protected final void onFinishInflate() {
        nowFeedbackView = findViewById(R.id.question_detail_item_feedback_now);
        otherFeedbackView = findViewById(R.id.question_detail_feedback_other);
        nowFeedbackView.setOnClickListener(this);
        // The trailing space belongs to the prefix, so the span's start offset (the prefix length)
        // falls just after it.
        String feedbackBefore = context.getResources().getString(R.string.space_service_question_feedback_start_text) + " ";
        String startText = context.getResources().getString(R.string.space_service_question_feedback_chat_service);

        // Without LinkMovementMethod the TextView never passes taps to the clickable span, and the
        // phrase would render but do nothing.
        otherFeedbackView.setMovementMethod(LinkMovementMethod.getInstance());
        // The span bounds below are computed from the lengths of feedbackBefore and startText, so
        // they assume this text is the prefix followed directly by the phrase.
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                d_2.b(feedbackBefore, startText));
        // A null URL is fine because the overridden onClick does the navigation instead of
        // URLSpan's default URL handling.
        ssb.setSpan(new URLSpanNoUnderline(null, context.getResources().getColor(com.vivo.space.lib.R.color.color_456fff)) {
            @Override
            public final void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "2");
                // The bound item must be a QuestionDetailItem; any other type throws
                // ClassCastException when the phrase is tapped, not when the view is bound.
                bundle.putString("searchKey", ((QuestionDetailItem) getBoundItem()).getQuestion());
                bundle.putBoolean("showSearchKey", true);

                Context context = QuestionFeedbackView.this.context;
                RouterHelper.getInstance().getClass();
                // Builds the route to "/service/custom_service_activity" with intentFrom 106 and
                // intentFlag true, then attaches the bundle of source, search key and
                // showSearchKey.
                Postcard postcard = RouterHelper.build("/service/custom_service_activity").withInt(
                                "intentFrom", 106).withBoolean("intentFlag", true);
                // 如果带了intentData，则做数据传送
                String intentData = null;
                if (!TextUtils.isEmpty(intentData)) {
                    postcard.withString("intentData", intentData);
                }
                // 如果带了intentBundle，则做Bundle数据传送
                postcard.withBundle("intentBundle", bundle);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the application context.
                if (!(context instanceof Activity)) {
                    // 如果不是Activity，则添加新任务标记
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                postcard.navigation(context);
            }
        }, feedbackBefore.length(),
                (feedbackBefore + startText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        otherFeedbackView.setText(ssb);
        super.onFinishInflate();
    }
}
