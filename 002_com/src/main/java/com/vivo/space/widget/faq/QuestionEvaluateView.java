/*
 * Lets the user rate an answer as helpful or not and, after a dislike, pick a reason. The first
 * bindItem does all the setup: it draws the stored rating with applyEvaluateState, splits the
 * item's reasons into two rows of tappable chips with addReasonViews, and hides the whole view
 * when the item already holds a rating other than -1. A tap on like or dislike changes the look,
 * sends a feedback type through submitFeedbackType and postFeedback, and reports an event.
 * submitReason completes a dislike: it sends the reason, stores state 1 and tells the listener.
 * postFeedback keeps the last request and its address so that a repeat to the same address cancels
 * the earlier one.
 */
package com.vivo.space.widget.faq;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.network.RequestTask;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.QuestionDetailItem;
import com.vivo.space.ui.customservicecenter.QuestionDetailListener;
import com.vivo.space.utils.PreferenceUtils;
import com.vivo.space.utils.StyleUtils;
import com.vivo.space.utils.DataReportUtils;
import com.vivo.space.widget.itemview.ItemView;
import com.vivo.space.widget.itemview.ItemViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionEvaluateView extends ItemView implements View.OnClickListener {
    Context context;
    private TextView likeText;
    private TextView dislikeText;
    RelativeLayout reasonsLayout;
    private LinearLayout reasonRowOne;
    private LinearLayout reasonRowTwo;
    TextView tipText;
    QuestionDetailListener listener;
    QuestionDetailItem evaluateItem;
    private FrameLayout likeLayout;
    private FrameLayout dislikeLayout;
    /**
     * Scratch lists that bindItem fills with the reason entries for the first and second row; both
     * are emptied at the end of the bind.
     */
    private List visibleReasons;
    private List overflowReasons;
    /**
     * The last request started by postFeedback and the address it went to, kept so a still-running
     * repeat to the same address can be cancelled.
     */
    private RequestTask feedbackRequest;
    private String feedbackUrl;
    /**
     * Lets bindItem's setup run only on the first bind of this view; later binds reach only the
     * superclass.
     */
    private boolean needsBind = true;

    public QuestionEvaluateView(Context context) {
        super(context);
        this.context = context;
    }

    public QuestionEvaluateView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public QuestionEvaluateView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        this.dislikeLayout = (FrameLayout) findViewById(R.id.evaluate_dislike_layout);
        this.likeLayout = (FrameLayout) findViewById(R.id.evaluate_like_layout);
        this.likeText = (TextView) findViewById(R.id.evaluate_like_text);
        this.dislikeText = (TextView) findViewById(R.id.evaluate_dislike_text);
        this.reasonsLayout = (RelativeLayout) findViewById(R.id.evaluate_reason_layout);
        this.reasonRowOne = (LinearLayout) findViewById(R.id.evaluate_reason_row_one);
        this.reasonRowTwo = (LinearLayout) findViewById(R.id.evaluate_reason_row_two);
        this.tipText = (TextView) findViewById(R.id.evaluate_tip_text);
        this.dislikeText.setOnClickListener(this);
        this.likeText.setOnClickListener(this);
        // The lists are created here and not in the constructors, so bindItem must not run before
        // inflation finishes.
        this.visibleReasons = new ArrayList();
        this.overflowReasons = new ArrayList();
        super.onFinishInflate();
    }

    @Override
    public final void bindItem(Item item, int position, boolean isClosed, ItemViewListener listener) {
        super.bindItem(item, position, isClosed, listener);
        if (this.needsBind) {
            this.needsBind = false;
            // Both casts throw ClassCastException unless the caller passes a
            // QuestionDetailListener (or null) and a QuestionDetailItem.
            this.listener = (QuestionDetailListener) listener;
            this.evaluateItem = (QuestionDetailItem) item;
            int evaluateState = this.evaluateItem.getEvaluateState();
            applyEvaluateState(evaluateState);
            // applyEvaluateState draws state 2 like any other dislike, and this line also keeps
            // the reason chips visible; every other state leaves the reason layout invisible or as
            // it was inflated.
            if (evaluateState == 2) {
                this.reasonsLayout.setVisibility(0);
            }
            List evaluateReasons = this.evaluateItem.getEvaluateReasons();
            int i = 0;
            // Chips are built only when the reason layout is not visible and the item has at least
            // one reason; a null or empty list leaves both rows as inflated. The sort reorders the
            // item's own list in place.
            if (this.reasonsLayout.getVisibility() != 0 && evaluateReasons != null && evaluateReasons.size() > 0) {
                if (StyleUtils.isNewStyle(this.context)) {
                    // Take reasons up to 44 counted chars, then move the last ones to the second row
                    // until the first row holds at most 22.
                    Collections.sort(evaluateReasons, new ReasonComparator(this));
                    // Example: reasons of 12, 8, 6 and 15 chars count as 10, 8, 6 and 10, a total
                    // of 34, so all four fit under 44. The loop stops at the first reason that
                    // would push the total past 44, even when a shorter reason follows it.
                    for (Map.Entry entry : (List<Map.Entry>) evaluateReasons) {
                        int length = ((String) entry.getValue()).length();
                        int i2 = length > 10 ? 10 : length;
                        i += i2;
                        if (i > 44) {
                            i -= i2;
                            break;
                        }
                        this.visibleReasons.add(entry);
                    }
                    if (!this.visibleReasons.isEmpty()) {
                        // Continuing the example, 34 is over 22, so the 15-char reason moves to
                        // row two (34-10=24), then the 6-char one (24-6=18); row one keeps the 12-
                        // and 8-char reasons. Row two receives entries last-first, so its order is
                        // the reverse of the sorted order.
                        while (i > 22) {
                            Map.Entry entry2 = (Map.Entry) this.visibleReasons.get(this.visibleReasons.size() - 1);
                            if (entry2 == null) {
                                break;
                            }
                            this.visibleReasons.remove(entry2);
                            this.overflowReasons.add(entry2);
                            int length2 = ((String) entry2.getValue()).length();
                            if (length2 > 10) {
                                length2 = 10;
                            }
                            i -= length2;
                        }
                    }
                } else {
                    // Old style puts every reason in row one and leaves row two empty, and
                    // addReasonViews skips an empty row.
                    this.visibleReasons.addAll(evaluateReasons);
                }
                addReasonViews(this.reasonRowOne, this.visibleReasons);
                addReasonViews(this.reasonRowTwo, this.overflowReasons);
            }
            // The chips already exist at this point, and each chip keeps its own entry as its tag,
            // so the scratch lists are no longer needed.
            this.visibleReasons.clear();
            this.overflowReasons.clear();
            // Any stored rating other than -1, including the one drawn a moment ago, removes all
            // children and sets the view to GONE, so only unrated items stay on screen.
            if (-1 != this.evaluateItem.getEvaluateState()) {
                removeAllViews();
                setVisibility(8);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // A dislike counts only while the item is unrated and the reasons are hidden. It draws
            // the dislike look and shows the chips but leaves the item's state at -1, which
            // submitReason later sets to 1. Once the reasons are visible, a second dislike tap
            // does nothing.
            case R.id.evaluate_dislike_text:
                if (this.evaluateItem.getEvaluateState() == -1 && this.reasonsLayout.getVisibility() != 0) {
                    applyEvaluateState(2);
                    this.tipText.setText(this.context.getResources().getString(R.string.space_evaluate_select_reason));
                    this.reasonsLayout.setVisibility(0);
                    submitFeedbackType(1);
                    DataReportUtils.getInstance().reportEvent("1122", String.valueOf(this.evaluateItem.getQuestionId()), null, null);
                    return;
                }
                return;
            // A like counts only while the item is unrated. It sets state 0 at once and stores it
            // under a key that ends in the question id, so each question keeps its own rating.
            case R.id.evaluate_like_text:
                if (this.evaluateItem.getEvaluateState() == -1) {
                    this.evaluateItem.setEvaluateState(0);
                    applyEvaluateState(0);
                    PreferenceUtils.getInstance().putInt("com.vivo.space.spkey.QUESTION_EVALUATE_STATE_" + this.evaluateItem.getQuestionId(), 0);
                    submitFeedbackType(0);
                    DataReportUtils.getInstance().reportEvent("1121", String.valueOf(this.evaluateItem.getQuestionId()), null, null);
                    if (this.listener != null) {
                        this.listener.onEvaluate(0);
                    }
                    this.tipText.setText(this.context.getResources().getString(R.string.space_evaluate_tips_like));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Draws a rating: -1 changes nothing, 0 shows the active like icon, and every other value,
     * including 1 and 2, shows the active dislike icon. Both drawn cases make the reasons
     * invisible, show the tip, take the opposite button's layout out of the layout and clear the
     * chosen button's label.
     */
    private void applyEvaluateState(int i) {
        switch (i) {
            case -1:
                return;
            case 0:
                this.reasonsLayout.setVisibility(4);
                this.tipText.setVisibility(0);
                this.dislikeLayout.setVisibility(8);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.space_evaluate_like_on);
                // setCompoundDrawables draws a drawable only inside its bounds, so the intrinsic
                // size is set first; without it the icon would have empty bounds and would not
                // show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                this.likeText.setCompoundDrawables(null, drawable, null, null);
                this.likeText.setTextColor(this.context.getResources().getColor(R.color.space_lib_evaluate_active));
                this.tipText.setText(R.string.space_evaluate_tips_like);
                this.likeText.setText("");
                return;
            default:
                this.reasonsLayout.setVisibility(4);
                this.tipText.setVisibility(0);
                this.likeLayout.setVisibility(8);
                drawable = this.context.getResources().getDrawable(R.drawable.space_evaluate_dislike_on);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                this.dislikeText.setCompoundDrawables(null, drawable, null, null);
                this.dislikeText.setTextColor(this.context.getResources().getColor(R.color.space_lib_evaluate_active));
                this.tipText.setText(R.string.space_evaluate_tips_dislike);
                this.dislikeText.setText("");
                return;
        }
    }

    /**
     * Rebuilds a row with one single-line, end-ellipsized chip per entry, each showing the entry's
     * value. A null or empty list returns at once and leaves the row's existing children and
     * visibility untouched.
     */
    private void addReasonViews(LinearLayout linearLayout, List list) {
        if (list != null && list.size() > 0) {
            linearLayout.removeAllViews();
            Resources resources = this.context.getResources();
            int i = 0;
            while (i < list.size()) {
                Map.Entry entry = (Map.Entry) list.get(i);
                TextView textView = new TextView(this.context);
                textView.setBackgroundResource(R.drawable.space_evaluate_reason_bg);
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.space_evaluate_reason_padding_horizontal);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.space_evaluate_reason_padding_vertical);
                textView.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
                // Gravity 17 centres the text; in new style each chip also gets a maximum width,
                // past which its text is cut with an ellipsis.
                textView.setGravity(17);
                if (StyleUtils.isNewStyle(this.context)) {
                    textView.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.space_evaluate_reason_pad_hot_spot_width));
                }
                // -2 is WRAP_CONTENT for both sides. Every chip but the first gets the spacing as
                // a left margin, so gaps appear only between chips.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                if (i != 0) {
                    layoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(R.dimen.space_evaluate_reason_spacing);
                }
                textView.setLayoutParams(layoutParams);
                textView.setText((CharSequence) entry.getValue());
                textView.setLines(1);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Unit 0 is COMPLEX_UNIT_PX, so the dimension is used as a raw pixel size and is
                // not scaled again.
                textView.setTextSize(0, (float) resources.getDimensionPixelSize(R.dimen.space_evaluate_reason_text_size));
                textView.setTextColor(resources.getColorStateList(R.color.space_evaluate_reason_text));
                // Once the scratch lists are cleared, this tag is the only link between a chip and
                // its reason entry.
                textView.setTag(entry);
                textView.setOnClickListener(this.reasonClickListener);
                linearLayout.addView(textView);
                i++;
            }
            linearLayout.setVisibility(0);
        }
    }

    /**
     * Sends the rating kind for the current question: 0 comes from a like and 1 from a dislike,
     * and operaType is always 0.
     */
    private void submitFeedbackType(int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("feedType", String.valueOf(i));
        hashMap.put("questionId", String.valueOf(this.evaluateItem.getQuestionId()));
        hashMap.put("operaType", "0");
        postFeedback("https://www.service.example/service/portal-api/question/add-feedback", hashMap);
    }

    private void postFeedback(String str, HashMap<String, String> hashMap) {
        // A still-running request to the same address is cancelled before the new one starts.
        // Requests to other addresses are left to finish.
        if (!(this.feedbackRequest == null || this.feedbackRequest.isDone()) && str.equals(this.feedbackUrl)) {
            this.feedbackRequest.cancel();
        }
        this.feedbackUrl = str;
        // The new task replaces the stored one even when the earlier request went to another
        // address and is still running; that earlier request is then no longer tracked.
        this.feedbackRequest = new RequestTask(this.context, null, null, str, hashMap);
        this.feedbackRequest.start();
    }

    // Records the selected dislike reason and stores the evaluated state.
    static void submitReason(QuestionEvaluateView view, int reasonId, String reason) {
        // Only new style sends the reason id to the server. Both styles store state 1, keep it in
        // preferences, report event 1123 with the reason text and notify the listener.
        if (StyleUtils.isNewStyle(view.context)) {
            HashMap hashMap = new HashMap();
            hashMap.put("questionId", String.valueOf(view.evaluateItem.getQuestionId()));
            hashMap.put("reasonId", String.valueOf(reasonId));
            view.postFeedback("https://www.service.example/service/portal-api/feedback-reason", hashMap);
        }
        view.evaluateItem.setEvaluateState(1);
        PreferenceUtils.getInstance().putInt("com.vivo.space.spkey.QUESTION_EVALUATE_STATE_" + view.evaluateItem.getQuestionId(), 1);
        DataReportUtils.getInstance().reportEvent("1123", String.valueOf(view.evaluateItem.getQuestionId()), "reason", reason);
        if (view.listener != null) {
            view.listener.onEvaluate(1);
        }
    }

    /**
     * Created with the instance, so it exists before bindItem's chips attach it; all chips share
     * this one listener.
     */
    private OnClickListener reasonClickListener = new ReasonClickListener(this);
}
