/*
 * Shows the like and dislike controls under a FAQ answer and reports the choice. A like records
 * state 0 at once, while a dislike reveals reason tags and records state 1 only after a reason is
 * tapped. Each recorded state is set on the QuestionDetailItem, saved in CachePreferences under a
 * key ending in the question id, and passed to the activity's ReasonSelectListener. Requests go
 * out through executeRequest, which keeps one NetConnectTask field, and bindWithListener does its
 * work only on the view's first bind, hiding the whole view when the item's state is not -1.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import app.obveto.NetConnectTask;
import app.service.adapter.ItemActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionEvaluateView extends SpaceServiceItemView implements View.OnClickListener {

    private LinearLayout firstRowContainer;
    private LinearLayout secondRowContainer;
    private RelativeLayout reasonContainer;
    private TextView goodView;
    private TextView badView;
    private FrameLayout goodContainer;
    private FrameLayout badContainer;
    private QuestionDetailItem questionItem;
    /**
     * Cast from the listener given to bindWithListener, so that listener must be a
     * ReasonSelectListener or null.
     */
    private QuestionDetailActivity.ReasonSelectListener reasonListener;
    /**
     * Latest request and its address, which executeRequest compares against to decide whether to
     * cancel.
     */
    private NetConnectTask evaluateTask;
    private String lastUrl;
    private TextView tipsView;
    /**
     * Scratch lists for splitting reasons into two rows; they are filled and cleared within
     * bindWithListener.
     */
    private ArrayList firstRowReasons;
    private ArrayList secondRowReasons;
    /**
     * Makes bindWithListener one-shot per view instance, so later binds keep the current buttons
     * and tags.
     */
    private boolean firstBind = true;
    private Context context;

    public QuestionEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuestionEvaluateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Each reason view's tag is the Map.Entry set in fillReasonRow, and its key is the reason id
     * sent. Once a reason is picked, the panel is hidden and the dislike thanks text is shown.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map.Entry<Integer, String> item = (Map.Entry<Integer, String>) v.getTag();
            int reasonId = item.getKey();
            QuestionEvaluateView.this.submitReason(reasonId);
            reasonContainer.setVisibility(INVISIBLE);
            tipsView.setText(context.getResources().getString(com.vivo.space.service.R.string.space_service_question_thanks_for_evaluate_bad));
        }
    };

    /**
     * 打点接口  评论 reasonId
     */
    private void submitReason(int reasonId) {
        // The reason request is sent only in a Chinese locale, but the state is saved and the
        // listener told in every locale.
        if (ServiceCommonUtil.isChineseLocale(context)) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("questionId", String.valueOf(questionItem.getQuestionId()));
            paramMap.put("reasonId", String.valueOf(reasonId));
            String url = "https://portal.example/service/portal-api/feedback-reason";
            executeRequest(url, paramMap);
        }
        questionItem.setEvaluateState(1);
        CachePreferences.getInstance().putInt("com.vivo.space.service.spkey.QUESTION_EVALUATE_STATE_" + questionItem.getQuestionId(), 1);

        if (reasonListener != null) {
            reasonListener.onIndexSelected(1);
        }
    }

    /**
     * Replaces a row's children with one single-line, end-ellipsized tag per entry; each tag
     * carries its entry as its tag and shares reasonClickListener. A null or empty list leaves the
     * row untouched and does not make it visible. In a Chinese locale tags are capped at dp104
     * wide, and every tag after the first gets a dp5 left gap.
     */
    private void fillReasonRow(LinearLayout rowContainer, ArrayList reasons) {
        if (reasons == null || reasons.size() <= 0) {
            return;
        }
        rowContainer.removeAllViews();
        Context context = this.context;
        Resources res = context.getResources();
        for (int i = 0; i < reasons.size(); i++) {
            Map.Entry<Integer, String> item = (Map.Entry<Integer, String>) reasons.get(i);
            ComCompleteTextView reasonTag = new ComCompleteTextView(context);
            reasonTag.setOutlineEnabled(true);
            reasonTag.setBorderColor(com.vivo.space.service.R.drawable.space_service_question_reason_tab_bg);
            int padding_LTRB = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7);
            reasonTag.setPadding(padding_LTRB, res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5), padding_LTRB, res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5));
            reasonTag.setGravity(Gravity.CENTER);
            if (ServiceCommonUtil.isChineseLocale(context)) {
                reasonTag.setMaxWidth(res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp104));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                lp.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5);
            }
            reasonTag.setLayoutParams(lp);
            reasonTag.setText(item.getValue());
            reasonTag.setLines(1);
            reasonTag.setSingleLine();
            reasonTag.setEllipsize(TextUtils.TruncateAt.END);
            reasonTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9));
            reasonTag.setTextColor(res.getColorStateList(com.vivo.space.service.R.color.space_service_question_reason_color_selector));
            reasonTag.setTag(item);
            reasonTag.setOnClickListener(reasonClickListener);
            reasonTag.setShadowEnabled(true);
            rowContainer.addView(reasonTag);
        }
        rowContainer.setVisibility(VISIBLE);
    }

    /**
     * State -1 changes nothing, and 0 hides the dislike button and shows the filled like icon. Any
     * other value hides the like button and shows the filled dislike icon. In both shown cases the
     * reason panel is hidden and the tip shows thanks text, which callers may overwrite.
     */
    private void showEvaluateState(int state) {
        if (state == -1) {
            return;
        }
        reasonContainer.setVisibility(INVISIBLE);
        tipsView.setVisibility(VISIBLE);
        Context context = this.context;
        if (state == 0) {//like
            badContainer.setVisibility(GONE);
            Drawable goodDrawable = context.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_question_evaluate_good_enable);
            goodDrawable.setBounds(0, 0, goodDrawable.getIntrinsicWidth(), goodDrawable.getIntrinsicHeight());
            goodView.setCompoundDrawables(null, goodDrawable, null, null);
            goodView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            tipsView.setText(com.vivo.space.service.R.string.space_service_question_thanks_for_evaluate_good);
            // The label is cleared so only the icon remains.
            goodView.setText("");
        } else {//dislike
            goodContainer.setVisibility(GONE);
            Drawable badDrawable = context.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_question_evaluate_bad_enable);
            badDrawable.setBounds(0, 0, badDrawable.getIntrinsicWidth(), badDrawable.getIntrinsicHeight());
            badView.setCompoundDrawables(null, badDrawable, null, null);
            badView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            tipsView.setText(com.vivo.space.service.R.string.space_service_question_thanks_for_evaluate_bad);
            badView.setText("");
        }
    }

    @Override
    protected final void onFinishInflate() {
        // Both buttons route to this view's onClick, and these views must exist before
        // bindWithListener or onClick runs.
        badContainer = (FrameLayout) findViewById(com.vivo.space.service.R.id.question_detail_evaluate_bad_container);
        goodContainer = (FrameLayout) findViewById(com.vivo.space.service.R.id.question_detail_evaluate_good_container);
        goodView = (TextView) findViewById(com.vivo.space.service.R.id.question_detail_evaluate_good);
        badView = (TextView) findViewById(com.vivo.space.service.R.id.question_detail_evaluate_bad);
        reasonContainer = (RelativeLayout) findViewById(com.vivo.space.service.R.id.question_evaluate_reason_container);
        firstRowContainer = (LinearLayout) findViewById(com.vivo.space.service.R.id.question_evaluate_reasons_first);
        secondRowContainer = (LinearLayout) findViewById(com.vivo.space.service.R.id.question_evaluate_reasons_second);
        tipsView = (TextView) findViewById(com.vivo.space.service.R.id.question_evaluate_tips);
        badView.setOnClickListener(this);
        goodView.setOnClickListener(this);
        firstRowReasons = new ArrayList();
        secondRowReasons = new ArrayList();
        super.onFinishInflate();
    }

    @Override
    public final void bindWithListener(final BaseItem item, int position, boolean loadMoreViewVisible,
                                       ItemActionListener listener) {
        super.bindWithListener(item, position, loadMoreViewVisible, listener);
        if (!firstBind) {
            return;
        }
        firstBind = false;
        reasonListener = (QuestionDetailActivity.ReasonSelectListener) listener;
        QuestionDetailItem questionItem = (QuestionDetailItem) item;
        this.questionItem = questionItem;
        final int evaluateState = questionItem.getEvaluateState();
        showEvaluateState(evaluateState);
        // State 2 reopens the reason panel, which showEvaluateState has just hidden.
        if (evaluateState == 2) {
            reasonContainer.setVisibility(VISIBLE);
        }
        List<Map.Entry<Integer, String>> reasons = questionItem.getEvaluateReasons();
        // 问题评论原因按照长度分两行展示
        if (reasonContainer.getVisibility() != VISIBLE && reasons != null && reasons.size() > 0) {
            // textSize counts characters, with each reason capped at 10.
            int textSize = 0;
            if (ServiceCommonUtil.isChineseLocale(context)) {
                // The reasons list is sorted in place with ValueLengthComparator before the rows
                // are filled.
                Collections.sort(reasons, new ValueLengthComparator());

                Iterator<Map.Entry<Integer, String>> iterator = reasons.iterator();
                // first row
                while (iterator.hasNext()) {
                    Map.Entry<Integer, String> item2 = iterator.next();
                    String value = item2.getValue();
                    int valueLength = value.length();
                    if (valueLength > 10) {
                        valueLength = 10;
                    }
                    textSize += valueLength;
                    if (textSize > 22 * 2) {
                        textSize -= valueLength;
                        break;
                    } else {
                        firstRowReasons.add(item2);
                    }
                }

                // second row
                if (!firstRowReasons.isEmpty()) {
                    Map.Entry<Integer, String> item2;
                    // While the first row totals more than 22, an entry picked by a_2.a moves to
                    // the second row and its capped length is subtracted; a null pick ends the
                    // loop. Example: lengths 8, 12, 6 and 5 count as 8 + 10 + 6 + 5 = 29, so
                    // entries move until the total is 22 or less.
                    while (textSize > 22) {
                        item2 = (Map.Entry<Integer, String>) androidx.constraintlayout.core.widgets.analyzer.a_2.a(firstRowReasons, 1);
                        if (item2 == null) {
                            break;
                        }
                        firstRowReasons.remove(item2);
                        secondRowReasons.add(item2);
                        String value = item2.getValue();
                        int valueLength = value.length();
                        if (valueLength > 10) {
                            valueLength = 10;
                        }
                        textSize -= valueLength;
                    }
                }
            } else {
                // Outside a Chinese locale every reason goes in the first row, with no length
                // limit.
                firstRowReasons.addAll(reasons);
            }
            fillReasonRow(firstRowContainer, firstRowReasons);
            fillReasonRow(secondRowContainer,  secondRowReasons);
        }
        // The lists are cleared once the rows are built, since the tag views already hold their
        // entries.
        firstRowReasons.clear();
        secondRowReasons.clear();
        // An item that already has a recorded state hides the whole view and drops its children.
        if (-1 != questionItem.getEvaluateState()) {
            removeAllViews();
            setVisibility(GONE);
        }
    }

    private void executeRequest(String url, HashMap<String, String> paramMap) {
        // A still-running task to the same address is cancelled; one to another address (the
        // dislike before its reason) is left to finish. The field always takes the new task.
        if (evaluateTask != null && !evaluateTask.isBusy() && url.equals(lastUrl)) {
            evaluateTask.cancel();
        }
        lastUrl = url;
        evaluateTask = new NetConnectTask(context, null, null, url, paramMap);
        evaluateTask.execute();
    }

    /**
     * Like acts only while the state is -1 and records 0 at once. Dislike acts only while the
     * state is -1 and the reason panel is hidden, so repeat taps send nothing more; it leaves the
     * state at -1 until reasonClickListener records a reason.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        Context context = this.context;
        if (id == com.vivo.space.service.R.id.question_detail_evaluate_good) {
            int evaluateState = questionItem.getEvaluateState();
            if (evaluateState == -1) {
                questionItem.setEvaluateState(0);
                showEvaluateState(0);
                CachePreferences.getInstance()
                    .putInt("com.vivo.space.service.spkey.QUESTION_EVALUATE_STATE_" + questionItem.getQuestionId(), 0);
                sendFeedback(0);
                if (reasonListener != null) {
                    reasonListener.onIndexSelected(0);
                }
                tipsView.setText(context.getResources().getString(com.vivo.space.service.R.string.space_service_question_thanks_for_evaluate_good));
            }
        } else if (id == com.vivo.space.service.R.id.question_detail_evaluate_bad
					&& questionItem.getEvaluateState() == -1 && reasonContainer.getVisibility() != VISIBLE) {
            // showEvaluateState(2) hides the like button and the panel, so the prompt and the
            // panel are set after it.
            showEvaluateState(2);
            tipsView.setText(context.getResources().getString(com.vivo.space.service.R.string.space_service_question_choose_reason));
            reasonContainer.setVisibility(VISIBLE);
            sendFeedback(1);
        }
    }

    /**
     * feedType is the flag from onClick, 0 for like and 1 for dislike; operaType is always 0.
     */
    private void sendFeedback(int flag) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("feedType", String.valueOf(flag));
        paramMap.put("questionId", String.valueOf(questionItem.getQuestionId()));
        paramMap.put("operaType", String.valueOf(0));
        String url = "https://portal.example/service/portal-api/question/add-feedback";
        executeRequest(url, paramMap);
    }

}
