/*
 * Lets the user write a blog entry with a title field and a rich content editor, keeping a draft
 * in preferences between visits. onCreate builds the header, adds the title EditText and a divider
 * in code, restores any saved title and HTML draft, and sets up one InputRequest that is shared by
 * the input checker and the content picker and later passed to the publish service. Back
 * navigation first closes an open picker panel. With both fields empty it leaves directly;
 * otherwise it offers to save, and saveDraft and discardDraft both finish the activity. Publishing
 * uses checkInput, startPublishService and finishWithPublishedBlog, which hands a locally built
 * Blog back to the caller as the activity result.
 */
package com.vivo.space.ui.manage;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.service.BlogPublishService;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.forum.BlogInputChecker;
import com.vivo.space.ui.forum.ContentImageTask;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.command.InputRequest;

/**
 * 写发表日志界面
 */
public class BlogWriteActivity extends BaseActivity {
    /**
     * 日志标题
     */
    EditText titleInput;
    /**
     * 内容编辑管理
     */
    ContentPicker contentPicker;
    /**
     * 日志输入检查
     */
    private BlogInputChecker checker;
    /**
     * 提交请求
     */
    InputRequest request;

    /**
     * 日志发表服务连接
     */
    ServiceConnection publishConnection;
    /**
     * 日志发表服务
     */
    BlogPublishService publishService;

    /**
     * 是否绑定到观察服务
     */
    boolean bound;
    /**
     * 是否有草稿
     */
    private boolean hasDraft;

    /**
     * Sets up the layout in this order: header, content picker, a title field and divider added in
     * code, draft restore, input limits, then listeners. The title field must exist before the
     * draft restore fills it and before the focus listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_blog_write_of_all);
        StatusBarUtils.setStatusBarColor(this, -1);
        checker = new BlogInputChecker(this);

        // 标题栏
        HeaderView header = (HeaderView)findViewById(R.id.headerview);
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.out_headerview).setVisibility(View.VISIBLE);
        Resources res = getResources();
        header.setLeftImage(res.getDrawable(R.drawable.space_lib_titlebar_back_selector));
        header.setMiddleTitles(res.getString(R.string.space_forum_write_blog_title));
        header.setRightTitle(res.getString(R.string.space_forum_publish));
        header.setRightClickListener(new PublishClickListener(this));
        header.setFocusable(true);
        header.setFocusableInTouchMode(true);

        contentPicker = new ContentPicker(this);
        contentPicker.configure(false, true);
        contentPicker.setContainerView(findViewById(R.id.fragment_view));

        // 设置default文字
        contentPicker.getCurrentEditText().setHint(getString(R.string.space_forum_blog_content));

        // 动态添加标题View
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_container);
        // 帖子标题Input
        titleInput = new EditText(this);
        // An id is required so the divider below can be placed with RelativeLayout.BELOW against
        // this view.
        titleInput.setId(R.id.title_input);
        titleInput.requestFocus();
        titleInput.setHint(R.string.space_forum_write_post_title_hint);
        // Full width with a fixed height from a dimension resource; the left and right dimensions
        // read next are applied as horizontal padding inside the field.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources()
                                        .getDimension(R.dimen.positonViewHeight));
        int leftMargin = (int) getResources()
                        .getDimension(R.dimen.blog_title_left);
        int rightMargin = (int) getResources()
                        .getDimension(R.dimen.forum_common_margin_right);
        // Removes the default EditText background, so the separate divider view added below serves
        // as the field's bottom line.
        titleInput.setBackgroundDrawable(null);
        titleInput.setHintTextColor(getResources().getColor(
                        R.color.col_color_888888));
        titleInput.setTextColor(getResources().getColor(R.color.title_color));
        titleInput.setPadding(leftMargin, 0, rightMargin, 0);
        // The integer resource is read as a size in scaled pixels (sp).
        titleInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                        .getInteger(R.integer.text_size_big));
        layout.addView(titleInput, params);
        // 底线分割线
        View dividerView = new View(this);
        int deviderHeight = getResources().getDimensionPixelSize(
                        R.dimen.view_divider_height);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, deviderHeight);
        // The left and right margins both use the same dimension, and the bottom margin equals the
        // divider's own height.
        dividerParams.setMargins((int) getResources().getDimension(
                        R.dimen.forum_common_margin_right), 0, (int) getResources()
                                        .getDimension(R.dimen.forum_common_margin_right),
                        deviderHeight);
        dividerParams.addRule(RelativeLayout.BELOW, titleInput.getId());
        dividerView.setBackgroundResource(R.color.divider);
        layout.addView(dividerView, dividerParams);

        // 加载草稿
        PreferenceHelper helper = PreferenceHelper.getInstance();
        // A non-empty stored title or content sets hasDraft; onDestroy uses that flag to delete
        // the stored keys if the user has since emptied both fields.
        String tmpTitle = helper.getString("com.vivo.space.spkey.BLOG_TITLE", null);
        String tmpHtml = helper.getString("com.vivo.space.spkey.BLOG_CONTENT", null);
        if (!TextUtils.isEmpty(tmpTitle)) {
            hasDraft = true;
            titleInput.setText(tmpTitle);
            // Puts the cursor after the restored title text.
            titleInput.setSelection(tmpTitle.length());
        }
        if (!TextUtils.isEmpty(tmpHtml)) {
            hasDraft = true;
            // Restores the HTML content and its saved images under the paired image key. It runs
            // on the thread pool executor, so it does not queue behind other AsyncTasks on the
            // default serial executor.
            ContentImageTask draftTask = new ContentImageTask(this, contentPicker, tmpHtml,
                            "com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
            draftTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // 提交请求
        request = new InputRequest();
        // Limits: the title must be 1 to 80 characters and the content 1 to 30 * 1000 = 30000. The
        // same object is handed to the checker, the picker and the publish service intent.
        request.mMaxTitle = 80;
        request.mMinTitle = 1;
        request.mMaxContent = 30 * 1000;
        request.mMinContent = 1;
        request.mImgUploadUrl = UrlConstants.BLOG_IMAGE_UPLOAD;

        // 输入检查
        checker.setInputRequest(request);
        contentPicker.setInputRequest(request);

        // 标题焦点变化监听
        titleInput.setOnFocusChangeListener(new TitleFocusChangeListener(this));

        contentPicker.setPanelEnabled(true);

        // The reporter is initialised before this page's statistics event is sent.
        StatisticsReporter.init();
        StatisticsReporter.report("1106");
    }

    /**
     * Every result, whatever its request code, is passed to the content picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (contentPicker != null) {
            contentPicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 点击返回按键 <br/>
     * 退出编辑界面,判断是否有编辑状态 <br/>
     * 若有编辑则弹出是否保存对话框<br/>
     * 否则直接返回论坛列表界面
     */
    @Override
    public void onBackPressed() {
        // An open picker panel takes the back press first; the page is only left on a later press.
        if (contentPicker.isPanelShowing()) {
            contentPicker.hidePanel();
        } else {
            String title = titleInput.getText().toString();
            String html = contentPicker.getContent();
            // With nothing typed, the base class gets a chance to handle the press, and the
            // default back behaviour runs only when it declines.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(html)) {
                if (!handleBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                showSaveDraftDialog();
            }
        }
    }

    /**
     * save draft and close current activity.
     */
    @Override
    public final void saveDraft() {
        // get title and html data
        String pureTitle = titleInput.getText().toString();
        String html = contentPicker.getContent();

        // save
        PreferenceHelper helper = PreferenceHelper.getInstance();
        // An empty title removes the stored key, so a title from an earlier draft is not restored
        // next time.
        if (!TextUtils.isEmpty(pureTitle)) {
            helper.putString("com.vivo.space.spkey.BLOG_TITLE", pureTitle);
        } else {
            helper.remove("com.vivo.space.spkey.BLOG_TITLE");
        }
        // The content and its images are saved under paired keys. Empty content removes both,
        // keeping the image key from outliving its HTML.
        if (!TextUtils.isEmpty(html)) {
            helper.putString("com.vivo.space.spkey.BLOG_CONTENT", html);
            AttachmentHelper.getInstance()
                .saveImages(html, "com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
        } else {
            helper.remove("com.vivo.space.spkey.BLOG_CONTENT");
            helper.remove("com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
        }

        // close current activity
        finish();
    }

    /**
     * Discard current draft.
     */
    @Override
    public final void discardDraft() {
        // delete draft
        BlogWriteActivity.clearDraft();
        // The keys are removed before finishing, so onDestroy finds nothing left to clear.
        finish();
    }

    /**
     * Clean up draft segments in sharedpreference.
     */
    private static void clearDraft() {
        // Removes the same three keys that saveDraft writes and onCreate reads.
        PreferenceHelper helper = PreferenceHelper.getInstance();
        helper.remove("com.vivo.space.spkey.BLOG_TITLE");
        helper.remove("com.vivo.space.spkey.BLOG_CONTENT");
        helper.remove("com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
    }

    /**
     * For example, a draft with title "A" is loaded, and the user clears both fields and exits
     * through the empty-input back path; hasDraft is true and both fields are empty, so the stale
     * draft keys are deleted here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // delete title when there is draft content before and now there is no content
        if (hasDraft && TextUtils.isEmpty(contentPicker.getContent())
                        && TextUtils.isEmpty(titleInput.getText().toString())) {
            BlogWriteActivity.clearDraft();
        }

        // unbind service
        if (bound) {
            // Runs only when bindService reported success, because unbinding a connection that was
            // never bound throws IllegalArgumentException.
            unbindService(publishConnection);
        }
    }

    /**
     * 发表前检查标题、内容和网络
     */
    boolean checkInput() {
        // Checks the title, then the content, then the network. Only the first failure is shown as
        // a toast, and the result stays false unless all three pass.
        boolean valid = false;
        if (TextUtils.isEmpty(titleInput.getText().toString())) {
            Toast.makeText(this, 2131559131, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contentPicker.getContent())) {
            Toast.makeText(this, 2131558985, Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkUnavailable(this)) {
            Toast.makeText(this, 2131559112, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 启动并绑定日志发表服务
     */
    void startPublishService() {
        // The intent carries the title and the shared InputRequest under the extra keys the
        // service reads.
        Intent intent = new Intent(this, BlogPublishService.class);
        intent.putExtra("com.vivo.space.ikey.SUBJECT", titleInput.getText().toString());
        intent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", request);
        // The service is started as well as bound, so it keeps running after this activity unbinds
        // in onDestroy. bound records whether binding succeeded.
        startService(intent);
        publishConnection = new PublishServiceConnection(this);
        bound = bindService(intent, publishConnection, BIND_AUTO_CREATE);
    }

    /**
     * 把新发表的日志返回给列表界面并关闭
     */
    void finishWithPublishedBlog() {
        // Builds the result from the local fields, not from a server reply. View type 40 matches
        // one of the two types BlogsActivity registers on its adapter.
        Intent intent = new Intent();
        Blog blog = new Blog();
        blog.setItemViewType(40);
        blog.setUserName(AccountManager2.getInstance().getUserName());
        blog.setSubject(titleInput.getText().toString());
        blog.setMessage(contentPicker.getPlainContent());
        blog.setDateline(getString(2131558502));
        blog.setUserId(AccountManager2.getInstance().getUserId());
        // BlogsActivity reads the blog back from this extra key when it receives request code 9
        // with RESULT_OK.
        intent.putExtra("com.vivo.space.spkey.PUBLISH_FROM", blog);
        setResult(RESULT_OK, intent);
        finish();
    }
}
