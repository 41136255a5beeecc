/*
 * Shows one feedback choice as a tappable text chip and passes each tap on to the
 * ServiceEvaluationItemView held in evaluationItemView. In evaluateMode a tap reports whether the
 * chip's text is the "deal" string. Otherwise a tap flips selected, restyles the chip and reports
 * the chip's text with its new state.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.widget.customservice.ServiceEvaluationItemView;

/***
 * 一组问题之一
 */
public class FeedBackQuestionItemView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ComCompleteTextView selectWordText;
    /**
     * The owner must assign this before the chip can be tapped, because onClick calls it without a
     * null check.
     */
    public ServiceEvaluationItemView evaluationItemView;

    /**
     * Setting this field directly does not change the look; updateStyle must be called afterwards.
     */
    public boolean selected;

    //处理方式/解决情况
    public boolean evaluateMode;

    public FeedBackQuestionItemView(Context context) {
        super(context);
        initView(context);
    }

    public FeedBackQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedBackQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the layout is inflated and the click listener is
     * attached however the view is created.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_feedback_selection_item, this, true);
        selectWordText = findViewById(com.vivo.space.service.R.id.select_word_text);
        LibExtendHelper.setNightMode(0, selectWordText);
        selectWordText.setOnClickListener(this);

    }

    /**
     * Night mode is read at each call, so a theme change only shows after updateStyle runs again.
     */
    public final void updateStyle() {
        if (selected) {
            selectWordText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.white));
            // This setter is given drawable resource ids, both here and in the unselected branch.
            selectWordText.setBorderColor(com.vivo.space.service.R.drawable.space_service_feedback_item_selected_bg);
        } else {
            selectWordText.setBorderColor(LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.service.R.drawable.space_service_feedback_item_unselected_bg_dark : com.vivo.space.service.R.drawable.space_service_feedback_item_unselected_bg);
            selectWordText.setTextColor(getResources().getColorStateList(LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_333333));
        }
    }


    /**
     * In evaluate mode this text also decides the tap result, because onClick compares it with the
     * deal string.
     */
    public final void setSelectText(String text) {
        selectWordText.setText(text);
    }


    @Override
    public final void onClick(View v) {
        if (evaluateMode) {
            // The match must be exact. Any other text, such as the other choice's label, gives
            // false.
            boolean dealStatus = selectWordText.getText().toString().equals(context.getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_feedback_text_deal));
            selectWordText.getText().toString();
            evaluationItemView.toggleDealStatus(dealStatus);
        } else {
            // The flip comes before the restyle and the callback, so both see the new value.
            selected = !selected;
            updateStyle();
            evaluationItemView.onSelectReason(selectWordText.getText().toString(), selected);
        }

    }

}
