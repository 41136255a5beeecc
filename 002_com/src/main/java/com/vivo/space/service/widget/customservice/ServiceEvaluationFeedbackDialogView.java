/*
 * Builds the body of a feedback dialog: a text box capped at 300 characters with a live counter, a
 * clear control, and cancel and submit buttons. onFinishInflate finds the child views and wires
 * the listeners, so setContent and showTipText must only run after inflation. Each edit passes
 * through the TextWatcher, which trims the text, restyles the box and counter, and sets the clear
 * control's alpha. Submit hides the keyboard, hands the text to the feedback listener and then
 * asks the dismiss listener to close. Button width and side padding follow the screen type, both
 * on inflation and on each configuration change.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.DismissListener;
import app.screen.ScreenSizeUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import ui.toast.ToastUtils;

public class ServiceEvaluationFeedbackDialogView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private Resources resources;
    private TextView tipText;
    private EditText feedbackEdit;
    private TextView numText;
    private TextView cleanView;
    private SpaceVButton cancelButton;
    private SpaceVButton okButton;
    /**
     * Holds the object passed to setFeedbackListener; onClick casts it back to FeedbackListener to
     * call onSubmit.
     */
    private SpaceServiceItemView feedbackListener;
    /**
     * Last value given to setContent. setContent uses views that are only found in
     * onFinishInflate, so this is normally still null when onFinishInflate seeds the counter,
     * which then shows 0.
     */
    private String content;
    private SpaceLinearLayout feedbackLayout;

    private DismissListener dismissListener;

    public ServiceEvaluationFeedbackDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
    }

    public ServiceEvaluationFeedbackDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Picks the rounded card drawable by night mode: the dark variant in night mode, otherwise the
     * white one. Does nothing when the context is null.
     */
    public void applyBackground() {
        if (context == null) {
            return;
        }
        boolean isDark = LibExtendHelper.isContextNightMode(context);
        if (isDark) {
            setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_30_bg);
        } else {
            setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_white_30_bg);
        }
    }

    /**
     * Replaces the tip with the second dialog text resource; it needs tipText, so call it only
     * after inflation.
     */
    public void showTipText() {
        tipText.setText(context.getResources().getText(R.string.space_service_ctservice_feedback_dialog_text2));
    }

    /**
     * Fills the box and focuses it. setText fires the TextWatcher added in onFinishInflate, so the
     * counter and box style follow the new text.
     */
    public void setContent(String content) {
        this.content = content;
        feedbackEdit.setText(content);
        feedbackEdit.setFocusable(true);
        feedbackEdit.setFocusableInTouchMode(true);
        feedbackEdit.requestFocus();
        cleanView.setAlpha(TextUtils.isEmpty(content) ? 0.3f : 1.0f);
        // Moves the caret to the end of the text, so content of length 12 puts it at 12; null or
        // empty content puts it at 0.
        feedbackEdit.setSelection(TextUtils.isEmpty(content) ? 0 : content.length());
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies button width and padding because the screen type can change with the
        // configuration.
        applyLayoutParams();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        feedbackLayout = findViewById(R.id.feedback);
        tipText = findViewById(R.id.content);

        feedbackEdit = findViewById(R.id.feedback_content);
        numText = findViewById(R.id.text_num);
        cleanView = findViewById(R.id.content_clean);
        cleanView.setTextColor(CtsSkinStyleUtil.getTitleColor(context));

        cancelButton = findViewById(R.id.cancel);
        okButton = findViewById(R.id.ok);

        cleanView.setOnClickListener(this);
        okButton.setCustomColorEnabled(true);
        okButton.setOnClickListener(this);
        // The submit button is filled and outlined with the skin title colour, the same colour the
        // clear control uses for its text.
        okButton.setFillColor(CtsSkinStyleUtil.getTitleColor(context));
        okButton.setStrokeColor(CtsSkinStyleUtil.getTitleColor(context));
        cancelButton.setOnClickListener(this);
        // Seeds the counter before any typing by passing the current length to the format string.
        int curNum = TextUtils.isEmpty(content) ? 0 : content.length();
        numText.setText(String.format(resources.getString(R.string.space_service_ctservice_feedback_dialog_num), curNum));
        // Only afterTextChanged does work. It runs after every edit, including the setText calls
        // from setContent and from the clear control.
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Feedback text is capped at 300 characters
                if (s.length() >= 300) {
                    // At 300 or more characters the tail is cut to exactly 300, and the box, the
                    // red counter and a toast switch to the full state. For example, pasting 320
                    // characters leaves 300 and the counter shows 300. Exactly 300 also gets the
                    // full styling.
                    s.delete(300, s.length());
                    feedbackLayout.setSpaceBackground(resources.getDrawable(R.drawable.space_service_custom_feedback_content_full_bg));
                    numText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_f55353));
                    ToastUtils.makeToastFromResource(context, R.string.space_service_ctservice_feedback_dialog_num_max, 0).show();
                } else {
                    // Below the cap, the normal background and grey counter colour are restored,
                    // undoing the full state.
                    feedbackLayout.setSpaceBackground(resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg));
                    numText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_cccccc));
                }
                // The clear control is fully opaque only when there is text to clear.
                cleanView.setAlpha(s.length() > 0 ? 1.0f : 0.3f);
                numText.setText(String.format(resources.getString(R.string.space_service_ctservice_feedback_dialog_num), s.length()));
            }
        });
        applyLayoutParams();
    }

    public void setFeedbackListener(ServiceEvaluationFeedbackDialogView.FeedbackListener feedbackListener) {
        this.feedbackListener = (SpaceServiceItemView) feedbackListener;
    }

    @Override
    public void onClick(View v) {
        // Clearing empties the box, which also runs the TextWatcher, and resets the counter colour
        // and background directly.
        if (v.getId() == R.id.content_clean) {
            cleanView.setAlpha(0.3f);
            feedbackEdit.setText("");
            numText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_cccccc));
            feedbackLayout.setSpaceBackground(resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg));

        } else if (v.getId() == R.id.cancel) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(feedbackEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Cancel hides the keyboard first, then closes only if a dismiss listener was set.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } else if (v.getId() == R.id.ok) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(feedbackEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ((FeedbackListener) feedbackListener).onSubmit(feedbackEdit.getText().toString());
            // Submit passes the current text to onSubmit before closing, so feedbackListener must
            // be set before the user can tap submit.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * Screen type 0 gets a full-width submit button and 20dp side padding; any other type gets a
     * 180dp button and 28dp padding. Top and bottom padding are kept as they are.
     */
    private void applyLayoutParams() {
        final int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        // Skips the width change if onFinishInflate has not yet found the button.
        if (okButton != null) {
            if (screenType == 0) {
                okButton.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                okButton.getLayoutParams().width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180);
            }
        }

        int hPadding;
        if (screenType == 0) {
            hPadding = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
        } else {
            hPadding = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp28);
        }
        setPadding(hPadding, getPaddingTop(), hPadding, getPaddingBottom());
    }

    /**
     * Receives the final text of the box when submit is tapped.
     */
    public interface FeedbackListener {
        void onSubmit(String msg);
    }
}
