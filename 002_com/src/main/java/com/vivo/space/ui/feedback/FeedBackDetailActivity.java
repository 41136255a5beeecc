/*
 * Shows one submitted feedback entry: its text, its stored replies and the user's rating of those
 * replies. Intent extras give the feedback id, reply state, evaluation state and content, and an
 * id of 0 closes the page at once. Replies are read through a cursor from FeedbackReplyDao, shown
 * with SimpleCursorAdapter and closed in onDestroy. Rating is offered only when the reply state is
 * 3: three buttons share one listener, submitEvaluation sends selectedEvaluation through
 * EvaluationSubmitter, and setEvaluationState shows the result. A global layout listener can cap
 * the reply list's height once through limitReplyListHeight.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.vivo.ic.NetUtils;
import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.feedback.EvaluationSubmitter;
import com.vivo.space.utils.feedback.FeedbackReplyDao;

public class FeedBackDetailActivity extends BaseActivity {
    Resources resources;
    HeaderView titleBar;
    ListView replyList;
    int feedbackId;
    private String content;
    private LinearLayout evaluationZone;
    private RelativeLayout evaluationLayout;
    private LinearLayout hasEvaluationButton;
    private TextView hasEvaluationText;
    LinearLayout evalButton1;
    LinearLayout evalButton2;
    LinearLayout evalButton3;
    /**
     * -1 means no rating button has been chosen, and submitEvaluation sends nothing while it
     * holds.
     */
    int selectedEvaluation = -1;
    private int replyState;
    private int evaluationState;
    private TextView questionContent;
    private Cursor replyCursor = null;
    /**
     * Makes limitReplyListHeight act only once per activity.
     */
    boolean heightLimited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivospace_feedback_fb_detail_layout);
        resources = getResources();
        Intent intent = getIntent();
        feedbackId = intent.getIntExtra("com.vivo.space.ikey.FEED_BACK_QUESITON_ID", 0);
        evaluationState = intent.getIntExtra("com.vivo.space.ikey.FEED_BACK_EVA_STATE", 0);
        replyState = intent.getIntExtra("com.vivo.space.ikey.FEED_BACK_REPLY_STATE", 0);
        content = intent.getStringExtra("com.vivo.space.ikey.FEED_BACK_CONTENT");
        // 0 is also the default when the extra is missing, so a missing id closes the page;
        // onDestroy still runs and finds replyCursor null.
        if (feedbackId == 0) {
            finish();
            return;
        }

        titleBar = (HeaderView) findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.feedback_titlebar_bg);
        titleBar.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        titleBar.setMiddleTitles(resources.getString(R.string.feedback_myfb_detail_title));
        if (titleBar.getMiddleTitleUp() != null) {
            titleBar.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));
        // The right-hand title button appears only for reply state 3 with no rating yet, and it
        // starts out disabled.
        if (replyState == 3) {
            if (evaluationState <= 0) {
                titleBar.setRightTitle(resources.getString(R.string.feedback_eval_btn_text));
                titleBar.setRightTitleEnabled(false);
                titleBar.setRightClickListener(new EvalTitleClickListener(this));
            }
        }
        questionContent = (TextView) findViewById(R.id.question_content);
        questionContent.append(content);
        replyList = (ListView) findViewById(R.id.reply_list);
        evaluationLayout = (RelativeLayout) findViewById(R.id.evaluation);
        evaluationZone = (LinearLayout) findViewById(R.id.evaluation_zone);
        // Any reply state other than 3 hides the evaluation layout.
        if (replyState != 3) {
            evaluationLayout.setVisibility(View.GONE);
        }
        hasEvaluationButton = (LinearLayout) findViewById(R.id.has_eva_button);
        hasEvaluationText = (TextView) findViewById(R.id.has_eva_tv);
        evalButton1 = (LinearLayout) findViewById(R.id.eval_button1);
        evalButton2 = (LinearLayout) findViewById(R.id.eval_button2);
        evalButton3 = (LinearLayout) findViewById(R.id.eval_button3);
        EvalButtonClickListener evalClickListener = new EvalButtonClickListener(this, (byte) 0);
        evalButton1.setOnClickListener(evalClickListener);
        evalButton2.setOnClickListener(evalClickListener);
        evalButton3.setOnClickListener(evalClickListener);

        // Must run after the rating views are looked up, since it changes them.
        updateEvaluationState();

        replyCursor = new FeedbackReplyDao().queryReplies(feedbackId);
        // Column names map in order to the two views; CursorAdapter needs the cursor to contain an
        // "_id" column, and flag 0 registers no content observer.
        SimpleCursorAdapter replyAdapter = new SimpleCursorAdapter(this, R.layout.vivospace_feedback_reply_list_item, 
            replyCursor, new String[] {"reply_content", "reply_time"}, 
            new int[] {R.id.reply_content, R.id.reply_time}, 0);
        replyList.setAdapter(replyAdapter);

       replyList.getViewTreeObserver().addOnGlobalLayoutListener(new ReplyListLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        // The cursor is null when onCreate returned early.
        if (replyCursor != null) {
            replyCursor.close();
        }
        super.onDestroy();
    }

    /**
     * Any positive state hides the rating buttons and shows the result view; 3, 2 and 1 each set
     * their own text and background. Other positive values only swap visibility, and 0 or less
     * changes nothing.
     */
    final void updateEvaluationState() {
        if (evaluationState > 0) {
            hasEvaluationButton.setVisibility(View.VISIBLE);
            evaluationZone.setVisibility(View.GONE);
            if (evaluationState == 3) {
                hasEvaluationText.setText(resources.getString(R.string.feedback_evaluation1));
                hasEvaluationButton.setBackgroundResource(R.drawable.vivospace_feedback_eva_good_click);
                hasEvaluationButton.setClickable(false);
            } else if (evaluationState == 2){
                hasEvaluationText.setText(resources.getString(R.string.feedback_evaluation2));
                hasEvaluationButton.setBackgroundResource(R.drawable.vivospace_feedback_eva_can_click);
                hasEvaluationButton.setClickable(false);
            }  else if (evaluationState == 1){
                hasEvaluationText.setText(resources.getString(R.string.feedback_evaluation3));
                hasEvaluationButton.setBackgroundResource(R.drawable.vivospace_feedback_eva_bad_click);
                hasEvaluationButton.setClickable(false);
            }
        }
    }

    static void submitEvaluation(FeedBackDetailActivity activity) {
        // Without a connection, a dialog is shown and the selection is never checked.
        if (NetUtils.isConnectNull(activity.getApplicationContext())) {
            activity.showNoticeDialog(R.string.feedback_no_network_title, R.string.feedback_eva_no_network);
            return;
        }
        // -1 means no evaluation button has been chosen yet
        if (activity.selectedEvaluation != -1) {
            activity.showLoadingProgressDialog(R.string.feedback_submitting);
            EvaluationSubmitter.submit(activity.feedbackId, activity.selectedEvaluation,
                    new EvaluationSubmitCallback(activity, (byte) 0));
        }
    }

    /**
     * Sets the new height once, then posts a runnable so its work runs after the layout change is
     * queued.
     */
    static void limitReplyListHeight(FeedBackDetailActivity activity, int height) {
        if (!activity.heightLimited) {
            VLog.d("FeedBackDetailActivity", "listview is too high, limit the max height");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.replyList.getLayoutParams();
            layoutParams.height = height;
            activity.replyList.setLayoutParams(layoutParams);
            activity.replyList.post(new ReplyListUpdateRunnable(activity));
            activity.heightLimited = true;
        }
    }

    /** Tells the user something with a title and a message, and an OK button. */
    final void showNoticeDialog(int titleRes, int messageRes) {
        // Skipped while finishing, since a dialog can't be shown on a window that is going away.
        if (isFinishing()) {
            return;
        }
        new SpaceVDialogBuilder(this, -1).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    /** The user's rating of the replies is now state (3 good, 2 fair, 1 bad). */
    final void setEvaluationState(int state) {
        // The state is stored before redrawing, because updateEvaluationState reads the field.
        evaluationState = state;
        updateEvaluationState();
    }
}
