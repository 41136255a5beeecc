/*
 * Composes a forum thread: a new post, an edit of an existing topic when an InputRequest arrives
 * in the intent, or a service-mode post, optionally prefilled from text or images shared by other
 * apps. onCreate reads the intent extras and builds the header, category panel and ContentPicker
 * editor. It then restores a saved draft from PreferenceHelper or asks CategoryPresenter for
 * categories. Back presses and the dialog callbacks save or clear the draft keys in preferences.
 * checkPublishInput gates startPublishService, which starts and binds NewThreadPublishService;
 * passPublishData hands the editor and the contact or topic-edit data to the bound service, and
 * onPublishSuccess returns a TopicItem to the caller or opens the zone detail page.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.jsonparser.data.TopicEdit;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.service.NewThreadPublishService;
import storage.StorageInfoProvider;
import com.vivo.space.ui.JumpAgentActivity;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.KeyboardUtils;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.SafeIntent;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.web.media.ImageIdResolver;
import com.vivo.space.widget.CategorySelectListener;
import com.vivo.space.forum.widget.CustomScrollView;
import com.vivo.space.widget.SelectCategoryView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles clicks for the toolbar and the @ button, PostActionListener callbacks for the draft and
 * publish results, and CategorySelectListener callbacks from CategoryPresenter and the category
 * view.
 */
public class NewThreadActivity extends JumpAgentActivity
        implements View.OnClickListener, PostActionListener, CategorySelectListener {
    
    /**
     * -1 when the extra is missing. The value is forwarded to the publish service, and a value of
     * 2 together with a category equal to forumId makes onPublishSuccess return a result instead
     * of opening the zone page.
     */
    int topicViewFrom;

    private View toolbarView;
    EditText titleEdit;
    EditText atEditText;
    ContentPicker inputPanel;
    private CustomScrollView scrollView;
    /**
     * Set by the IS_SERVICE_ONELINE extra, by the "customerService" action, or by enterServiceMode
     * when category "93" is picked. onCategorySelected clears it for any other category.
     */
    boolean serviceMode;
    SelectCategoryView categoryView;
    TextView categoryText;
    HeaderView headerView;
    private CategoryPresenter categoryPresenter;
    private Resources resources;

    /**
     * Set only when an InputRequest extra is supplied. It hides some toolbar options, skips the
     * category requirement and makes back ask for confirmation instead of saving a draft.
     */
    boolean isEditMode;
    /**
     * The three contact fields come from the request code 3 result and reach the publish service
     * only in service mode.
     */
    String contactQq;
    String contactPhone;
    String contactEmail;
    TopicEdit topicEdit;
    /**
     * Starting forum id from the FID extra, compared with the chosen category in onPublishSuccess.
     */
    String forumId;

    /**
     * Self-reference used as the Context for toasts, the status bar colour and unbinding.
     */
    final NewThreadActivity activity = this;

    /**
     * 网络参数相关
     */
    InputRequest inputRequest;

    /**
     * Receives the same InputRequest as the editor at the end of onCreate.
     */
    private BlogInputChecker draftHelper;
    /**
     * True once a saved title or content was loaded; onDestroy then removes the draft keys if the
     * user has emptied both fields.
     */
    private boolean draftRestored;

    /**
     * Read by passPublishData and checked in onDestroy before unbinding.
     */
    NewThreadPublishService publishService;
    /**
     * Holds bindService's result so onDestroy unbinds only after a successful bind.
     */
    private boolean serviceBound;
    private ServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_topic);
        SafeIntent intent = SafeIntent.wrap(getIntent());
        String action = intent.getAction();
        String type = intent.getType();
        VLog.d("NewTopicActivity", "action " + action + " type " + type);

        // A share needs ACTION_SEND or ACTION_SEND_MULTIPLE with a non-empty MIME type, the same
        // test initFromShare repeats. A share skips draft restore, so shared content is not mixed
        // with an old draft.
        boolean initFromShare = Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);
        initFromShare = initFromShare && !TextUtils.isEmpty(type);

        categoryPresenter = new CategoryPresenter(this);
        resources = getResources();
        draftHelper = new BlogInputChecker(this);
        Intent intentData = getIntent();
        String fid = intentData.getStringExtra("com.vivo.space.ikey.FID");
        String tid = intentData.getStringExtra("com.vivo.space.ikey.TID");
        serviceMode = intentData.getBooleanExtra("com.vivo.space.ikey.IS_SERVICE_ONELINE", false);
        topicViewFrom = intentData.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", -1);
        forumId = fid;
        // The "customerService" action forces service mode even without the extra.
        if ("customerService".equals(action)) {
            serviceMode = true;
        }
        inputRequest = (InputRequest) intentData.getSerializableExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY");
        // An InputRequest extra means an existing topic is being edited. Its message is passed
        // through HtmlFilter before the editor sees it.
        if (inputRequest != null) {
            isEditMode = true;
            topicEdit = inputRequest.mTopicEditData;
            if (topicEdit != null) {
                topicEdit.setMessage(HtmlFilter.getInstance().filter(topicEdit.getMessage()));
            }
        }
        inputPanel = new ContentPicker(this);
        inputPanel.configure(true, true);
        inputPanel.setContainerView(findViewById(R.id.check_list_view));

        headerView = (HeaderView) findViewById(R.id.write_header);
        headerView.setVisibility(View.VISIBLE);
        headerView.setLeftImage(resources.getDrawable(R.drawable.space_lib_top_bar_icon_article_cancel));
        headerView.setFocusable(true);
        headerView.setFocusableInTouchMode(true);

        // In service mode, enterServiceMode replaces the right header button. Otherwise the title
        // and right label depend on isEditMode, and the right button gets HeaderBackListener.
        if (serviceMode) {
            headerView.setMiddleTitles(resources.getString(R.string.launch_consulation));
            enterServiceMode();
        } else {
            headerView.setMiddleTitles(resources.getString(isEditMode ? R.string.edit_topic : R.string.post_topic));
            headerView.setRightTitle(resources.getString(isEditMode ? R.string.save : R.string.post_flag));
            headerView.setRightClickListener(new HeaderBackListener(this));

        }
        toolbarView = findViewById(R.id.toolbar);
        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.setOnClickListener(this);
        categoryText = (TextView) toolbarView.findViewById(R.id.category_hint);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        titleEdit.requestFocus();
        scrollView = (CustomScrollView) findViewById(R.id.panelScrollView);

        inputPanel.getAtButton().setOnClickListener(this);
        categoryView = (SelectCategoryView) findViewById(R.id.select_category);
        // Category panel setup is posted with a 50 ms delay, and the view starts hidden; the
        // toolbar click toggles it.
        categoryView.postDelayed(new ShowCategoryRunnable(this), 50);
        categoryView.setSelectCallback(this);
        categoryView.setVisibility(View.GONE);
        // New posts get default limits of 1 to 80 title characters and 1 to 30000 content
        // characters, plus the default image upload URL. These limits flow to draftHelper and
        // inputPanel below.
        if (inputRequest == null) {
            inputRequest = new InputRequest();
            inputRequest.mMinTitle = 1;
            inputRequest.mMaxTitle = 80;
            inputRequest.mMinContent = 1;
            inputRequest.mMaxContent = 30000;
            inputRequest.mImgUploadUrl = UrlConstants.IMAGE_UPLOAD_URL;
        }

        // Edit mode fills the title from the topic. Otherwise a saved draft and category selection
        // are restored unless the screen came from a share. Categories are requested from
        // CategoryPresenter only when no category id is selected afterwards.
        if (topicEdit != null) {
            titleEdit.setText(topicEdit.getSubject());

        } else {
            if (!initFromShare) {
                PreferenceHelper pref = PreferenceHelper.getInstance();
                String subject = pref.getString("com.vivo.space.spkey.NEW_TOPIC_TITLE", null);
                String draft = pref.getString("com.vivo.space.spkey.NEW_TOPIC_CONTENT", null);
                if (!TextUtils.isEmpty(subject)) {
                    draftRestored = true;
                    titleEdit.setText(subject);
                    titleEdit.setSelection(subject.length());
                }

                // 草稿内容存在时，异步把草稿中的图片显示到输入框中
                if (!TextUtils.isEmpty(draft)) {
                    draftRestored = true;
                    // The task gets the draft text and the preference key of its saved images, and
                    // it runs on the thread pool so loading images does not block onCreate.
                    ContentImageTask task = new ContentImageTask(this, inputPanel, draft, "com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                categoryView.restoreSelection();
            }

            if (TextUtils.isEmpty(categoryView.getCategoryId())) {
                categoryPresenter.setCallback(this);
                categoryPresenter.loadCategories(fid, tid);
            }
        }


        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        draftHelper.setInputRequest(inputRequest);
        inputPanel.setInputRequest(inputRequest);
        inputPanel.setActionListener(new InputActionListener(this));

        if (serviceMode) {
            toolbarView.setVisibility(View.GONE);
        }

        // Edit mode hides the include_staff and keep_silent toolbar options.
        if ( isEditMode ) {
            toolbarView.findViewById(R.id.include_staff).setVisibility(View.GONE);
            toolbarView.findViewById(R.id.keep_silent).setVisibility(View.GONE);
        }
        categoryView.setAnchorView(toolbarView);
        categoryView.setLabelView(categoryText);
        // The editor panel starts enabled only in edit mode.
        inputPanel.setPanelEnabled(isEditMode);
        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.common_bg));

        // 有推送 Id 或从其他应用分享进来时异步初始化，分享进来时通过反射调用 initFromShare
        initAfterCreate(!TextUtils.isEmpty(pushMessageId) || initFromShare,
                initFromShare ? "initFromShare" : "");

        // The raw TOPIC_VIEW_FROM extra (-1 if missing) is reported as the statSource of event
        // "212".
        int from = intent.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", -1);
        StatisticsReporter.getInstance();
        StatisticsReporter.reportEvent("212", "statSource", String.valueOf(from));
    }
    // 本地分享
    @ReflectionMethod
    private void initFromShare() {
        // Runs through initAfterCreate by name, so renaming it breaks share handling. Text shares
        // go into the current edit field. Every other type is treated as images and needs mounted
        // external storage with free space.
        Intent share = getIntent();
        String action = share.getAction();
        String type = share.getType();
        if ((Intent.ACTION_SEND.equals(action)
                || Intent.ACTION_SEND_MULTIPLE.equals(action))
                && !TextUtils.isEmpty(type)) {
            if ("text/plain".equals(type)) {
                String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                EditText input = inputPanel.getCurrentEditText();
                if (!TextUtils.isEmpty(text) && input != null) {
                    input.setText(text);
                }
            } else {
                Intent intent = getIntent();
                // Non-text shares stop with a toast when external storage is not mounted or the
                // provider reports available storage of 1e-05 or less.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(activity,
                            R.string.space_lib_sdcard_unavailable,
                            Toast.LENGTH_SHORT).show();

                    return;
                }else if(StorageInfoProvider.getAvailableStorage(StorageInfoProvider.getStorageInfo()) <= 1e-05){
                    Toast.makeText(activity,
                            R.string.space_lib_storage_fill_up,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String action1 = intent.getAction();
                String type1 = intent.getType();
                // File URIs are collected as paths and content URIs as media ids, and both lists
                // are later handed to the editor as a picker result.
                ArrayList<Integer> ids = new ArrayList();
                ArrayList<String> paths = new ArrayList();
                Uri imageUri;
                if (Intent.ACTION_SEND.equals(action1) && type1 != null) {
                    if (type1.startsWith("image/") || type1.startsWith("*/*")) {
                        imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        VLog.d("NewTopicActivity", "imageUri" + imageUri);
                        // A single stream with no scheme is skipped, and the empty lists are still
                        // passed on. A private file or an unknown scheme aborts the whole share.
                        if (null != imageUri && !TextUtils.isEmpty(imageUri.getScheme())) {
                            String schema = imageUri.getScheme();
                            if (schema.startsWith("file")) {
                                String path = imageUri.getPath();
                                if (isAppPrivateFile(path)) {
                                    VLog.e("NewTopicActivity", "unsupport path:" + path);
                                    return;
                                }
                                paths.add(path);
                            } else if (schema.startsWith("content")) {
                                ids.add(ImageIdResolver.getMediaId(imageUri));
                            } else {
                                VLog.e("NewTopicActivity", "unsupport schema:" + schema);
                                return;
                            }
                        }
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action1) && type1 != null) {
                    if (type1.startsWith("image/") || type1.startsWith("*/*")) {
                        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        if (null != uris && !uris.isEmpty()) {
                            // The first URI's scheme decides how every URI in the list is read:
                            // all are read as paths for "file", and all as media ids for
                            // "content".
                            String schema1 = uris.get(0).getScheme();
                            if (!TextUtils.isEmpty(schema1)) {
                                if (schema1.startsWith("file")) {
                                    Iterator iterator = uris.iterator();
                                    while (iterator.hasNext()) {
                                        imageUri = (Uri) iterator.next();
                                        String path = imageUri.getPath();
                                        // In a multiple share, private paths are skipped one at a
                                        // time rather than aborting the share.
                                        if (isAppPrivateFile(path)) {
                                            VLog.e("NewTopicActivity", "unsupport path:" + path);
                                            continue;
                                        }
                                        paths.add(path);
                                    }
                                } else if (schema1.startsWith("content")) {
                                    Iterator iterator = uris.iterator();
                                    while (iterator.hasNext()) {
                                        imageUri = (Uri) iterator.next();
                                        ids.add(ImageIdResolver.getMediaId(imageUri));
                                    }
                                } else {
                                    VLog.e("NewTopicActivity", "unsupport schema:" + schema1);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    VLog.d("NewTopicActivity", "err action:" + action1);
                    return;
                }
                // Builds an intent shaped like a picker result, with picked_image ids, their
                // LocalMedia info and picked_image_path paths, and passes it with request and
                // result codes 0.
                Intent data = new Intent();
                data.putIntegerArrayListExtra("picked_image", ids);
                data.putExtra("pick_media_info", LocalMedia.fromIds(ids));
                data.putStringArrayListExtra("picked_image_path", paths);
                inputPanel.handleActivityResult(0, 0, data);
            }
        }
    }


    /**
     * Resolves both the path and the app's data directory to canonical form before comparing them.
     * The separator in the prefix matters: with a data dir of /data/user/0/app,
     * /data/user/0/app/files/a.jpg is private but /data/user/0/app2/a.jpg is not. Empty paths and
     * resolution failures count as private, so callers refuse them.
     */
    private boolean isAppPrivateFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Checks the title, then the content, then the network, then, for new non-service posts, the
     * category, and last the KeyboardUtils title and content checks. Each failing step shows its
     * own toast. Focus goes to the title when it is empty, and to the focused editor field when
     * the content is empty.
     */
    final boolean checkPublishInput() {
        EditText inputView = inputPanel.getEditor().getFocusedEditText();
        String title = titleEdit.getText().toString();
        String content = inputPanel.getPlainContent();
        // Removing newlines before trimming makes content of only line breaks and spaces count as
        // empty.
        content = content.replace("\n", "").trim();
        boolean validated = true;

        if (TextUtils.isEmpty(title)) {
            inputView = titleEdit;
            validated = false;
            Toast.makeText(activity, R.string.input_title, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            validated = false;
            requestFocusAndShowCursor(inputView);
            Toast.makeText(activity, R.string.input_content, Toast.LENGTH_SHORT).show();
        } else {
            // Without a network the method returns false at once, before the category check, and
            // moves no focus.
            if (NetworkUtils.isNoNetwork(this)) {
                validated = false;
                Toast.makeText(activity, R.string.requires_network, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!isEditMode && !serviceMode) {
                if (TextUtils.isEmpty(categoryView.getCategoryId()) || TextUtils.isEmpty(categoryView.getSubCategoryId())) {
                    validated = false;
                    Toast.makeText(activity, R.string.choose_a_category, Toast.LENGTH_SHORT).show();
                } else {
                    if (!isEditMode && !serviceMode && TextUtils.isEmpty(inputPanel.getContent())) {
                        validated = false;
                        requestFocusAndShowCursor(inputView);
                        Toast.makeText(this, R.string.input_content, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            String text = inputPanel.getPlainContent();
            // Either KeyboardUtils check failing forces false. When both pass, the earlier
            // validated flag is returned, so a missing category still fails.
            if (KeyboardUtils.checkTitle(title) && KeyboardUtils.checkContent(text)) {
                return validated;
            } else {
                return false;
            }
        }

        // Reached only for an empty title or empty content.
        requestFocusAndShowCursor(inputView);

        return validated;
    }

    /**
     * Does nothing for null. Otherwise it makes the field focusable in touch mode before
     * requesting focus, so the cursor becomes visible.
     */
    private static void requestFocusAndShowCursor(EditText view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setCursorVisible(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 goes to ActionDispatcher, and the screen finishes when the dispatcher
        // does not handle it.
        if (requestCode == 1) {
            if (ActionDispatcher.getInstance().dispatch(requestCode, resultCode, data)) {
                return;
            }
            finish();
        }
        // Code 2 is the @ friend picker. Focus returns to the field that was active when it
        // opened, even without data, and the keyboard is reopened 200 ms later.
        if (requestCode == 2 && atEditText != null) {
            // 恢复软键盘弹出
            atEditText.requestFocus();
            atEditText.postDelayed(new FocusDelayRunnable(this), 200);
        }
        // Results without data stop here, so a cancelled picker never reaches the editor.
        if (null == data) {
            return;
        }
        // Code 3 is the contact form. Its contacts count only with RESULT_OK, and publishing
        // starts only if the input still validates.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                contactQq = data.getStringExtra("com.vivo.space.ikey.fill_contacts_qq");
                contactPhone = data.getStringExtra("com.vivo.space.ikey.fill_contacts_phone");
                contactEmail = data.getStringExtra("com.vivo.space.ikey.fill_contacts_email");
                if (checkPublishInput()) {
                    startPublishService();
                }
            }
            return;
        }
        // Every other request code with data goes to the editor, for example picked images.
        if (inputPanel != null) {
            inputPanel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                // The panel is offset by the header and label heights minus the current scroll.
                // For example, a 120 px header and a 40 px label with scrollY 30 give a
                // translation of 130 px.
                if (categoryView.getVisibility() == View.GONE) {
                    int height = headerView.getMeasuredHeight() + categoryText.getMeasuredHeight();
                    int restScroll = height - scrollView.getScrollY();
                    categoryView.setTranslationY(restScroll);

                    categoryView.toggleCategoryPanel();
                    categoryView.requestFocus();

                    // 关闭键盘和表情
                    inputPanel.hideKeyboardAndEmoji();
                } else {
                    categoryView.slideOutPanel();
                }
                // The editor panel is disabled whether the category panel opened or closed.
                inputPanel.setPanelEnabled(false);
                return;
            // Stores the current field in atEditText so onActivityResult can refocus it when
            // AtFriendActivity returns with request code 2.
            case R.id.choice_at_btn:
                // 关闭键盘和表情
                inputPanel.getEditor().hideKeyboardAndEmoji();

                // 记录edittext，并请求焦点
                EditText editText = inputPanel.getCurrentEditText();
                if (editText != null) {
                    atEditText = editText;
                    atEditText.requestFocus();
                }

                Intent intent = new Intent(this, AtFriendActivity.class);
                startActivityForResult(intent, 2);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the editor panel, then the category panel, and decides about the draft
        // only when neither is open.
        if (inputPanel.isPanelShowing()) {
            inputPanel.hidePanel();
            return;
        }

        if (categoryView.getVisibility() == View.VISIBLE) {
            categoryView.setVisibility(View.GONE);
            return;
        }

        // 标题和内容是否都为空
        boolean noContentInInput = TextUtils.isEmpty(titleEdit.getText().toString())
                && TextUtils.isEmpty(inputPanel.getContent());

        // A new post with input compares it with the stored draft using TextUtils.equals, so a
        // missing stored draft differs from any non-empty input.
        if (!isEditMode && !noContentInInput) {
            PreferenceHelper pref = PreferenceHelper.getInstance();
            String subject = pref.getString("com.vivo.space.spkey.NEW_TOPIC_TITLE", null);
            String draft = pref.getString("com.vivo.space.spkey.NEW_TOPIC_CONTENT", null);

            // 标题或者内容不一致时提示是否保存草稿
            boolean contentEdited = !TextUtils.equals(subject, titleEdit.getText().toString() )
                    || !TextUtils.equals(draft, inputPanel.getContent());
            if (contentEdited) {
                showSaveDraftDialog();
                return;
            } else {
                // saveDraftAndFinish already calls finish, and the code still goes on to
                // handleBackJump and the default back handling.
                saveDraftAndFinish();
            }
        } else {
            // An edited topic with input asks for confirmation. With no input, whether new or
            // edited, all draft keys are cleared.
            if (isEditMode && !noContentInInput) {
                // 编辑帖子时放弃修改需要展示确认dialog
                showConfirmDialog(R.string.edit_abandon, R.string.edit_abandon_msg,
                        0, R.string.big_sure);
                return;
            }

            // 没有草稿或者编辑态，直接清除数据并退出
            clearDraftPrefs();
        }
        if (handleBackJump()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void saveDraftAndFinish() {
        String subject = titleEdit.getText().toString();
        String draft = inputPanel.getContent();

        PreferenceHelper pref = PreferenceHelper.getInstance();
        if (!TextUtils.isEmpty(subject)) {
            pref.putString("com.vivo.space.spkey.NEW_TOPIC_TITLE", subject);
        } else {
            pref.remove("com.vivo.space.spkey.NEW_TOPIC_TITLE");
        }
        if (!TextUtils.isEmpty(draft)) {
            pref.putString("com.vivo.space.spkey.NEW_TOPIC_CONTENT", draft);
            AttachmentHelper.getInstance().saveImages(draft, "com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
        } else {
            pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT");
            pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
        }
        if (!TextUtils.isEmpty(categoryText.getText().toString())) {
            categoryView.saveSelection();
        }

        finish();
    }

    @Override
    public final void onPublishResult(Object result) {
        // Finishes the screen after the base class has handled the result.
        super.onPublishResult(result);
        finish();
    }

    @Override
    public final void discardDraftAndFinish() {
        // Clears every draft key, including category and contacts, and then finishes.
        clearDraftPrefs();
        finish();
    }

    private static void clearDraftPrefs() {
        // Removes the title, content, image, category and contact keys; the contact keys share the
        // ikey prefix used by the contact result extras.
        PreferenceHelper pref = PreferenceHelper.getInstance();
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_TITLE");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID");
        pref.remove("com.vivo.space.spkey.NEW_TOPIC_SELECTED_CATEGORY");
        pref.remove("com.vivo.space.ikey.fill_contacts_qq");
        pref.remove("com.vivo.space.ikey.fill_contacts_phone");
        pref.remove("com.vivo.space.ikey.fill_contacts_email");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 恢复过草稿且现在标题和内容都为空时，删除草稿
        if( draftRestored ) {
            String subject = titleEdit.getText().toString();
            String draft = inputPanel.getContent();
            PreferenceHelper pref = PreferenceHelper.getInstance();
            // Only the title, content and image keys are removed here; the saved category
            // selection stays.
            if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(draft)) {
                pref.remove("com.vivo.space.spkey.NEW_TOPIC_TITLE");
                pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT");
                pref.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
            }
        }
        
        inputPanel.release();
        // Unbinds only when a service reference exists and the bind succeeded. A failing unbind is
        // printed rather than thrown.
        if (publishService != null && serviceBound) {
            try {
                activity.unbindService(serviceConnection);
                serviceBound = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCategorySelected(String category, String subCategory, String tid) {
        VLog.d("NewTopicActivity", "onSelectFinish:" + category + ",subCategoryName:" + subCategory + ",categoryId:" + tid);
        // Ignored unless both names are non-empty. Any tid other than "93" leaves service mode and
        // resets the header to the post or edit labels.
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(subCategory)) {
            return;
        }
        if ("93".equals(tid)) {
            enterServiceMode();
        } else {
            serviceMode = false;
            headerView.setMiddleTitles(resources.getString(isEditMode ? R.string.edit_topic : R.string.post_topic));
            headerView.setRightTitle(resources.getString(isEditMode ? R.string.save : R.string.post_flag));
            headerView.setRightClickListener(new HeaderResetListener(this));
        }
        // The label reads "category-subCategory", so "A" and "B" show as "A-B"; saveDraftAndFinish
        // tests this text to decide whether to save the selection.
        categoryText.setText(category + "-" + subCategory);
    }

    private void enterServiceMode() {
        // Changes only the right header button and the flag; the middle title stays as it was.
        headerView.setRightTitle(resources.getString(R.string.go_to_consultation));
        headerView.setRightClickListener(new HeaderCancelListener(this));
        serviceMode = true;
    }

    public final void startPublishService() {
        Intent serviceIntent = new Intent(this, NewThreadPublishService.class);
        // Category ids and the label are sent only for new non-service posts. Edits and service
        // posts rely on the InputRequest and on data passed after binding.
        if (!serviceMode && !isEditMode) {
            serviceIntent.putExtra("com.vivo.space.ikey.FID", categoryView.getCategoryId());
            serviceIntent.putExtra("com.vivo.space.ikey.TID", categoryView.getSubCategoryId());
            serviceIntent.putExtra("com.vivo.space.ikey.LABLE", categoryText.getText().toString());
        }
        serviceIntent.putExtra("com.vivo.space.ikey.SUBJECT", titleEdit.getText().toString());
        serviceIntent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", inputRequest);
        serviceIntent.putExtra("com.vivo.space.ikey.TOPIC_POST_FROM", topicViewFrom);

        // The service is started as well as bound, so unbinding in onDestroy does not by itself
        // stop it. serviceBound records whether the bind succeeded.
        startService(serviceIntent);
        serviceConnection = new PublishServiceConnection(this);
        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onSubCategoryChanged(String categoryId, String subCategoryId) {
        // Applies the ids to the category view. "93" enters service mode, but unlike
        // onCategorySelected, other ids do not leave it.
        categoryView.setCategoryIds(categoryId, subCategoryId);
        if ("93".equals(categoryId)) {
            enterServiceMode();
        }
    }

    // 把发帖所需的数据交给已连接的发帖服务
    static void passPublishData(NewThreadActivity activity) {
        // Requires publishService to be set. The editor always goes to the service. Service mode
        // then adds the contacts and returns, so in that mode no TopicEdit is sent even while
        // editing.
        activity.publishService.setContentPicker(activity.inputPanel);
        if (activity.serviceMode) {
            activity.publishService.setContacts(activity.contactQq, activity.contactPhone, activity.contactEmail);
            return;
        }
        if (activity.isEditMode) {
            activity.publishService.setTopicEdit(activity.topicEdit);
        }
    }

    // 发帖完成后返回结果或跳转到版块详情
    static void onPublishSuccess(NewThreadActivity activity, long publishTime) {
        // Edit mode sends a null item. A new post gets a TopicItem whose view type follows the
        // image count: 0 images give 10, 1 gives 11, and more give 12, with the first image as the
        // cover.
        Intent intent = new Intent();
        TopicItem item;
        if (activity.isEditMode) {
            item = null;
        } else {
            item = new TopicItem();
            ArrayList images = activity.inputPanel.getImageUrls();
            int size = images.size();
            if (size == 0) {
                item.setItemViewType(10);
            } else if (size == 1) {
                item.setItemViewType(11);
                item.setTopicIcons(images);
                item.setCoverIcon((String) images.get(0));
            } else {
                item.setItemViewType(12);
                item.setTopicIcons(images);
                item.setCoverIcon((String) images.get(0));
            }
            // Title and summary come from the editor, the author from AccountManager2 with the
            // small avatar size, and the view, reply and recommend counts start at "0".
            item.setTopicTitle(activity.titleEdit.getText().toString());
            item.setTopicSummary(activity.inputPanel.getSummary());
            item.setUserName(AccountManager2.getInstance().getUserName());
            item.setUserAvatar(ImageUrlUtils.getSizedUrl(AccountManager2.getInstance().getAvatarUrl(), "small"));
            item.setTopicViews("0");
            item.setTopicReplys("0");
            item.setTopicRecommends("0");
            item.setTopicTime(activity.getString(2131558502));
            item.setPublishTime(publishTime);
        }
        intent.putExtra("com.vivo.space.spkey.PUBLISH_FROM", item);
        String fid = activity.categoryView.getCategoryId();
        // When opened with topicViewFrom 2 and the chosen category equals the starting forum, the
        // result goes back to the caller. Otherwise the zone page opens for the edited topic's
        // fid, "93" in service mode, or the chosen category.
        if (activity.topicViewFrom == 2 && !TextUtils.isEmpty(fid) && fid.equals(activity.forumId)) {
            activity.setResult(RESULT_OK, intent);
        } else {
            // The edited topic's own fid takes precedence over service mode's "93".
            if (activity.isEditMode) {
                fid = activity.topicEdit.getFid();
            } else if (activity.serviceMode) {
                fid = "93";
            }
            intent.putExtra("forumId", fid);
            intent.setClass(activity, NewZoneDetailActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

}
