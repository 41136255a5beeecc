/*
 * Collects a quick feedback report and sends it. The caller passes a title and either a positive
 * module id, which loads that module's FAQ list from FeedbackManager, or a package name, which
 * starts a query through FeedbackRequest.queryByPackage. The phone, QQ and mail fields are
 * pre-filled from PreferenceHelper2 and saved back on each submit. The header's right title acts
 * as the submit button: it stays disabled until updateSubmitState sees non-empty content.
 * submitFeedback then checks the network, contact formats and question choice before calling
 * FeedbackRequest.submit with a SubmitCallback.
 */
package com.vivo.space.ui.feedback;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.NetUtils;
import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.feedback.R;
import com.vivo.space.jsonparser.data.FaqItem;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.res.HeaderView;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class QuickFeedBackActivity extends BaseActivity {
    HeaderView headerView;
    private Resources resources;
    private ListView faqList;
    private TextView tipView;
    com.vivo.space.adapter.QuickFaqAdapter faqAdapter;
    ArrayList faqItems;
    String packageName;
    /**
     * -1 is both the starting value and the default for a missing extra. Only values above 0 take
     * the FAQ path in onCreate.
     */
    int moduleId = -1;
    EditText feedbackInfo;
    EditText telInfo;
    EditText qqInfo;
    EditText mailInfo;
    /**
     * The three flags start true and are rewritten only by checkPhone, checkQq and checkMail.
     * submitFeedback reads them right after calling all three.
     */
    boolean phoneValid = true;
    boolean qqValid = true;
    boolean mailValid = true;
    private String title;
    private AdapterView.OnItemClickListener itemClickListener = new FaqItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_feedback_quick_feedback);
        title = getIntent().getStringExtra("com.vivo.space.ikey.QUICK_FEEDBACK_TITLE");
        moduleId = getIntent().getIntExtra(
                "com.vivo.space.ikey.QUICK_FEEDBACK_MODULE_ID", -1);
        // Set to empty first, so a FAQ-based screen sends an empty package name with its
        // submission.
        packageName = "";
        headerView = (HeaderView) findViewById(R.id.title_bar);
        headerView.setVisibility(View.VISIBLE);
        headerView.setBackgroundResource(R.color.feedback_titlebar_bg);
        resources = getResources();
        headerView.setLeftImage(resources
                .getDrawable(R.drawable.vivospace_left_button));
        headerView.setMiddleTitles(title);
        if (headerView.getMiddleTitleUp() != null) {
            headerView.getMiddleTitleUp().getPaint().setFakeBoldText(true);
        }
        headerView.setRightTitle(resources.getString(R.string.feedback_submit));
        // Starts disabled; only updateSubmitState turns it back on, once trimmed content has at
        // least one character.
        headerView.setRightTitleEnabled(false);
        headerView.setRightClickListener(new HeaderBackListener(this));
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.feedback_titlebar_bg));
        tipView = (TextView) findViewById(R.id.quick_feedback_tip);
        faqList = (ListView) findViewById(R.id.quick_faq_list);
        feedbackInfo = (EditText) findViewById(R.id.feedback_info);
        telInfo = (EditText) findViewById(R.id.tel_info);
        qqInfo = (EditText) findViewById(R.id.qq_info);
        mailInfo = (EditText) findViewById(R.id.mail_info);
        mailInfo.setInputType(33);
        // The fallback is an empty string. The keys match those written in submitFeedback, so each
        // form opens with the last submitted contact details.
        telInfo.setText(PreferenceHelper2.getInstance().getString(
                "com.vivo.space.spkey.LAST_FEEDBACK_PHONE", ""));
        qqInfo.setText(PreferenceHelper2.getInstance().getString(
                "com.vivo.space.spkey.LAST_FEEDBACK_QQ", ""));
        mailInfo.setText(PreferenceHelper2.getInstance().getString(
                "com.vivo.space.spkey.LAST_FEEDBACK_MAIL", ""));
        feedbackInfo.setOnTouchListener(new InfoTouchListener(this));
        feedbackInfo.addTextChangedListener(new InfoTextWatcher(this));
        telInfo.setOnFocusChangeListener(new PhoneFocusListener(this));
        qqInfo.setOnFocusChangeListener(new QqFocusListener(this));
        mailInfo.setOnFocusChangeListener(new MailFocusListener(this));
        if (moduleId > 0) {
            faqItems = com.vivo.space.utils.feedback.FeedbackManager.getInstance().getFaqList(moduleId);
            // A null or empty FAQ list leaves the default layout and tip in place.
            if (faqItems != null && faqItems.size() > 0) {
                showFaq();
            }
        } else {
            // A null or empty package name skips the query, leaving only the free-text form.
            packageName = getIntent().getStringExtra("com.vivo.space.ikey.QUICK_FEEDBACK_PACKAGE_NAME");
            if (!TextUtils.isEmpty(packageName)) {
                VLog.d("QuickFeedBackActivity", (new StringBuilder("from other application, package name = ")).append(packageName).toString());
                showLoadingProgressDialog(R.string.loading_string);
                com.vivo.space.utils.feedback.FeedbackRequest.queryByPackage(packageName, new PackageQueryCallback(this));
            }
        }
    }

    final void checkPhone() {
        // On a bad value the field gets an error message and the flag turns false. A valid value
        // clears only the flag and leaves any error already on the field.
        if (!StatusBarUtils.isValidPhone(telInfo.getEditableText().toString())) {
            telInfo.setError(resources.getText(R.string.phone_format_wrong));
            phoneValid = false;
        } else {
            phoneValid = true;
        }
    }

    final void checkQq() {
        if (!StatusBarUtils.isValidQq(qqInfo.getEditableText().toString())) {
            qqInfo.setError(resources.getText(R.string.qq_format_wrong));
            qqValid = false;
        } else {
            qqValid = true;
        }
    }

    final void checkMail() {
        if (!StatusBarUtils.isValidEmail(mailInfo.getEditableText().toString())) {
            mailInfo.setError(resources.getText(R.string.email_format_wrong));
            mailValid = false;
        } else {
            mailValid = true;
        }
    }

    final void showFaq() {
        // The scan stops at the first item with id -1. The "other question" entry is added only
        // when no such item exists, so calling showFaq more than once does not add a second copy.
        boolean noOther = true;
        if (faqItems != null) {
            Iterator iterator = faqItems.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                if (((FaqItem) iterator.next()).id == -1) {
                    noOther = false;
                    break;
                }
            } while (true);
        }
        if (noOther && faqItems != null) {
            FaqItem faqitem = new FaqItem(-1, resources.getString(R.string.feedback_other_question));
            faqItems.add(faqitem);
        }
        tipView.setText(R.string.quick_feedback_tip);
        faqAdapter = new com.vivo.space.adapter.QuickFaqAdapter(faqItems, getApplicationContext(), R.layout.vivospace_feedback_quick_faq_list_item);
        faqList.setAdapter(faqAdapter);
        faqList.setOnItemClickListener(itemClickListener);
        // The content box is hidden, and its height is set to the FAQ-mode size while hidden.
        feedbackInfo.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) feedbackInfo.getLayoutParams();
        lp.height = resources.getDimensionPixelSize(R.dimen.quick_faq_shown_edit_height);
        feedbackInfo.setLayoutParams(lp);
        // Lists with more than five items get a fixed maximum height; with five or fewer, the
        // height from the layout is kept.
        if (faqItems.size() > 5) {
            lp = (LinearLayout.LayoutParams) faqList.getLayoutParams();
            lp.height = resources.getDimensionPixelSize(R.dimen.quick_faq_list_max_height);
            faqList.setLayoutParams(lp);
        }
    }

    @Override
    public void onBackPressed() {
        if (feedbackInfo != null) {
            // The soft keyboard is hidden before the default back handling closes the screen.
            StatusBarUtils.hideKeyboard(this, feedbackInfo);
        }
        super.onBackPressed();
    }

    // 校验联系方式和反馈内容后提交反馈
    static void submitFeedback(QuickFeedBackActivity activity) {
        // Without a network, only the alert dialog is shown, and no field is checked or saved.
        if (NetUtils.isConnectNull(activity.getApplicationContext())) {
            activity.showAlertDialog(R.string.feedback_no_network_title, R.string.feedback_no_network_msg);
            return;
        }
        // All three checks run before the flags are read, so every badly formatted field shows its
        // own error at once.
        activity.checkPhone();
        activity.checkQq();
        activity.checkMail();
        if (!(activity.phoneValid && activity.qqValid && activity.mailValid)) {
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_toast_contact_info_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        int questionId = -1;
        int selected;
        if (activity.faqItems != null && activity.faqAdapter != null && activity.faqItems.size() != 0
                && (selected = activity.faqAdapter.getSelectedPosition()) < activity.faqItems.size()) {
            int id = ((FaqItem) activity.faqItems.get(selected)).id;
            questionId = id < -1 ? -1 : id;
        }
        String content = activity.feedbackInfo.getEditableText().toString().trim();
        // 选择“其他问题”时必须填写反馈内容
        if (questionId < -1 || (questionId == -1 && TextUtils.isEmpty(content))) {
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_toast_feedback_info_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = activity.telInfo.getText().toString().trim();
        String qq = activity.qqInfo.getText().toString().trim();
        String mail = activity.mailInfo.getText().toString().trim();
        // Contact values are saved before the request is sent, so they are kept whatever the
        // request's outcome.
        PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.LAST_FEEDBACK_PHONE", phone);
        PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.LAST_FEEDBACK_QQ", qq);
        PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.LAST_FEEDBACK_MAIL", mail);
        // Any open dialog is dismissed first, so only the submitting dialog shows. Disabling the
        // submit title blocks repeat taps while the request runs.
        activity.progressDialogDismiss();
        activity.showLoadingProgressDialog(R.string.feedback_submitting);
        activity.headerView.setRightTitleEnabled(false);
        com.vivo.space.utils.feedback.FeedbackRequest.submit(questionId, content, phone, qq, mail,
                activity.moduleId, activity.packageName, new SubmitCallback(activity));
    }

    // 判断输入框内容是否可以垂直滚动
    static boolean canVerticalScroll(EditText editText) {
        if (editText != null) {
            // scrollDifference is the text layout height minus the space inside the compound
            // padding. For example, a layout of 300 in a 200-high box with 10 top and 10 bottom
            // padding gives 300 - 180 = 120, so at scrollY 0 the check 0 < 119 returns true. A
            // layout of 100 in the same box gives -80, so at scrollY 0 it returns false.
            int scrollY = editText.getScrollY();
            int scrollDifference = editText.getLayout().getHeight()
                    - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            if (scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1)) {
                return true;
            }
        }
        return false;
    }

    // 反馈内容非空时才允许提交
    static void updateSubmitState(QuickFeedBackActivity activity) {
        // Whitespace-only content is trimmed to nothing, and a count of 0 keeps submit disabled.
        if (StatusBarUtils.getCharCount((CharSequence) activity.feedbackInfo.getEditableText().toString().trim()) > 0) {
            activity.headerView.setRightTitleEnabled(true);
            return;
        }
        activity.headerView.setRightTitleEnabled(false);
    }

    /** Tells the user something with a title and a message, and an OK button. */
    final void showAlertDialog(int titleRes, int messageRes) {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        new SpaceVDialogBuilder(this, -1).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }
}
