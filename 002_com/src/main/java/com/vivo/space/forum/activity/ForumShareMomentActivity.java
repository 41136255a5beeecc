/*
 * Screen for writing and publishing a forum post of one of three kinds: a moment, a question with
 * feedback fields, or a suggestion. A post holds text, @-mentions, up to nine pictures or a single
 * video. onCreate builds the views and dialogs, then handleEntryIntent runs at once or after
 * privacy consent. It fills publishPostBean from a deep link, an app share (confirm dialog, login
 * and storage permission, then handleShareIntent), an edited post or a saved draft, and
 * restoreFromBean pushes the bean into the views. fillPublishBean copies the screen back into the
 * bean before checking, saving a draft or publishing, and publishing goes through
 * LoginHelper.loginAndInvoke by method name, PostShareMomentIntentService and, on success, a
 * PublishResultEvent with code 1 that closes the screen.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.col._2sl.o8_2;
import com.amap.api.col._2sl.s1_2;
import com.evmerel.account.base.BBKAccountManager;
import com.vivo.space.component.mediaupload.data.ImageSelectionConfig;
import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.core.utils.SafeIntent;
import com.vivo.space.core.utils.login.AccountResponse;
import com.vivo.space.core.utils.login.LoginChecker;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.api.ForumApiClient;
import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumImageListBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.PostShareMomentIntentService;
import com.vivo.space.forum.share.check.PublishPostCheckFactory;
import com.vivo.space.forum.utils.ForumImageUrlUtils;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.widget.AtEditText;
import com.vivo.space.forum.widget.ForumAddPicAdapter;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import com.vivo.space.lib.abtest.LaunchPathHelper;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.vivowidget.AnimButton;

import point.sdk.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.vivo.space.lib.utils.ThemeUtils;
import device.ScreenUtils;
import device.ShareEntryDialog;
import deviceinfo.FeatureConfig;
import deviceinfo.ImeiUtils;
import dialog.ActionDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import forumui.AtSpan;
import forumui.FeedbackInputDialog;
import home.HomeTabJumper;
import imageloader.ImageLoader;
import json.AccountResultParser;
import com.vivo.space.utils.JumpUtils;
import mainpage.MainPageService;
import permission.PermissionHelper;
import permission.PrivacyHelper;
import picker.ImagePicker;
import picker.PickerBuilder;
import picker.PickerMode;
import preference.AppModeState;
import preference.SpacePreference;
import route.RouterHelper;
import serviceloader.ServiceLoaderHelper;
import app.stats.VivoDataReportUtils;
import storage.StorageHelper;
import uricopy.UriFileCopier;
import videoevent.VideoSelectEvent;

public class ForumShareMomentActivity extends ForumBaseActivity implements View.OnClickListener, ForumAddPicAdapter.AddPicCallback,
        LoginChecker.LoginListener, LoginChecker.CancelListener, PrivacyHelper.PrivacyCallback, PermissionHelper.PermissionCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered with accountManager at the end of handleEntryIntent and unregistered in
     * onDestroy; it is built with this activity as its argument.
     */
    protected AccountInfoListener accountInfoListener = new AccountInfoListener(this);
    AtEditText contentEditText;
    TextView contentHint;
    private ForumAddPicAdapter picAdapter;
    /**
     * The request being composed. It stays null until handleEntryIntent runs, which may wait for
     * privacy consent, and the deep-link, edit, draft and share paths each replace it with a new
     * instance. The feedback launchers, the video handlers and fillPublishBean expect it to be set
     * by the time they run.
     */
    private ForumShareMomentBean.PublishPostRequestBean publishPostBean;
    /**
     * Post kind from PostThreadType. It picks hints, titles, publish rules, the checker, the draft
     * slot and the type code 2, 3 or 4 written to the bean. The intent extra sets it in onCreate,
     * and a deep link or an edited post may change it later.
     */
    private int postType = PostThreadType.SHARE_MOMENT.getTypeValue();
    /**
     * Topic and board selections kept apart from the bean; fillPublishBean copies these four
     * fields over the bean's values, so whatever they hold at publish or save time wins, null
     * included.
     */
    private String topicName;
    private String topicIds;
    private String forumId;
    private String circleName;
    /**
     * Entry source sent with the page-view event in onResume: "1" to "4" from the TOPIC_VIEW_FROM
     * extra, "4" when editing, "5" for deep links and shares.
     */
    private String statSource;
    private RecyclerView picRecyclerView;
    private AnimButton publishButton;
    private SmartInputView inputView;
    private TextView pageTitle;
    private TextView topicView;
    private TextView circleView;
    private ActionDialog exitDialog;
    private ShareMomentEditWrapperBean editWrapperBean;
    private View topicBackground;
    /**
     * Entries of the picture grid: real images (type 2, or 3 and 4 for edited images by check
     * status) followed by one add tile of type 1 while fewer than nine entries exist. Several
     * checks rely on the tile being last and on index 0 holding a real image whenever any image
     * exists.
     */
    private final ArrayList imageList = new ArrayList<>();
    /**
     * Most recent post-id request; onDestroy cancels whichever call was stored last.
     */
    private Call<ForumShareMomentBean.PostIdResultBean> postIdCall;
    /**
     * Press coordinates recorded by the scroll view's touch listener and compared on release.
     */
    private int touchDownX;
    private int touchDownY;
    io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * True once an existing post is loaded for editing; editing skips the exit dialog, never saves
     * a draft and fills the IMEI row from the post.
     */
    private boolean isEditing = false;
    /**
     * Long-text switch from the post-id response, passed to the publish checker on every publish
     * click.
     */
    private boolean serverFlag = false;
    private ActionDialog deleteVideoDialog;
    /**
     * Minimum portrait cover width in pixels, read from a dimension in onCreate.
     */
    private int minCoverWidth;
    private ImageView videoCoverImage;
    private ImageView videoCoverMantle;
    /**
     * Cover size state used only by showEditedVideo; isPortraitCover starts true and is only ever
     * set to false there.
     */
    boolean isPortraitCover = true;
    int coverWidth = 0;
    int coverHeight = 0;
    /**
     * Fixed cover heights in pixels for portrait and landscape videos, read in onCreate.
     */
    private int portraitCoverHeight;
    private int landscapeCoverHeight;
    private ImageView checkStatusIcon;
    private ImageView videoStartIcon;
    /**
     * Receives the image picker's result and hands the picked media to addPickedImages.
     */
    private ActivityResultLauncher<Intent> pickImageLauncher;
    private RecyclerView.ItemDecoration gridItemDecoration;
    private ImageView backButton;
    private RelativeLayout videoCoverLayout;
    private ActivityResultLauncher<Intent> frequencyLauncher;
    private ActivityResultLauncher<Intent> feedbackTypeLauncher;
    private ActivityResultLauncher<Intent> helpEngineerLauncher;
    /**
     * Keyboard and emoji panel state captured by pauseInputState before another screen opens;
     * onResume reopens the keyboard or the panel from them. The three feedback launchers reset
     * both, so returning from those screens leaves the input closed.
     */
    private boolean shouldReopenInput = false;
    private boolean shouldRestoreInputState = false;
    /**
     * Log guide value from the post-id response, forwarded to the help-engineer screen.
     */
    private long logGuideId;
    /**
     * Dialog for typing product model, system version or IMEI; it is built only for question posts
     * in restoreFromBean, together with inputDialogEdit and inputDialogTitle.
     */
    private FeedbackInputDialog feedbackInputDialog;
    /**
     * Value labels of the feedback rows, looked up only for question posts; fillPublishBean reads
     * them for that type, so restoreFromBean must have run before it.
     */
    private TextView frequencyValueView;
    private TextView feedbackTypeValueView;
    private TextView productNumberValueView;
    private TextView systemNumberValueView;
    private TextView imeiValueView;
    private TextView helpEngineerValueView;
    private EditText inputDialogEdit;
    private TextView inputDialogTitle;
    /**
     * Chosen video; an empty or null path means no video. Local paths come from VideoSelectEvent
     * or the draft, and an edited post may supply an http or https address.
     */
    private String videoPath;
    private long videoId;
    private long videoSize;
    /**
     * Board kind, 1 by default; the value 2 on a question post with no media and no log id makes
     * the publish click show the reminder first.
     */
    private int innerBoardType = 1;
    private ActionDialog publishRemindDialog;
    private PermissionHelper permissionHelper;
    /**
     * Action and MIME type of the launching intent, read once in onCreate and tested by
     * handleEntryIntent and handleShareIntent.
     */
    private String intentAction;
    private String intentMimeType;
    /**
     * Self reference used as Context and as the navigation host for router calls.
     */
    private ForumShareMomentActivity activity;
    protected BBKAccountManager accountManager;
    /**
     * Wrapper over the launching intent, used for every extra read in this class except
     * onLoginSuccess, which reads getIntent directly.
     */
    private SafeIntent safeIntent;

    /**
     * Invoked by name through loginAndInvoke from the publish click and the reminder dialog, so it
     * runs only after login. The bean is refilled from the screen first, since the login step may
     * have taken time, then handed to the intent service with the edit flag and post kind.
     */
    @ReflectionMethod
    private void publishPost() {
        inputView.hideSoftInput();
        this.fillPublishBean();
        // This activity is subscribed itself, so its onMessageEvent also receives this event; it
        // acts only on codes 1 and -3.
        EventBus.getDefault().post(new PostShareMomentIntentService.PublishResultEvent());
        PostShareMomentIntentService.Companion companion = PostShareMomentIntentService.Companion;
        // mSkipPackageName comes from the base activity.
        companion.startPublish(this, publishPostBean, isEditing, postType, mSkipPackageName);
        // When the service reports that the post needs the home screen, the home tab at index 2
        // opens and this screen closes without waiting for the result event.
        if (companion.needJumpHome(publishPostBean)) {
            // Throws NullPointerException when no MainPageService is returned, before the jump
            // happens.
            Objects.requireNonNull((MainPageService) ServiceLoaderHelper.getService());
            HomeTabJumper.jumpToTab(this, 2, false);
            finish();
        }
    }

    /**
     * Invoked by name after login from the toolbar's @ button; request 53 comes back in
     * onActivityResult, which inserts the chosen contact as an AtSpan.
     */
    @ReflectionMethod
    private void gotoAtPage() {
        RouterHelper.getInstance().build("/forum/sharemoment_longtext_selectcontact").navigation(activity, 53);
    }

    /**
     * Invoked by name after login once the share dialog is confirmed. Login is checked again with
     * request 24; success continues in onLoginSuccess and cancellation closes the screen through
     * onCancel.
     */
    @ReflectionMethod
    private void initFromShare() {
        LoginChecker.getInstance().addLoginListener(this);
        LoginChecker.getInstance().checkLogin(this, this, 24);
    }

    /**
     * Order matters here: views and dialogs are built before the intent is read, and the result
     * launchers are registered during onCreate, as AndroidX requires for
     * registerForActivityResult. The last step either handles the entry intent or waits for
     * privacy consent, so publishPostBean can still be null after this returns.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.space_forum_activity_forum_share_moment);
        EventBus.getDefault().register(this);
        this.overridePendingTransition(com.vivo.space.lib.R.anim.space_lib_dialog_enter, com.vivo.space.lib.R.anim.space_lib_anim_no);
        this.activity = this;
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        // Without the account service the screen closes before any view is found. finish() then
        // sees inputView still null and closes at once, and onDestroy copes with the unset fields.
        if (!ScreenUtils.isVivoAccountAvailable()) {
            SpaceToast.fromRes(this, com.vivo.space.lib.R.string.space_lib_deeplink_skip_not_allow_tips, 0).show();
            JumpUtils.jumpToMainTab(this, 0, false);
            finish();
            return;
        }
        final Intent intent = this.getIntent();
        safeIntent = new SafeIntent(intent);
        // Cover dimensions are converted to pixels once; all cover size math below works in these
        // pixel values.
        minCoverWidth = activity.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148);
        portraitCoverHeight = activity.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp253);
        landscapeCoverHeight = activity.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180);
        backButton = (ImageView) findViewById(R.id.fl_back_btn);
        pageTitle = (TextView) findViewById(R.id.page_title);
        View rootView = this.findViewById(R.id.root);
        publishButton = (AnimButton) findViewById(R.id.publish_btn);
        videoCoverLayout = (RelativeLayout) findViewById(R.id.video_cover_layout);
        videoCoverImage = (ImageView) findViewById(R.id.video_cover_image);
        videoCoverMantle = (ImageView) findViewById(R.id.video_cover_image_mantle);
        View deleteVideoView = this.findViewById(R.id.delete_video);
        checkStatusIcon = (ImageView) findViewById(R.id.check_status);
        videoStartIcon = (ImageView) findViewById(R.id.video_start);
        contentEditText = findViewById(R.id.input_new_content_view);
        picRecyclerView = findViewById(R.id.moment_pic_add);
        topicView = findViewById(R.id.moment_choose_topic);
        circleView = findViewById(R.id.moment_choose_circle);
        contentHint = findViewById(R.id.moment_content_hint);
        topicBackground = findViewById(R.id.fake_topic_bg);
        // The watcher is given this activity; delete key presses go to handleContentKey so
        // mentions can be handled by the editor.
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        contentEditText.setOnKeyListener((v, keyCode, event) -> handleContentKey(keyCode, event));
        backButton.setOnClickListener(this);
        deleteVideoView.setOnClickListener(this);
        videoCoverLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publishButton.f();
        circleView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        inputView = findViewById(R.id.input_view);
        // The input view drives the keyboard and emoji panel for the content editor; its toolbar
        // picks a video, picks a contact after login, or toggles the panel.
        inputView.bindActivity(this, contentEditText);
        inputView.getToolbar().setSendButtonVisible(false);
        inputView.getToolbar().initDefaultStyle();
        inputView.getToolbar().getVideoButton().setOnClickListener(v -> pickVideo());
        inputView.getToolbar().getAtButton().setOnClickListener(
                v -> LoginHelper.getInstance().loginAndInvoke(activity, null, activity, "gotoAtPage"));
        inputView.getToolbar().getEmojiButton().setOnClickListener(v -> toggleInputPanel());
        // A tap on empty root space reopens the keyboard.
        rootView.setOnClickListener(v -> showSoftInput());

        // The keyboard is requested 200 ms after creation through the input view's message queue.
        inputView.postDelayed(() -> showSoftInput(), 200L);

        // Asks before removing the video; the user's choice is read from getClickedButton when the
        // dialog closes, in onDeleteVideoDialogDismiss.
        deleteVideoDialog = new ActionDialog(this);
        deleteVideoDialog.setTitleRes(com.vivo.space.lib.R.string.space_lib_common_tips);
        deleteVideoDialog.setNegativeText(R.string.space_forum_exit);
        deleteVideoDialog.setPositiveText(R.string.space_forum_cancel_release_sure);
        deleteVideoDialog.setMessageRes(R.string.space_forum_detail_hint_delete_video);
        deleteVideoDialog.setOnDismissListener(dialog -> onDeleteVideoDialogDismiss());
        deleteVideoDialog.buildDialog();

        // Reminder for question posts on board type 2 without media or log; its publish link
        // dismisses it and goes on to publishPost after login, while its back link only closes it.
        publishRemindDialog = new ActionDialog(this);
        publishRemindDialog.setCanceledOnTouchOutside(true);
        final View remindView = LayoutInflater.from(this).inflate(R.layout.space_forum_feedback_inner_cicle_publish_remind, null, false);
        final TextView remindBack = remindView.findViewById(R.id.back);
        final TextView remindPublish = remindView.findViewById(R.id.publish);
        remindBack.setOnClickListener(v -> dismissPublishRemindDialog());
        remindPublish.setOnClickListener(v -> {
            publishRemindDialog.dismiss();
            LoginHelper.getInstance().loginAndInvoke(activity, null, activity, "publishPost");
        });
        publishRemindDialog.setCustomView(remindView);
        publishRemindDialog.hideButtons();
        publishRemindDialog.setContentPadding(0);
        publishRemindDialog.buildDialog();

        // Question and suggestion posts have a fixed topic row, so its label names the kind of
        // post instead of a chosen topic.
        postType = safeIntent.getIntExtra("KEY_POST_TYPE", PostThreadType.SHARE_MOMENT.getTypeValue());
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            topicView.setText(this.getString(R.string.space_forum_choose_topic_feedback));
        } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            topicView.setText(this.getString(R.string.space_forum_choose_topic_suggest));
        } else {
            topicView.setText(this.getString(R.string.space_forum_choose_topic));
        }
        // Returns false so the scroll view still scrolls. A release whose x or y equals the press
        // coordinate, compared as whole pixels, toggles the keyboard or panel.
        findViewById(R.id.scrollView).setOnTouchListener((v, event) -> {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = x;
                touchDownY = y;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (x == touchDownX || y == touchDownY) {
                    toggleInputPanel();
                }
            }
            return false;
        });

        // Runs before picAdapter exists, so the grid refresh inside updateGridLayout is skipped on
        // this first call.
        updateGridLayout(null);
        picAdapter = new ForumAddPicAdapter(this.activity);
        picAdapter.setCallback(this);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        picAdapter.setImageList(imageList);

        intentAction = safeIntent.getAction();
        intentMimeType = safeIntent.getType();
        AppLogger.debug("ForumShareMomentActivity", "action " + intentAction + " type " + intentMimeType);

        // TOPIC_VIEW_FROM values 2, 3 and 4 keep their own source code; any other value, including
        // the default 1, reports "1". handleEntryIntent may later replace it.
        final int from = safeIntent.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 1);
        switch (from) {
            case 2:
                statSource = "2";
                break;
            case 3:
                statSource = "3";
                break;
            case 4:
                statSource = "4";
                break;
            default:
                statSource = "1";
                break;
        }
        accountManager = BBKAccountManager.getInstance(this);
        // Only RESULT_OK is handled; the picked media arrive as a parcelable list under
        // "image_picker_result_key".
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        final Intent data = result.getData();
                        final SafeIntent safeIntent = new SafeIntent(data);
                        final ArrayList<PickedMedia> mediaList = safeIntent.getParcelableArrayListExtra("image_picker_result_key");
                        this.addPickedImages(mediaList);
                    }
                }
        );
        // Runs whatever the result, so the input stays closed after this picker. On RESULT_OK the
        // chosen frequency goes to both the label and the bean, and the button is re-evaluated
        // because question posts require a frequency.
        frequencyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    shouldReopenInput = false;
                    shouldRestoreInputState = false;
                    if (result.getResultCode() == RESULT_OK) {
                        final Intent data = result.getData();
                        final SafeIntent safeIntent = new SafeIntent(data);
                        final String frequencyName = safeIntent.getStringExtra("postFeedBackChoseKey");
                        frequencyValueView.setText(frequencyName);
                        publishPostBean.setFrequencyText(frequencyName);
                        updatePublishButtonState();
                    }
                });
        // Same pattern for the feedback type: the id and the name go to the bean, and the name is
        // the second field a question post needs before publishing is enabled.
        feedbackTypeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    shouldReopenInput = false;
                    shouldRestoreInputState = false;
                    if (result.getResultCode() == RESULT_OK) {
                        final Intent data = result.getData();
                        final SafeIntent safeIntent = new SafeIntent(data);
                        final int typeId = safeIntent.getIntExtra("postFeedBackTypeId", 0);
                        final String typeName = safeIntent.getStringExtra("postFeedBackChoseKey");
                        feedbackTypeValueView.setText(typeName);
                        publishPostBean.setFeedbackTypeId(typeId);
                        publishPostBean.setFeedbackTypeName(typeName);
                        updatePublishButtonState();
                    }
                });
        // Contact data is stored without re-evaluating the button, since phone, email and log id
        // take no part in updatePublishButtonState. The label shows the written marker only when
        // the screen returns true for "postFeedBackWrite".
        helpEngineerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    shouldReopenInput = false;
                    shouldRestoreInputState = false;
                    if (result.getResultCode() == RESULT_OK) {
                        final Intent data = result.getData();
                        final SafeIntent safeIntent = new SafeIntent(data);
                        final boolean isWrite = safeIntent.getBooleanExtra("postFeedBackWrite", false);
                        helpEngineerValueView.setText(isWrite ? ResourceUtils.getString(R.string.space_forum_write) : "");
                        publishPostBean.setPhoneNum(safeIntent.getStringExtra("postFeedBackPhone"));
                        publishPostBean.setEmail(safeIntent.getStringExtra("postFeedBackEmail"));
                        publishPostBean.setLogId(safeIntent.getStringExtra("postFeedBackLog"));
                    }
                });

        // The entry intent is handled now if privacy was already agreed, permission checks are
        // off, or the app is in limited mode. Otherwise the privacy dialog is shown and
        // onPrivacyAgreed handles the intent later.
        if (SpacePreference.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)
                || !PermissionHelper.isPermissionCheckEnabled()
                || AppModeState.getInstance().isLimitedMode()) {
            handleEntryIntent();
        } else {
            mBasePermissionHelper.showPrivacyDialog(this);
            LaunchPathHelper.getInstance().setNormalLaunch(false);
        }
    }

    /**
     * Rebuilds the grid's layout manager and spacing for the current screen type; called with null
     * from onCreate and with the new configuration from onConfigurationChanged.
     */
    private void updateGridLayout(Configuration newConfig) {
        // The previous decoration is removed first, because each added decoration contributes its
        // own offsets and repeated configuration changes would stack them.
        if (gridItemDecoration != null) {
            picRecyclerView.removeItemDecoration(gridItemDecoration);
        }
        int spanCount;

        // Fold screens get 5 columns, tablets 8 and every other type 3.
        ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getScreenType(newConfig);
        switch (screenType) {
            case Fold:
                spanCount = 5;
                break;
            case Pad:
                spanCount = 8;
                break;
            default:
                spanCount = 3;
                break;
        }
        GridLayoutManager glm = new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
        picRecyclerView.setLayoutManager(glm);
        int decorationSpace = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, activity);
        gridItemDecoration = new ItemSpacingDecoration(spanCount, decorationSpace);
        picRecyclerView.addItemDecoration(gridItemDecoration);
        // Every entry is rebound after the span change.
        if (picAdapter != null) {
            picAdapter.notifyItemRangeChanged(0, imageList.size());
        }
    }

    /**
     * Chooses where the bean comes from, in this order: deep link or share (confirm dialog first),
     * edited post, then saved draft. It fills the topic and board fields, restores the views and
     * starts account lookup. It runs from onCreate or onPrivacyAgreed.
     */
    public final void handleEntryIntent() {
        boolean isFromOtherApp = false;
        // Java precedence groups this as VIEW, or SEND/SEND_MULTIPLE with a non-empty type, so a
        // VIEW intent shows the dialog even without a MIME type.
        if ("android.intent.action.VIEW".equals(intentAction) ||
                ("android.intent.action.SEND".equals(intentAction) || "android.intent.action.SEND_MULTIPLE".equals(intentAction))
                        && !TextUtils.isEmpty(intentMimeType)) {
            ShareEntryDialog.show(this, new ShareEntryDialog.Callback() {
                @Override
                public final void onConfirm() {
                    LoginHelper.getInstance().loginAndInvoke(ForumShareMomentActivity.this, null, ForumShareMomentActivity.this, "initFromShare");
                }

                @Override
                public final void onCancel() {
                    ForumShareMomentActivity.this.finish();
                }
            });
            // isFromOtherApp is also set for VIEW, so deep links skip the edit wrapper and the
            // saved draft below as well.
            isFromOtherApp = true;
        }

        // Deep link: board and topic ids come as plain extras, while names are URL-decoded as
        // UTF-8 because they arrive encoded, for example "%E5%9C%88" becomes the character it
        // encodes.
        if ("android.intent.action.VIEW".equals(intentAction)) {
            statSource = "5";
            publishPostBean = new ForumShareMomentBean.PublishPostRequestBean();
            publishPostBean.setForumId(safeIntent.getStringExtra("forumID"));
            publishPostBean.setTopicIds(safeIntent.getStringExtra("topicID"));
            // An exception while decoding is logged; the ids set above stay and any name not yet
            // set stays empty.
            try {
                publishPostBean.setCircleName(URLDecoder.decode(safeIntent.getStringExtra("forumName"), "utf-8"));
                publishPostBean.setTopicName(URLDecoder.decode(safeIntent.getStringExtra("topicName"), "utf-8"));
            } catch (Exception ex) {
                AppLogger.error("ForumShareMomentActivity", "dealDeepLink  mPostBean.setData  Exception", ex);
            }
            // For postType "isFeedBack" the link turns the screen into a question post; a type id
            // such as "12" parses to 12, and a non-numeric id is logged and leaves both type
            // fields unset.
            if ("isFeedBack".equals(safeIntent.getStringExtra("postType"))) {
                postType = PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue();
                final String typeName = safeIntent.getStringExtra("questionTypeName");
                final String typeId = safeIntent.getStringExtra("questionTypeId");
                AppLogger.debug("ForumShareMomentActivity", "mFeedbackPostQuestionTypeName :" + typeName + "   mFeedbackPostQuestionTypeId :" + typeId);
                if (!TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(typeId)) {
                    try {
                        publishPostBean.setFeedbackTypeId(Integer.parseInt(typeId));
                        publishPostBean.setFeedbackTypeName(typeName);
                    } catch (NumberFormatException ex) {
                        AppLogger.error("ForumShareMomentActivity", "dealDeepLink questionTypeId parse Exception", ex);
                    }
                }
            }
            // Requests board and topic defaults for the link; the response fills forumId and
            // circleName only when the bean and field don't already hold a board.
            requestPostId();
        }

        // Shared content and edited posts must not be replaced by the saved draft.
        boolean skipSavedDraft = isFromOtherApp;
        // Only intents from inside the app can carry an edit wrapper.
        if (!isFromOtherApp) {
            editWrapperBean = (ShareMomentEditWrapperBean) safeIntent.getParcelableExtra("shareMomentEditWrapperBean");
        }
        // Edit path: the bean is rebuilt from the wrapper, and the mirror fields, the video cover
        // or picture grid, and the feedback details follow from it.
        if (!isFromOtherApp && editWrapperBean != null) {
            skipSavedDraft = true;
            publishPostBean = new ForumShareMomentBean.PublishPostRequestBean();
            publishPostBean.setEditVideoId(editWrapperBean.getEditVideoId());
            publishPostBean.setDetail(editWrapperBean.getMainContent());
            publishPostBean.setTopicName(editWrapperBean.getTopicName());
            publishPostBean.setCircleName((editWrapperBean.getZoneName()));
            publishPostBean.setTid(editWrapperBean.getThreadId());
            publishPostBean.setForumId(editWrapperBean.getZoneId());
            publishPostBean.setTopicIds(editWrapperBean.getTopicId());
            publishPostBean.setIsInnerBoard(editWrapperBean.getInnerBoard());
            List<Author> atUsersBeanList = editWrapperBean.getAtUsersBeans();
            HashMap<String, String> friendInfoMap = new HashMap<>();
            // Maps name to open id. Users with a duplicate name keep the last id, and null entries
            // are skipped.
            if (atUsersBeanList != null && !atUsersBeanList.isEmpty()) {
                for (Author user : atUsersBeanList) {
                    if (user != null) {
                        friendInfoMap.put(user.getBbsName(), user.getOpenId());
                    }
                }
            }
            publishPostBean.setFriendInfoMap(friendInfoMap);
            // Mirror fields take wrapper values only when those are non-empty, so an empty wrapper
            // value leaves the field null.
            if (!TextUtils.isEmpty(editWrapperBean.getVideoCoverUrl())) {
                publishPostBean.setVideoCoverUrl(editWrapperBean.getVideoCoverUrl());
            }
            if (!TextUtils.isEmpty(editWrapperBean.getTopicId())) {
                topicIds = editWrapperBean.getTopicId();
            }
            if (!TextUtils.isEmpty(editWrapperBean.getTopicName())) {
                topicName = editWrapperBean.getTopicName();
            }
            if (!TextUtils.isEmpty(editWrapperBean.getZoneId())) {
                forumId = editWrapperBean.getZoneId();
            }
            if (!TextUtils.isEmpty(editWrapperBean.getZoneName())) {
                circleName = editWrapperBean.getZoneName();
            }
            AppLogger.debug("ForumShareMomentActivity", "mShareMomentEditWrapperBean.getVideoPath() = " + editWrapperBean.getVideoPath());
            // Antispam status 1 shows the cover with a size computed here; 2 and 3 show the stored
            // cover with a status icon; any other status shows no cover.
            if (editWrapperBean.isContainsVideo()) {
                if (editWrapperBean.getAntispamStatus() == 1) {
                    final int videoWidth = editWrapperBean.getVideoWidth();
                    final int videoHeight = editWrapperBean.getVideoHeight();
                    final String coverImageUrl = editWrapperBean.getVideoCoverUrl();
                    videoPath = editWrapperBean.getVideoPath();
                    int imageWidth;
                    int imageHeight;
                    boolean isPortraitScreen;
                    // Worked example with 759 px portrait height and 444 px minimum width: a
                    // 720x1280 video gives 759*720/1280 = 426, raised to 444. A 1280x720 video is
                    // landscape with width 0, so showVideoCover keeps the existing layout params.
                    if (videoWidth > 0 && videoHeight > 0) {
                        if (videoWidth > videoHeight) {
                            isPortraitScreen = false;
                            imageHeight = landscapeCoverHeight;
                            imageWidth = 0;
                        } else {
                            isPortraitScreen = true;
                            // 计算videoPath的长宽比例.
                            imageHeight = portraitCoverHeight;
                            imageWidth = Math.max(imageHeight * videoWidth / videoHeight, minCoverWidth);
                        }
                    } else {
                        isPortraitScreen = true;
                        imageWidth = minCoverWidth;
                        imageHeight = portraitCoverHeight;
                    }
                    AppLogger.debug("ForumShareMomentActivity", "setVideoCover  imageWidth = " + imageWidth + " imageHeight =" + imageHeight);
                    showVideoCover(imageWidth, imageHeight, coverImageUrl, isPortraitScreen);
                } else if (editWrapperBean.getAntispamStatus() == 2) {
                    showEditedVideo();
                    setInputPanelEnabled(false);
                    checkStatusIcon.setImageResource(R.drawable.space_forum_video_illegal_no_pass);
                } else if (editWrapperBean.getAntispamStatus() == 3) {
                    showEditedVideo();
                    setInputPanelEnabled(false);
                    checkStatusIcon.setImageResource(R.drawable.space_forum_video_illegal_checking);
                }
                // The size is passed to the video confirm screen when the cover is clicked.
                videoSize = editWrapperBean.getVideoSize();
            } else {
                // Each stored picture becomes a grid entry: check status 3 maps to type 3, status
                // 2 to type 4, and anything else to a normal type 2. statPos is the picture's
                // index and origin is set.
                List<ShareMomentEditWrapperBean.ShareMomentPicBean> picBeans = editWrapperBean.getImags();
                if (picBeans != null) {
                    for (int i = 0; i < picBeans.size(); i++) {
                        ShareMomentEditWrapperBean.ShareMomentPicBean picBean = picBeans.get(i);
                        ForumImageListBean.ImageListModel image = new ForumImageListBean.ImageListModel();
                        switch (picBean.getCheckStatus()) {
                            case 3:
                                image.setType(3);
                                break;
                            case 2:
                                image.setType(4);
                                break;
                            default:
                                image.setType(2);
                                break;
                        }
                        image.setStatPos(i);
                        image.setImageId(picBean.getImageId());
                        image.setImageUrl(picBean.getImgUrl());
                        image.setOrigin(true);
                        imageList.add(image);
                    }
                    // Example: four pictures give five entries with the add tile last; nine
                    // pictures leave no tile.
                    if (imageList.size() < 9) {
                        final ForumImageListBean.ImageListModel addModel = new ForumImageListBean.ImageListModel();
                        addModel.setType(1);
                        imageList.add(addModel);
                    }
                }
            }
            // Editing also fixes statSource at "4" and fetches board and topic defaults.
            isEditing = true;
            statSource = "4";
            requestPostId();
            // Feedback details are copied only when the edited post is a question with a feedback
            // bean. A suggestion only switches postType, and any other post keeps the kind the
            // intent set.
            if (editWrapperBean.getPostType() == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                    && editWrapperBean.getFeedBackBean() != null) {
                postType = PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue();
                publishPostBean.setFrequencyText(editWrapperBean.getFeedBackBean().getFrequencyText());
                publishPostBean.setFeedbackTypeId(editWrapperBean.getFeedBackBean().getFeedBackType());
                publishPostBean.setFeedbackTypeName(editWrapperBean.getFeedBackBean().getFeedBackTypeName());
                publishPostBean.setFeedbackModel(editWrapperBean.getFeedBackBean().getFeedBackModel());
                publishPostBean.setAndroidVersion(editWrapperBean.getFeedBackBean().getAndroidVersion());
                publishPostBean.setFeedbackTypeImei(editWrapperBean.getFeedBackBean().getFeedBackTypeImei());
                publishPostBean.setPhoneNum(editWrapperBean.getFeedBackBean().getPhoneNum());
                publishPostBean.setEmail(editWrapperBean.getFeedBackBean().getEmail());
                publishPostBean.setLogId(editWrapperBean.getFeedBackBean().getLogId());
            }
            if (editWrapperBean.getPostType() == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
                postType = PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue();
            }
        }

        // Draft path, used only for new posts from inside the app. Intent extras for board, topic
        // and inner board are then layered over the draft.
        if (!skipSavedDraft) {
            if ((PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType)
                    || (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType)) {
                // Questions and suggestions share one feedback draft slot, and moments use their
                // own. A failed read leaves the bean null, and the fallback below creates an empty
                // one.
                try {
                    publishPostBean = ForumSp.getInstance().getFeedbackDraft();
                } catch (Exception ex) {
                    AppLogger.debug("ForumShareMomentActivity", "get saved feedback post err:" + ex);
                }
            } else {
                try {
                    publishPostBean = ForumSp.getInstance().getShareMomentDraft();
                } catch (Exception ex) {
                    AppLogger.debug("ForumShareMomentActivity", "get saved sharemoment post err:" + ex);
                }
            }
            if (publishPostBean == null) {
                publishPostBean = new ForumShareMomentBean.PublishPostRequestBean();
            }
            requestPostId();
            // Board and topic extras replace draft values in the bean only when both name and id
            // are present. The mirror fields take the extras either way, and restoreFromBean then
            // overwrites them with any non-empty bean value.
            circleName = safeIntent.getStringExtra("CIRCLE_NAME");
            forumId = safeIntent.getStringExtra("CIRCLE_ID");

            if (!TextUtils.isEmpty(circleName) && !TextUtils.isEmpty(forumId)) {
                publishPostBean.setForumId(forumId);
                publishPostBean.setCircleName(circleName);
            }

            topicName = safeIntent.getStringExtra("KEY_TOPIC_NAME");
            topicIds = safeIntent.getStringExtra("KEY_TOPIC_ID");

            if (!TextUtils.isEmpty(topicIds) && !TextUtils.isEmpty(topicName)) {
                publishPostBean.setTopicName(topicName);
                publishPostBean.setTopicIds(topicIds);
                // Example: a question post with a topic extra gets bean type 3, a suggestion 4 and
                // a moment 2, the same mapping fillPublishBean applies.
                if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
                    publishPostBean.setType(3);
                } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
                    publishPostBean.setType(4);
                } else {
                    publishPostBean.setType(2);
                }
            }
            // IS_INNER_BOARD defaults to 1; a value of 0 is ignored so the draft's own value
            // stays.
            final int isInnerBoard = safeIntent.getIntExtra("IS_INNER_BOARD", 1);
            if (isInnerBoard != 0) {
                publishPostBean.setIsInnerBoard(isInnerBoard);
            }
        }
        // Images from the bean are added only when the intent is not from another app; shared
        // images arrive later through handleShareIntent.
        restoreFromBean(isFromOtherApp);
        // In limited mode the listener stays registered but account info is not fetched.
        accountManager.registeonAccountInfoRemouteResultListeners(accountInfoListener);
        if (AppModeState.getInstance().isLimitedMode()) {
            return;
        }
        // Devices that support the account SDK report failures to handleAccountError; otherwise
        // the remote query runs only when the account service is available.
        if (ScreenUtils.isAccountSdkSupported()) {
            accountManager.getAccountInfoForResult(false, this, this::handleAccountError);
        } else if (ScreenUtils.isVivoAccountAvailable()) {
            accountManager.getAccountInfoRemote(false, this);
        }
    }

    /**
     * Fetches server defaults for the new post: the long-text switch, a default board, the fixed
     * question or suggestion topic name and the log guide. Retrofit on Android delivers these
     * callbacks on the main thread, which the view updates depend on.
     */
    private void requestPostId() {
        ForumShareMomentBean.PostIdRequestBean requestBean = new ForumShareMomentBean.PostIdRequestBean();
        postIdCall = ForumApiClient.getService().getPostId(requestBean);
        postIdCall.enqueue(new Callback<ForumShareMomentBean.PostIdResultBean>() {
            @Override
            public void onResponse(@NonNull Call<ForumShareMomentBean.PostIdResultBean> call, @NonNull Response<ForumShareMomentBean.PostIdResultBean> response) {
                // A code other than 200, an empty body or missing data leaves every field
                // unchanged and reports nothing.
                if (response.code() != 200) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                final ForumShareMomentBean.PostIdResultBean.DataBean bean = response.body().getData();
                if (bean == null) {
                    return;
                }
                // The flag is stored even when false, but the toolbar's long-text mode is only
                // ever switched on here.
                serverFlag = bean.isLongTextEnabled();
                if (serverFlag) {
                    inputView.getToolbar().setLongTextEnabled(true);
                }
                // The server board is used unless both the bean and the forumId field already name
                // one. Example: a draft with a board but a null forumId field still takes the
                // server board, and because fillPublishBean copies the field over the bean, the
                // server board is the one published.
                boolean isBoardExist = false;
                if (bean.getBoard() != null && publishPostBean != null) {
                    isBoardExist = !TextUtils.isEmpty(publishPostBean.getForumId()) && !TextUtils.isEmpty(forumId);
                }
                if (!isBoardExist && bean.getBoard() != null) {
                    forumId = bean.getBoard().getBoardId();
                    circleName = bean.getBoard().getBoardName();

                    if (!TextUtils.isEmpty(circleName)) {
                        circleView.setText(circleName);
                    }
                }
                // The server's topic name replaces the fixed label only for the matching post
                // kind.
                if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
                    if (bean.getQuestionTopic() != null && !TextUtils.isEmpty(bean.getQuestionTopic().getTopicName())) {
                        topicView.setText(bean.getQuestionTopic().getTopicName());
                    }
                }
                if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
                    if (bean.getSuggestTopic() != null && !TextUtils.isEmpty(bean.getSuggestTopic().getTopicName())) {
                        topicView.setText(bean.getSuggestTopic().getTopicName());
                    }
                }
                logGuideId = bean.getLogGuide();
            }

            @Override
            public void onFailure(@NonNull Call<ForumShareMomentBean.PostIdResultBean> call, @NonNull Throwable throwable) {
                // A failed request shows a network toast and leaves the screen usable with its
                // current values.
                SpaceToast.fromRes(androidx.activity.result.c_2.a(), R.string.space_forum_moment_net_error_hint, 0).show();
                AppLogger.debug("ForumShareMomentActivity", "publish post error :" + throwable);
            }
        });
    }

    /**
     * Only request 2 and only the first denied permission are examined. When it is still denied
     * and Android no longer offers a rationale, the helper shows its settings dialog instead.
     */
    @Override
    public final void onPermissionsDenied(ArrayList<String> deniedPerms, int requestCode) {
        if (requestCode == 2) {
            if (deniedPerms.size() > 0) {
                if (ContextCompat.checkSelfPermission(this,
                        deniedPerms.get(0))
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPerms.get(0))) {
                        permissionHelper.showSettingDialog(deniedPerms, true, requestCode);
                    }
                }
            }
        }
    }

    @Override
    public final void onPrivacyAgreed() {
        handleEntryIntent();
        judgeNotifyDialogShow();
    }

    /**
     * Continues a share after login. Storage permission is needed for reading shared files, so it
     * is requested under code 2 unless already granted, and the share is handled directly once it
     * is.
     */
    @Override
    public final void onLoginSuccess(int requestCode) {
        final Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (("android.intent.action.SEND".equals(action) || "android.intent.action.SEND_MULTIPLE".equals(
                action)) && !TextUtils.isEmpty(type)) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                // Before Android 6.0 permissions are granted at install, so the share is handled
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionHelper.requestPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE", 2);
                } else {
                    handleShareIntent();
                }
            } else {
                handleShareIntent();
            }
        }
    }

    /**
     * Storage permission granted for request 2, so the share can now be read.
     */
    @Override
    public final void onPermissionsGranted(int requestCode) {
        if (requestCode == 2) {
            handleShareIntent();
        }
    }

    /**
     * Handles the share for any request code the helper reports as handled.
     */
    @Override
    public final void onPermissionsHandled(int requestCode) {
        handleShareIntent();
    }

    @Override
    public final void onPermissionsIgnored(int requestCode) {

    }

    /**
     * For request 2, an empty permissions array ends the request without dispatching. Otherwise a
     * result with nothing denied ends the request before the helper dispatches to the granted or
     * denied callbacks.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (permissions != null && permissions.length > 0) {
                if (permissionHelper != null) {
                    ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissions(permissions);
                    if (deniedPermissions.isEmpty()) {
                        permissionHelper.finishRequest();
                    }
                    permissionHelper.dispatchResult(requestCode, deniedPermissions, grantResults);
                }
            } else {
                permissionHelper.finishRequest();
            }
        }
    }

    /**
     * Rebuilds the bean from a SEND or SEND_MULTIPLE intent: shared images become grid entries and
     * plain text becomes the post text. Afterwards it fetches server defaults and restores the
     * views, so anything filled earlier in the bean is discarded.
     */
    private void handleShareIntent() {
        statSource = "5";
        publishPostBean = new ForumShareMomentBean.PublishPostRequestBean();
        final ArrayList<PickedMedia> picturePath = new ArrayList<>();
        AppLogger.debug("ForumShareMomentActivity", "action " + intentAction + " type " + intentMimeType);
        if (("android.intent.action.SEND".equals(intentAction)
                || "android.intent.action.SEND_MULTIPLE".equals(intentAction))
                && !TextUtils.isEmpty(intentMimeType)) {
            if (!"text/plain".equals(intentMimeType)) {
                if ("android.intent.action.SEND".equals(intentAction) && intentMimeType != null) {
                    if (intentMimeType.startsWith("image/") || intentMimeType.startsWith("*/*")) {
                        Uri uri = (Uri) safeIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                        AppLogger.debug("ForumShareMomentActivity", "imageUri= " + uri);
                        List<PickedMedia> singleImageList = convertUrisToMedia(Collections.singletonList(uri));
                        if (o8_2.d(singleImageList)) {
                            picturePath.addAll(singleImageList);
                        }
                    }
                } else {
                    // Anything that is neither SEND nor SEND_MULTIPLE is logged and dropped.
                    if (!"android.intent.action.SEND_MULTIPLE".equals(intentAction) || intentMimeType == null) {
                        AppLogger.debug("ForumShareMomentActivity", "err action:" + intentAction);
                        return;
                    }
                    if (intentMimeType.startsWith("image/") || intentMimeType.startsWith("*/*")) {
                        List<PickedMedia> multiImageList =
                                convertUrisToMedia(safeIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
                        if (o8_2.d(multiImageList)) {
                            picturePath.addAll(multiImageList);
                        }
                    }
                }
            } else {
                // A text share with no text returns before the post-id request and the restore,
                // leaving the empty bean.
                if (TextUtils.isEmpty(safeIntent.getStringExtra(Intent.EXTRA_TEXT))) {
                    AppLogger.info("ForumShareMomentActivity", "cannot send null text");
                    return;
                }
                publishPostBean.setDetail(safeIntent.getStringExtra(Intent.EXTRA_TEXT));
            }

            // Pictures go through addPickedImages, which applies the nine-image limit and the
            // video filter.
            if (o8_2.d(picturePath)) {
                addPickedImages(picturePath);
            }
            requestPostId();
            // Passing true keeps restoreFromBean from adding the bean's own image list on top of
            // the shared pictures.
            restoreFromBean(true);
        }
    }

    /**
     * Appends picked pictures to imageList, keeping at most nine entries and the add tile last,
     * then shows the grid and updates the toolbar and publish button.
     */
    private void addPickedImages(List<PickedMedia> picList) {
        if (o8_2.b(picList)) {
            return;
        }
        // The trailing add tile is removed first so new pictures land after the real ones; it is
        // re-added at the end if room remains.
        if (o8_2.d(imageList)) {
            if (((ForumImageListBean.ImageListModel) imageList.get(imageList.size() - 1)).getType() == 1) {
                imageList.remove(imageList.size() - 1);
            }
        }
        // Example: seven pictures plus the tile give eight entries; the tile is removed, two picks
        // fill slots eight and nine, and a third pick hits the limit, shows the overflow toast and
        // stops the loop.
        for (PickedMedia pic : picList) {
            if (imageList.size() >= 9) {
                Toast.makeText(androidx.activity.result.c_2.a(), R.string.space_forum_image_overflow_hint, 0).show();
                break;
            }
            // Videos can't be mixed with pictures, so they are skipped with a toast, and so are
            // entries with an empty path.
            if (ForumExtend.isVideoPath(pic.getPath())) {
                Toast.makeText(androidx.activity.result.c_2.a(),
                        R.string.space_forum_pic_and_videos_cannot_be_published_at_the_same_time_hint, 0).show();
                continue;
            }
            if (TextUtils.isEmpty(pic.getPath())) {
                Toast.makeText(androidx.activity.result.c_2.a(), R.string.space_forum_pic_not_exist_hint, 0).show();
                AppLogger.debug("ForumShareMomentActivity", "picture not exists");
                continue;
            }
            ForumImageListBean.ImageListModel image = new ForumImageListBean.ImageListModel();
            image.setImageUrl(pic.getPath());
            image.setOrigin(pic.isOrigin());
            image.setType(2);
            // statPos records the entry's position in the grid when it was added.
            image.setStatPos(imageList.size());
            imageList.add(imageList.size(), image);
        }
        // A tile is re-added when the list has one to eight entries and doesn't already end with
        // one.
        if (imageList.size() >= 1) {
            if (imageList.size() < 9) {
                if (((ForumImageListBean.ImageListModel) imageList.get(imageList.size() - 1)).getType() != 1) {
                    final ForumImageListBean.ImageListModel addModel = new ForumImageListBean.ImageListModel();
                    addModel.setType(1);
                    imageList.add(addModel);
                }
            }
        }
        // More than one entry means at least one real picture, so the grid replaces any video
        // cover and the toolbar turns video off.
        if (imageList.size() > 1) {
            picRecyclerView.setVisibility(View.VISIBLE);
            videoCoverLayout.setVisibility(View.GONE);
            setInputPanelEnabled(true);
        }
        picAdapter.notifyDataSetChanged();
        updatePublishButtonState();
    }


    /**
     * Turns shared URIs into picked media with a local file path each; null or empty URIs are
     * skipped and the result keeps the input order.
     */
    private List<PickedMedia> convertUrisToMedia(List<Uri> uris) {
        ArrayList<PickedMedia> picturePath = new ArrayList<>();
        String tempStorage = StorageHelper.getTempDir();
        if (uris != null && !uris.isEmpty()) {
            for (Uri uri : uris) {
                if (uri == null) {
                    continue;
                }
                final String uriString = uri.toString();
                if (TextUtils.isEmpty(uriString)) {
                    continue;
                }
                String fileName = "";
                // A file URI uses its path directly but is skipped when it points inside this
                // app's data directory.
                if (uriString.startsWith("file")) {
                    fileName = uri.getPath();
                    if (isInAppDataDir(fileName)) {
                        AppLogger.info("ForumShareMomentActivity", "skip file inside app data dir");
                        continue;
                    }
                } else if (uriString.startsWith("content://media")) {
                    fileName = s1_2.j(uri, this);
                } else if (uriString.startsWith("content")) {
                    fileName = UriFileCopier.copyToFile(tempStorage, uri.toString());
                    if (!TextUtils.isEmpty(uri.toString()) && uri.toString().equals(fileName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        fileName = ForumImageUrlUtils.getPathFromUri(activity, uri);
                    }
                }
                // URIs with any other scheme keep an empty file name.
                picturePath.add(ForumExtend.toPickedMedia(fileName, uri));
            }
        }
        return picturePath;
    }

    /**
     * Checks whether a path lies in or under this app's data directory; an empty path returns
     * false.
     */
    private boolean isInAppDataDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            final String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            final String target = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links before comparing, and the separator
            // suffix keeps a sibling directory whose name merely starts with the data directory
            // name from matching.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            AppLogger.error("ForumShareMomentActivity", "resolve path failed", e);
            // When a path cannot be resolved it is treated as inside, so the file is skipped.
            return true;
        }
    }

    /**
     * Handles results from older-style launches: login (1), board (51), topic (52), video confirm
     * (201) and @-contact (53); only RESULT_OK is acted on.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        if (resultCode == RESULT_OK) {
            // Login request: if LoginHelper consumes the result this returns, otherwise the screen
            // closes and none of the cases below match code 1.
            if (requestCode == 1) {
                if (LoginHelper.getInstance().handleActivityResult(requestCode, resultCode, mIntent)) {
                    return;
                }
                finish();
            }
            // Any exception, such as one from a null result intent, is logged and the state stays
            // as it was.
            try {
                // Board choice: the label changes only when a name came back, but the id and board
                // type are taken as returned.
                if (requestCode == 51) {
                    circleName = mIntent.getStringExtra("CIRCLE_NAME");
                    forumId = mIntent.getStringExtra("CIRCLE_ID");
                    // IS_INNER_BOARD defaults to 1 when the zone screen leaves it out.
                    innerBoardType = mIntent.getIntExtra("IS_INNER_BOARD", 1);
                    if (!TextUtils.isEmpty(circleName)) {
                        circleView.setText(circleName);
                    }
                    AppLogger.debug("ForumShareMomentActivity", "onActivityResult: boardName = " + circleName + "boardId = " + forumId);
                } else if (requestCode == 52) {
                    topicName = mIntent.getStringExtra("KEY_TOPIC_NAME");
                    topicIds = mIntent.getStringExtra("KEY_TOPIC_ID");
                    if (!TextUtils.isEmpty(topicName)) {
                        topicView.setText(topicName);
                    } else {
                        topicView.setText(activity.getResources().getString(R.string.space_forum_choose_topic));
                        contentEditText.setHint(R.string.space_forum_moment_hint);
                    }

                    AppLogger.debug("ForumShareMomentActivity", "onActivityResult: mTopicName = " + topicName + "mTopicId = " + topicIds);
                } else if (requestCode == 201) {
                    resetInputPanel();
                    videoCoverLayout.setVisibility(View.GONE);
                    videoId = 0;
                    videoPath = "";
                    publishPostBean.setEditVideoId("");
                    updatePublishButtonState();
                } else if (requestCode == 53) {
                    final String contactName = mIntent.getStringExtra("SELECT_CONTACT_NAME");
                    final String contactId = mIntent.getStringExtra("SELECT_CONTACT_ID");
                    contentEditText.insertAtSpan(new AtSpan(contactName, contactId, -1, -1));
                    AppLogger.info("ForumShareMomentActivity", "onActivityResult: mAttUserName = " + contactName + "---mAttUserId:" + contactId);
                }
            } catch (Exception ex) {
                AppLogger.error("ForumShareMomentActivity", "", ex);
            }
        }
    }

    /**
     * Handles every click routed to this activity. The first chain covers the toolbar buttons, the
     * choosers and the video; the second, only for question posts, covers the feedback rows bound
     * in restoreFromBean.
     */
    @Override
    public void onClick(View v) {
        final boolean isQuestionPostType = PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType;
        if (v.getId() == R.id.fl_back_btn) {
            inputView.hideSoftInput();
            tryExit();
        } else if (v.getId() == R.id.publish_btn) {
            // The publish click reports the content type, refreshes the bean, then runs the
            // checker matching the post; only a passing check goes on to the reminder or to login
            // and publishPost.
            final HashMap<String, String> maps = new HashMap<>();
            if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
                maps.put("content_type", "question");
            } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
                maps.put("content_type", "advice");
            } else {
                maps.put("content_type", "moment");
            }
            // 发表社区点击
            // Post community clicks
            VivoDataReportUtils.reportEvent("002|005|01|077", 2, maps);
            fillPublishBean();
            // Checker order: question and suggestion first, then video if its cover is visible,
            // then image if the grid is visible, otherwise text.
            final boolean isVideo = videoCoverLayout.getVisibility() == View.VISIBLE;
            final boolean isImage = picRecyclerView.getVisibility() == View.VISIBLE;

            final PublishPostCheckFactory.PostType type;
            if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
                type = PublishPostCheckFactory.PostType.FEEDBACK;
            } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
                type = PublishPostCheckFactory.PostType.SUGGEST;
            } else if (isVideo) {
                type = PublishPostCheckFactory.PostType.VIDEO;
            } else if (isImage) {
                type = PublishPostCheckFactory.PostType.IMAGE;
            } else {
                type = PublishPostCheckFactory.PostType.TEXT;
            }
            if (PublishPostCheckFactory.create(type).check(publishPostBean, editWrapperBean, contentEditText.getContentText().trim(), serverFlag)) {
                // With the add tile present, a size of at most one means no real picture.
                final boolean isOnlyOneImage = publishPostBean.getImageListModels().size() <= 1;
                final boolean isVideoPathEmpty = TextUtils.isEmpty(publishPostBean.getVideoPath());
                final boolean isLogIdEmpty = TextUtils.isEmpty(publishPostBean.getLogId());
                AppLogger.debug("ForumShareMomentActivity", "post board type is innerBoard :" + innerBoardType);
                if (isQuestionPostType && innerBoardType == 2 && isOnlyOneImage
                        && isVideoPathEmpty
                        && isLogIdEmpty) {
                    publishRemindDialog.show();
                } else {
                    LoginHelper.getInstance().loginAndInvoke(this, null, ForumShareMomentActivity.this, "publishPost");
                }
            }
        } else if (v.getId() == R.id.moment_choose_topic) {
            // Topic and board pickers return through onActivityResult with requests 52 and 51;
            // input state is saved first so onResume can restore it.
            pauseInputState();
            RouterHelper.getInstance().build("/forum/topicList").withBoolean("IS_FROM_SELECT_TOPIC_LIST", true)
                    .navigation(activity, 52);
        } else if (v.getId() == R.id.moment_choose_circle) {
            pauseInputState();
            RouterHelper.getInstance().build("/forum/select_zone_activity")
                    .navigation(activity, 51);
        } else if (v.getId() == R.id.delete_video) {
            deleteVideoDialog.show();
        } else if (v.getId() == R.id.video_cover_layout) {
            // The cover opens the confirm screen only for an http or https address or an existing
            // local file; otherwise a toast says the video is missing.
            if (!TextUtils.isEmpty(videoPath)) {
                final boolean isUrl = videoPath.startsWith("http://") || videoPath.startsWith("https://");
                if (isUrl || ForumImageUrlUtils.isFileExists(videoPath)) {
                    pauseInputState();
                    final Intent intent = new Intent();
                    intent.setClass(this, ForumVideoConfirmActivity.class);
                    intent.putExtra("FORUM_VIDEO_PATH", videoPath);
                    intent.putExtra("FORUM_VIDEO_SIZE", videoSize);
                    startActivityForResult(intent, 201);
                } else {
                    SpaceToast.fromRes(androidx.activity.result.c_2.a(), R.string.space_forum_video_not_exist_hint, 0).show();
                }
            }
        }
        // These rows exist only for question posts, where restoreFromBean bound them to this
        // listener.
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            if (v.getId() == R.id.question_frequency_layout) {
                final Intent frequencyIntent = new Intent(this, ForumQuestionFrequencyActivity.class);
                frequencyIntent.putExtra("postFeedBackChoseKey", publishPostBean.getFrequencyText());
                pauseInputState();
                if (frequencyLauncher != null) {
                    frequencyLauncher.launch(frequencyIntent);
                }
            } else if (v.getId() == R.id.question_type_layout) {
                final Intent typeIntent = new Intent(this, ForumQuestionTypeActivity.class);
                typeIntent.putExtra("postFeedBackChoseKey", publishPostBean.getFeedbackTypeName());
                if (feedbackTypeLauncher != null) {
                    feedbackTypeLauncher.launch(typeIntent);
                }

                pauseInputState();
            } else if (v.getId() == R.id.help_engineer_layout) {
                final Intent engineerIntent = new Intent(this, ForumHelpEngineerActivity.class);
                engineerIntent.putExtra("postFeedBackPhone", publishPostBean.getPhoneNum());
                engineerIntent.putExtra("postFeedBackEmail", publishPostBean.getEmail());
                engineerIntent.putExtra("postFeedBackLog", publishPostBean.getLogId());
                engineerIntent.putExtra("postFeedBackLogGuide", logGuideId);
                if (helpEngineerLauncher != null) {
                    helpEngineerLauncher.launch(engineerIntent);
                }
                pauseInputState();
            } else if (v.getId() == R.id.product_number_layout) {
                // The content editor loses focus while the input dialog is open; the dialog's
                // dismiss listener gives it back.
                disableContentFocus();
                inputDialogEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showInputDialog(R.string.space_forum_product_number,
                        productNumberValueView.getText(),
                        productNumberValueView.getText().length());
            } else if (v.getId() == R.id.system_number_layout) {
                disableContentFocus();
                inputDialogEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showInputDialog(R.string.space_forum_system_version,
                        systemNumberValueView.getText(),
                        systemNumberValueView.getText().length());
            } else if (v.getId() == R.id.imei_number_layout) {
                if (FeatureConfig.isPad()) {
                    ScreenUtils.markImeiEntryClicked();
                    disableContentFocus();
                    inputDialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    showInputDialog(R.string.space_forum_imei_number,
                            imeiValueView.getText(),
                            imeiValueView.getText().length());
                }
                // While editing, a blank IMEI dialog opens and the method returns before any
                // permission logic.
                if (isEditing) {
                    disableContentFocus();
                    inputDialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    showInputDialog(R.string.space_forum_imei_number, "", 0);
                    return;
                }

                // When ImeiUtils can't read the IMEI but the phone-state permission is held, the
                // IMEI is read and shown directly. In the other cases without the permission a
                // dialog opens for manual entry, prefilled only when the label isn't the "tap to
                // get" placeholder. A readable IMEI with the permission opens nothing.
                final boolean isPermissionGet = PermissionHelper.hasPermission(
                        "android.permission.READ_PHONE_STATE", this);
                if (ScreenUtils.isImeiReadable()) {
                    if (!isPermissionGet) {
                        ScreenUtils.markImeiEntryClicked();
                        disableContentFocus();
                        inputDialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if (!getResources().getString(R.string.space_forum_click_get_imei).contentEquals(imeiValueView.getText())) {
                            showInputDialog(R.string.space_forum_imei_number, imeiValueView.getText(), 0);
                        } else {
                            showInputDialog(R.string.space_forum_imei_number, "", 0);
                        }
                    }
                } else if (isPermissionGet) {
                    ScreenUtils.markImeiEntryClicked();
                    imeiValueView.setText(ImeiUtils.getImei(activity));
                } else {
                    ScreenUtils.markImeiEntryClicked();
                    disableContentFocus();
                    inputDialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    showInputDialog(R.string.space_forum_imei_number, "", 0);
                }
            }
        }
    }

    /**
     * Night mode and screen size may change without recreating the activity, so colours, button
     * look and grid columns are reapplied here.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshTopicViews();
        updatePublishButtonState();
        updateGridLayout(newConfig);
    }

    /**
     * Restores the input state saved by pauseInputState: the keyboard reopens after 200 ms, or the
     * emoji panel shows again when the keyboard isn't up.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        if (shouldReopenInput) {
            inputView.postDelayed(() -> showSoftInput(), 200L);
        } else if (shouldRestoreInputState && !inputView.isKeyboardShowing()) {
            inputView.showPanel();
        }
        // The page-view event with content type and statSource is reported on every resume.
        final HashMap<String, String> maps = new HashMap<>();
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            maps.put("content_type", "question");
        } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            maps.put("content_type", "advice");
        } else {
            maps.put("content_type", "moment");
        }
        maps.put("statSource", statSource);
        VivoDataReportUtils.reportEvent("002|003|55|077", 1, maps);
    }

    /**
     * Copies the current screen into the bean: text, mentions, media, board and topic fields,
     * version code and, for questions, the feedback rows. It runs before the publish check,
     * publishPost and saving a draft.
     */
    private void fillPublishBean() {
        publishPostBean.setDetail(contentEditText.getContentText());
        final HashMap<String, String> maps = new HashMap<>();

        // Mentions become a name-to-id map; two spans with the same name keep the id of the later
        // one.
        final List<AtSpan> spans = Arrays.asList(contentEditText.getAtSpans());
        if (spans != null && !spans.isEmpty()) {
            for (AtSpan span : spans) {
                maps.put(span.getName(), span.getId());
            }
        }
        publishPostBean.setFriendInfoMap(maps);
        // Source is always 1, and the type code follows postType: 3 for a question, 4 for a
        // suggestion, 2 otherwise.
        publishPostBean.setSource(1);
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            publishPostBean.setType(3);
        } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            publishPostBean.setType(4);
        } else {
            publishPostBean.setType(2);
        }
        // Mirror fields overwrite the bean here, so a board or topic stored only in the bean is
        // lost unless the field holds it too.
        publishPostBean.setVideoPath(videoPath);
        publishPostBean.setVideoId(videoId);
        publishPostBean.setTopicIds(topicIds);
        publishPostBean.setForumId(forumId);
        publishPostBean.setImageListModels(imageList);
        publishPostBean.setTopicName(topicName);
        publishPostBean.setCircleName(circleName);
        publishPostBean.setIsInnerBoard(innerBoardType);
        // The app's version code travels with the request.
        final PackageInfo info = ScreenUtils.getPackageInfo();
        publishPostBean.setVerCode(info.versionCode);
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            final String frequencyText = frequencyValueView.getText().toString();
            final String feedbackTypeName = feedbackTypeValueView.getText().toString();
            // The "please choose" placeholder becomes an empty string so the checker sees the
            // field as unset.
            publishPostBean.setFrequencyText(ResourceUtils.getString(R.string.space_forum_please_chose).equals(frequencyText) ? "" : frequencyText);
            publishPostBean.setFeedbackTypeName(ResourceUtils.getString(R.string.space_forum_please_chose).equals(feedbackTypeName) ? "" : feedbackTypeName);
            publishPostBean.setFeedbackModel(productNumberValueView.getText().toString());
            publishPostBean.setAndroidVersion(systemNumberValueView.getText().toString());
            // Tablets send a fixed string in place of an IMEI.
            if (FeatureConfig.isPad()) {
                publishPostBean.setFeedbackTypeImei(ResourceUtils.getString(R.string.space_forum_share_moment_pad_imei));
            } else {
                publishPostBean.setFeedbackTypeImei(imeiValueView.getText().toString());
            }
        }
    }

    /**
     * Pushes the bean into the views and mirror fields, appends the bean's images, builds the
     * feedback rows and dialog for question posts, and shows either the grid or a saved video. A
     * null bean is replaced by an empty one first.
     */
    private void restoreFromBean(boolean isFromOtherApp) {
        if (publishPostBean == null) {
            publishPostBean = new ForumShareMomentBean.PublishPostRequestBean();
        }
        // Saved text is restored with its mentions rebuilt from the name-to-id map, and the cursor
        // goes to the end.
        final String detailText = publishPostBean.getDetail();
        if (!TextUtils.isEmpty(detailText)) {
            contentEditText.setContentWithAt(detailText, publishPostBean.getFriendInfoMap());
            contentEditText.setSelection(contentEditText.getText().length());
        }
        if (!TextUtils.isEmpty(publishPostBean.getTopicName())) {
            topicView.setText(publishPostBean.getTopicName());
            topicName = publishPostBean.getTopicName();
        }
        if (!TextUtils.isEmpty(publishPostBean.getCircleName())) {
            circleView.setText(publishPostBean.getCircleName());
            circleName = publishPostBean.getCircleName();
        }
        // The board type is copied unconditionally, unlike the text fields around it, which change
        // only when non-empty.
        innerBoardType = publishPostBean.getIsInnerBoard();
        if (!TextUtils.isEmpty(publishPostBean.getTopicIds())) {
            topicIds = publishPostBean.getTopicIds();
        }
        if (!TextUtils.isEmpty(publishPostBean.getForumId())) {
            forumId = publishPostBean.getForumId();
        }
        // Images are appended to what imageList already holds; shares pass true so the bean's list
        // is not added.
        if (!isFromOtherApp) {
            if (publishPostBean.getImageListModels() != null && !publishPostBean.getImageListModels().isEmpty()) {
                imageList.addAll(publishPostBean.getImageListModels());
            }
        }
        // Question posts show the six feedback rows, find their value labels and build the input
        // dialog; the topic row is made non-clickable and greyed.
        if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            bindFeedbackItem(R.id.question_frequency_layout);
            bindFeedbackItem(R.id.question_type_layout);
            bindFeedbackItem(R.id.product_number_layout);
            bindFeedbackItem(R.id.system_number_layout);
            bindFeedbackItem(R.id.imei_number_layout);
            bindFeedbackItem(R.id.help_engineer_layout);
            frequencyValueView = findViewById(R.id.feedback_question_frequency_value);
            feedbackTypeValueView = findViewById(R.id.feedback_question_type_value);
            productNumberValueView = findViewById(R.id.feedback_product_number_value);
            systemNumberValueView = findViewById(R.id.feedback_system_number_value);
            imeiValueView = findViewById(R.id.feedback_imei_number_value);
            helpEngineerValueView = findViewById(R.id.feedback_help_engineer_value);
            // Tablets hide the IMEI row.
            if (FeatureConfig.isPad()) {
                final ViewGroup imeiItem = findViewById(R.id.imei_number_layout);
                imeiItem.setVisibility(View.GONE);
            }

            // The dialog is built once per restore. Its confirm button is watched by
            // ConfirmButtonWatcher as the text changes, and closing it gives focus back to the
            // editor.
            feedbackInputDialog = new FeedbackInputDialog(this);
            feedbackInputDialog.setCanceledOnTouchOutside(false);
            final View dialogViewGroup = LayoutInflater.from(this)
                    .inflate(R.layout.space_forum_feedback_input__dialog, null, false);
            feedbackInputDialog.setCustomView(dialogViewGroup);
            inputDialogTitle = dialogViewGroup.findViewById(R.id.title);
            inputDialogEdit = dialogViewGroup.findViewById(R.id.input_product_number);
            final TextView cancel = (TextView) dialogViewGroup.findViewById(R.id.cancel);
            final TextView sure = (TextView) dialogViewGroup.findViewById(R.id.sure);
            inputDialogEdit.addTextChangedListener(new ConfirmButtonWatcher(sure));
            cancel.setOnClickListener(v -> dismissInputDialog());
            sure.setOnClickListener(v -> applyInputDialogValue());
            feedbackInputDialog.setOnDismissListener(dialog -> enableContentFocus());
            feedbackInputDialog.hideButtons();
            feedbackInputDialog.setContentPadding(0);
            feedbackInputDialog.buildDialog();

            contentEditText.setHint(R.string.space_forum_feedback_hint);
            pageTitle.setText(this.getString(R.string.space_forum_share_moment_ask_question));
            topicView.setClickable(false);
            topicView.setTextColor(activity.getResources().getColor(R.color.space_forum_color_c6c9cd));
            topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_notclickable, 0, R.drawable.space_forum_choose_arrow_icon_notclickable, 0);
            if (!TextUtils.isEmpty(publishPostBean.getFrequencyText())) {
                frequencyValueView.setText(publishPostBean.getFrequencyText());
            }
            if (!TextUtils.isEmpty(publishPostBean.getFeedbackTypeName())) {
                feedbackTypeValueView.setText(publishPostBean.getFeedbackTypeName());
            }
            if (!TextUtils.isEmpty(publishPostBean.getPhoneNum())
                    || !TextUtils.isEmpty(publishPostBean.getEmail())
                    || !TextUtils.isEmpty(publishPostBean.getLogId())) {
                helpEngineerValueView.setText(R.string.space_forum_write);
            }
            // Product model and system version default to the device's own values when the bean
            // has none.
            productNumberValueView.setText(
                    TextUtils.isEmpty(publishPostBean.getFeedbackModel()) ? FeatureConfig.getProductModel() : publishPostBean.getFeedbackModel());
            systemNumberValueView
                    .setText(TextUtils.isEmpty(publishPostBean.getAndroidVersion()) ? FeatureConfig.getAndroidVersion() : publishPostBean.getAndroidVersion());


            if (FeatureConfig.isPad()) {
                imeiValueView.setText(R.string.space_forum_share_moment_pad_imei);
            }
            // When editing, the stored IMEI is shown or the fixed tablet string. For new posts a
            // readable IMEI with the phone-state permission is shown from the bean or the device,
            // and otherwise the "tap to get" placeholder.
            if (isEditing) {
                if (!TextUtils.isEmpty(publishPostBean.getFeedbackTypeImei())) {
                    imeiValueView.setText(publishPostBean.getFeedbackTypeImei());
                } else {
                    imeiValueView.setText(R.string.space_forum_share_moment_pad_imei);
                }
            } else {
                final boolean isPermissionGet = PermissionHelper.hasPermission(
                        "android.permission.READ_PHONE_STATE", this);
                if (ScreenUtils.isImeiReadable()) {
                    if (isPermissionGet) {
                        if (!TextUtils.isEmpty(publishPostBean.getFeedbackTypeImei())) {
                            imeiValueView.setText(publishPostBean.getFeedbackTypeImei());
                        } else if (!TextUtils.isEmpty(ImeiUtils.getImei(activity))) {
                            imeiValueView.setText(ImeiUtils.getImei(activity));
                        } else {
                            imeiValueView.setText(R.string.space_forum_share_moment_pad_imei);
                        }
                    } else {
                        imeiValueView.setText(R.string.space_forum_click_get_imei);
                    }
                } else {
                    imeiValueView.setText(R.string.space_forum_click_get_imei);
                }
            }
        } else if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            contentEditText.setHint(R.string.space_forum_suggest_hint);
            pageTitle.setText(this.getString(R.string.space_forum_optimize_suggest));
            topicView.setClickable(false);
            topicView.setTextColor(activity.getResources().getColor(R.color.space_forum_color_c6c9cd));
            topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_notclickable, 0,
                    R.drawable.space_forum_choose_arrow_icon_notclickable, 0);
        } else {
            contentEditText.setHint(R.string.space_forum_moment_hint);
            pageTitle.setText(this.getString(R.string.space_forum_share_discuss));
            topicView.setClickable(true);
        }
        AppLogger.debug("ForumShareMomentActivity", "mImageList.size():= " + imageList.size());
        // A real image at index 0 shows the grid. Otherwise a saved video with a path and a
        // positive id is reloaded through loadVideoCover, which needs both.
        if (o8_2.d(imageList) && ((ForumImageListBean.ImageListModel) imageList.get(0)).getType() != 1) {
            picRecyclerView.setVisibility(View.VISIBLE);
            setInputPanelEnabled(true);
        } else if (!TextUtils.isEmpty(publishPostBean.getVideoPath()) && publishPostBean.getVideoId() > 0) {
            videoId = publishPostBean.getVideoId();
            videoPath = publishPostBean.getVideoPath();
            loadVideoCover(videoPath, publishPostBean.getVideoId());
        }
        // Button state and theme colours are refreshed for the restored content.
        updatePublishButtonState();
        refreshTopicViews();
    }

    /**
     * Lets the input dialog take focus from the content editor; enableContentFocus undoes it when
     * the dialog closes.
     */
    private void disableContentFocus() {
        if (contentEditText != null) {
            contentEditText.setFocusable(false);
            contentEditText.setFocusableInTouchMode(false);
        }
    }

    private void enableContentFocus() {
        if (contentEditText != null) {
            contentEditText.setFocusable(true);
            contentEditText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Applies day or night colours to the topic and board rows. Question and suggestion posts keep
     * the topic row non-clickable in both themes.
     */
    private void refreshTopicViews() {
        if (activity != null && topicView != null) {
            ThemeUtils.setForceDarkMode(0, topicView);
            ThemeUtils.setForceDarkMode(0, topicBackground);
            if (ThemeUtils.isNightMode(activity)) {
                topicBackground.setVisibility(View.VISIBLE);
                topicBackground.setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg_night);
                topicView.setBackgroundResource(com.vivo.space.lib.R.color.transparent);
                topicView.setTextColor(ResourceUtils.getColor(com.vivo.space.lib.R.color.color_999999));
                topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_clickable_night, 0, R.drawable.space_forum_choose_arrow_icon_clickable_night, 0);
                // In night mode question and suggestion topics are dimmed to 30% alpha; in day
                // mode they get a grey colour and inactive icons instead.
                if (postType == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()
                        || postType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()) {
                    topicView.setAlpha(0.3f);
                    topicView.setClickable(false);
                } else {
                    topicView.setAlpha(1.0f);
                    topicView.setClickable(true);
                }
            } else {
                topicBackground.setVisibility(View.GONE);
                topicView.setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg);
                topicView.setAlpha(1.0f);
                if (postType == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()
                        || postType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()) {
                    topicView.setClickable(false);
                    topicView.setTextColor(activity.getResources().getColor(R.color.space_forum_color_c6c9cd));
                    topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_notclickable, 0,
                            R.drawable.space_forum_choose_arrow_icon_notclickable, 0);
                } else {
                    topicView.setClickable(true);
                    topicView.setTextColor(ResourceUtils.getColor(R.color.space_forum_color_575c66));
                    topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_topic_icon_clickable, 0,
                            R.drawable.space_forum_choose_arrow_icon_clickable, 0);
                }
            }
        }
        // The grid is redrawn on every refresh as well.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        if (activity != null && circleView != null) {
            if (ThemeUtils.isNightMode(activity)) {
                circleView.setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg_night);
                circleView.setTextColor(ResourceUtils.getColor(com.vivo.space.lib.R.color.color_999999));
                circleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_circle_icon_night, 0, R.drawable.space_forum_choose_arrow_icon_clickable_night, 0);
            } else {
                circleView.setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg);
                circleView.setTextColor(ResourceUtils.getColor(R.color.space_forum_color_575c66));
                circleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.space_forum_choose_circle_icon, 0, R.drawable.space_forum_choose_arrow_icon_clickable, 0);
            }
        }
    }

    /**
     * Sets the publish button's look from the post kind and content; it doesn't disable the
     * button, so clicks still reach onClick and the checker. Text length is the trimmed content
     * length.
     */
    final void updatePublishButtonState() {
        boolean shouldEnablePublish = false;
        final int contentLength = contentEditText.getContentText().trim().length();
        if (PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            // Suggestions need 10 to 1500 characters; example: 9 or 1501 characters give the
            // inactive look, 10 and 1500 the active one.
            shouldEnablePublish = !(contentLength < 10
                    || contentLength > 1500);
        } else if (PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType) {
            if (publishPostBean != null) {
                final boolean feedbackPostIsValid =
                        (!TextUtils.isEmpty(publishPostBean.getFrequencyText())
                                && !TextUtils.isEmpty(
                                publishPostBean.getFeedbackTypeName()));
                final boolean textIsValid = !(contentLength < 10
                        || contentLength > 1500);
                shouldEnablePublish = feedbackPostIsValid && textIsValid;
            }
        } else {
            if (publishPostBean != null) {
                // An edited post with a server video is publishable unless its antispam status is
                // 2, whatever the text length.
                if (!TextUtils.isEmpty(publishPostBean.getEditVideoId()) && editWrapperBean != null) {
                    if (editWrapperBean.getAntispamStatus() != 2) {
                        shouldEnablePublish = true;
                    }
                } else {
                    final boolean isVideoPathNotEmpty = !TextUtils.isEmpty(videoPath);

                    // Index 0 holding a non-tile entry means at least one real picture.
                    final boolean isImageListContainImage;
                    if (imageList != null && imageList.size() > 0) {
                        isImageListContainImage = ((ForumImageListBean.ImageListModel) imageList.get(0)).getType() != 1;
                    } else {
                        isImageListContainImage = false;
                    }

                    final boolean isContentEnough = !(contentLength < 10
                            || contentLength > 1500);
                    // A new moment needs only one of a video, a picture or 10 to 1500 characters.
                    shouldEnablePublish = isVideoPathNotEmpty || isImageListContainImage || isContentEnough;
                }
            }
        }
        // The inactive look differs by theme: night mode keeps the solid background at 30% alpha,
        // day mode switches to a translucent background at full alpha.
        if (shouldEnablePublish) {
            publishButton.setAlpha(1.0f);
            publishButton.setBackgroundResource(R.drawable.space_forum_share_moment_publish_btn_bg);
        } else {
            if (ThemeUtils.isNightMode(activity)) {
                // 按钮背景图纯色，透明度调整30%
                // The background color of the button is solid, and the opacity is adjusted by 30%
                publishButton.setBackgroundResource(R.drawable.space_forum_share_moment_publish_btn_bg);
                publishButton.setAlpha(0.3f);
            } else {
                // 按钮背景图半透明，透明度调整100%
                // The background image of the button is translucent, and the transparency is adjusted by 100%
                publishButton.setBackgroundResource(R.drawable.space_forum_share_moment_publish_btn_transparent_bg);
                publishButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * Grid callback after a picture is removed. A size of 1 is taken as only the add tile left, so
     * the grid hides and both toolbar buttons come back.
     */
    public final void onImageDeleted() {
        if (imageList.size() == 1) {
            picRecyclerView.setVisibility(View.GONE);
            resetInputPanel();
        }
        AppLogger.debug("ForumShareMomentActivity", "deleteImage mImageList:" + imageList.size());
        updatePublishButtonState();
    }

    /**
     * Opens the image picker for the remaining slots, unless nine real pictures are already
     * present (index 8 isn't the tile).
     */
    public final void onAddImageClick() {
        if (imageList.size() >= 9 && ((ForumImageListBean.ImageListModel) imageList.get(8)).getType() != 1) {
            final String message = activity.getString(R.string.space_forum_image_selection_over_limit, Integer.valueOf(9));
            SpaceToast.fromString(activity, message, 0).show();
            return;
        }
        pauseInputState();
        PickerBuilder builder = ImagePicker.with(this).mode(PickerMode.DEFAULT);
        builder.useDefaultConfig();
        builder.setMaxFileSize(s1_2.g() * 30L * s1_2.g());
        builder.setRestrictType(RestrictType.Image);
        // The picker limit counts the tile as one entry: three pictures plus the tile give 10 - 4
        // = 6 more, reaching nine in all; an empty list allows min(9, 10) = 9.
        builder.setMaxCount(Math.min(9, 10 - imageList.size()));
        builder.setSource("1");
        builder.build().launch(pickImageLauncher);
    }

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    /**
     * Back first closes the emoji panel or keyboard. When hidePanel reports that it closed
     * something, super.onKeyDown is skipped, so the activity's own back handling doesn't start for
     * that press.
     */
    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        AppLogger.info("ForumShareMomentActivity", "onKeyDown keyCode=" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputView != null) {
                if (inputView.hidePanel()) {
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        tryExit();
    }

    /**
     * Asks before leaving when there is content worth keeping; otherwise it clears the draft for
     * this kind of post and closes.
     */
    private void tryExit() {
        String content = contentEditText.getContentText().trim();
        // The threshold here is 10 characters with no upper limit, unlike the publish rule: 12
        // characters with no media still prompts, and 5 characters just closes.
        final boolean isContentEnough = content.length() >= 10;
        if (!TextUtils.isEmpty(videoPath)) {
            showExitDialog();
        } else if ((o8_2.d(imageList) && ((ForumImageListBean.ImageListModel) imageList.get(0)).getType() != 1) || isContentEnough) {
            showExitDialog();
        } else {
            if ((PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType)
                    || PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
                ForumSp.getInstance().clearFeedbackDraft();
            } else {
                ForumSp.getInstance().clearShareMomentDraft();
            }
            finish();
        }
    }

    /**
     * Login was cancelled, so the screen closes.
     */
    @Override
    public final void onCancel() {
        finish();
    }

    /**
     * Hides the keyboard and panel first, then finishes 50 ms later with the exit animation. When
     * inputView was never set, as with the early return in onCreate, it finishes at once.
     */
    @Override
    public final void finish() {
        if (inputView == null) {
            finishWithExitAnimation();
            return;
        }
        pauseInputState();
        inputView.postDelayed(() -> finishWithExitAnimation(), 50L);
    }

    /**
     * Calls the platform finish and replaces the exit transition with the dialog exit animation.
     */
    private void finishWithExitAnimation() {
        super.finish();
        overridePendingTransition(0, com.vivo.space.lib.R.anim.space_lib_dialog_exit);
    }

    /**
     * The exit dialog is built once and kept. Its three actions close the dialog, save the draft
     * and close, or discard the draft and close.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ActionDialog(this);
            exitDialog.setCanceledOnTouchOutside(true);
            final View dialogViewGroup = LayoutInflater.from(this)
                    .inflate(R.layout.space_forum_post_exit_dialog, null, false);
            final TextView cancel = (TextView) dialogViewGroup.findViewById(R.id.cancel);
            final TextView sureSave = (TextView) dialogViewGroup.findViewById(R.id.sure_save);
            final TextView cancelSave = (TextView) dialogViewGroup.findViewById(R.id.cancel_save);
            cancel.setOnClickListener(v -> dismissExitDialog());
            sureSave.setOnClickListener(v -> saveDraftAndFinish());
            cancelSave.setOnClickListener(v -> discardDraftAndFinish());
            exitDialog.setCustomView(dialogViewGroup);
            exitDialog.hideButtons();
            exitDialog.setContentPadding(0);
            exitDialog.buildDialog();
        }

        // The dialog is shown only for new posts; editing closes at once without saving a draft,
        // and a call while the dialog is already open does nothing.
        if (!isEditing && !exitDialog.isShowing()) {
            exitDialog.show();
        } else if (isEditing) {
            finish();
        }
    }

    private void dismissExitDialog() {
        exitDialog.dismiss();
    }

    private void dismissPublishRemindDialog() {
        publishRemindDialog.dismiss();
    }


    /**
     * Clears the draft slot matching the post kind, the same shared slot for questions and
     * suggestions, then closes.
     */
    private void discardDraftAndFinish() {
        if ((PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType)
                || PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            ForumSp.getInstance().clearFeedbackDraft();
        } else {
            ForumSp.getInstance().clearShareMomentDraft();
        }
        finish();
    }

    /**
     * Refreshes the bean from the screen and records the current open id on it before storing it
     * in the draft slot for this kind of post.
     */
    private void saveDraftAndFinish() {
        fillPublishBean();
        publishPostBean.setOpenId(LoginManager.getInstance().getOpenId());
        if ((PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() == postType)
                || PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue() == postType) {
            ForumSp.getInstance().saveFeedbackDraft(publishPostBean);
        } else {
            ForumSp.getInstance().saveShareMomentDraft(publishPostBean);
        }
        finish();
    }

    /**
     * Button 0 removes the video (both toolbar buttons back, cover hidden, ids cleared) and button
     * 1 only dismisses; any other value changes nothing.
     */
    private void onDeleteVideoDialogDismiss() {
        if (deleteVideoDialog.getClickedButton() == 0) {
            resetInputPanel();
            videoCoverLayout.setVisibility(View.GONE);
            videoId = 0L;
            videoPath = "";
            publishPostBean.setEditVideoId("");
            updatePublishButtonState();
            deleteVideoDialog.dismiss();
        }
        if (deleteVideoDialog.getClickedButton() == 1) {
            deleteVideoDialog.dismiss();
        }
    }

    /**
     * Opens the media picker in video mode for one item with request 23, passing the current video
     * path as first_video_path.
     */
    private void pickVideo() {
        pauseInputState();
        ImageSelectionConfig config = new ImageSelectionConfig();
        config.setType(2);
        RouterHelper.getInstance().build("/app/image_pick_activity").withInt("image_count", 1).withInt("image_selete_id", 0)
                .withString("first_video_path", videoPath)
                .withString("com.vivo.space.ikey.start_source", "share_moment_type")
                .withSerializable("image_select_config", config).navigation(activity, 23);
    }

    private void showSoftInput() {
        if (inputView != null) {
            inputView.showSoftInput();
        }
    }

    /**
     * Only a delete key press on ACTION_DOWN goes to the editor's handleDeleteKey, whose return
     * value decides whether the key is consumed; every other key returns false.
     */
    private boolean handleContentKey(int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                ? contentEditText.handleDeleteKey() : false;
    }


    /**
     * Releases what this activity registered or started: the EventBus subscription, the pending
     * post-id call, the disposables, the account listener, the three feedback launchers and any
     * open dialogs.
     */
    @Override
    protected final void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (postIdCall != null) {
            postIdCall.cancel();
        }
        disposables.d();
        if (accountManager != null) {
            accountManager.unRegistonAccountInfoRemouteResultListeners(accountInfoListener);
        }
        if (frequencyLauncher != null) {
            frequencyLauncher.unregister();
        }
        if (feedbackTypeLauncher != null) {
            feedbackTypeLauncher.unregister();
        }
        if (helpEngineerLauncher != null) {
            helpEngineerLauncher.unregister();
        }
        if (feedbackInputDialog != null) {
            feedbackInputDialog.dismiss();
        }
        if (publishRemindDialog != null) {
            publishRemindDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Result from the publish service on the main thread: code 1 sets RESULT_OK and closes. Code
     * -3 shows the server message as a limit toast, or a network toast when it is empty. Every
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostShareMomentIntentService.PublishResultEvent bean) {
        if (bean.getCode() == 1) {
            setResult(RESULT_OK);
            finish();
        } else if (bean.getCode() == -3) {
            if (!TextUtils.isEmpty(bean.getMessage())) {
                ForumExtend.showLimitToast(bean.getMessage());
            } else {
                SpaceToast.fromRes(activity, R.string.space_forum_net_error_hint, 0).show();
            }
        }
    }

    /**
     * Failure callback of the account SDK lookup. An unparseable or invalid result clears the
     * stored account, and an exception while parsing is only logged.
     */
    protected final void handleAccountError(String result) {
        try {
            AccountResponse.Result commonResultBean =
                    (AccountResponse.Result) new AccountResultParser().parse(result);
            if (commonResultBean == null || !commonResultBean.isValid()) {
                // 移除登录帐号，后续根据服务端返回，判断是否离线或注销
                // Remove the login account, and then determine whether it is offline or cancelled based on the
                // return from the server.
                AppLogger.warn("ForumShareMomentActivity", "account sdk get err: " + result);
                LoginManager.getInstance().clearAccount();
            }
        } catch (Exception e) {
            AppLogger.error("ForumShareMomentActivity", "ex", e);
        }
    }

    /**
     * A chosen video replaces any edited server video: the bean gets the new path and id, the edit
     * id is cleared so the moment publish rule uses videoPath, and the cover is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSelectEvent bean) {
        if (bean == null) {
            return;
        }
        videoPath = bean.getPath();
        videoId = bean.getId();
        AppLogger.debug("ForumShareMomentActivity", "onMessageEvent getPath=" + videoPath + " getID = " + videoId);
        publishPostBean.setVideoPath(videoPath);
        publishPostBean.setVideoId(videoId);
        publishPostBean.setEditVideoId("");
        loadVideoCover(videoPath, videoId);
    }

    /**
     * Computes the cover size from a frame of the local video on a background thread, then shows
     * the cover on the main thread. Nothing happens without a path and a positive id.
     */
    private void loadVideoCover(final String localPath, final long videoID) {
        if (!TextUtils.isEmpty(localPath) && videoID > 0) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The MediaStore content address built from the id is used as the cover image
                    // address, not the local path.
                    Uri videoUrlUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().
                            appendPath(Long.toString(videoID)).build();
                    final String imageUrl = videoUrlUri.toString();
                    AppLogger.debug("ForumShareMomentActivity", "computeSize imageUrl=" + imageUrl);
                    Bitmap bitmap = null;
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        media.setDataSource(localPath);
                        // getFrameAtTime takes microseconds, so this asks for the sync frame
                        // closest to 1 µs, the opening frame. Any failure leaves the bitmap null
                        // and the size at zero.
                        bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (Exception e) {
                        AppLogger.info("ForumShareMomentActivity", "computeSize Exception e bitmap");
                    } finally {
                        try {
                            media.release();
                        } catch (Exception e) {
                            AppLogger.info("ForumShareMomentActivity", "computeSize release Exception");
                        }
                    }
                    int imageWidth = 0;
                    int imageHeight = 0;
                    if (bitmap != null) {
                        imageWidth = bitmap.getWidth();
                        imageHeight = bitmap.getHeight();
                    }

                    AppLogger.debug("ForumShareMomentActivity", "computeSize bitmap width="
                            + imageWidth + " height = " + imageHeight);
                    int targetHeight;
                    boolean isPortraitScreen;
                    // Example: a 1080x1920 frame with 759 px height gives 759*1080/1920 = 426,
                    // raised to the minimum width; a 1920x1080 frame is landscape and
                    // showVideoCover widens it to the screen width.
                    if (imageWidth > 0 && imageHeight > 0) {
                        if (imageWidth > imageHeight) {
                            isPortraitScreen = false;
                            targetHeight = landscapeCoverHeight;
                        } else {
                            isPortraitScreen = true;
                            // 计算videoPath的长宽比例.
                            // Calculate the aspect ratio of the video path
                            targetHeight = portraitCoverHeight;
                            imageWidth = Math.max(targetHeight * imageWidth / imageHeight, minCoverWidth);
                        }
                    } else {
                        isPortraitScreen = true;
                        imageWidth = minCoverWidth;
                        targetHeight = portraitCoverHeight;
                    }
                    AppLogger.debug("ForumShareMomentActivity", "setVideoCover imagewidth=" + imageWidth
                            + " imageHeight = " + targetHeight + " isPortraitScreen = " + isPortraitScreen);
                    final int finalImageWidth = imageWidth;
                    final int finalImageHeight = targetHeight;
                    final boolean finalIsPortraitScreen = isPortraitScreen;
                    // View changes go back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showVideoCover(finalImageWidth, finalImageHeight, imageUrl, finalIsPortraitScreen);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows a selected or restored video cover in place of the grid, with the play icon and no
     * status overlay, and switches the toolbar to video only.
     */
    private void showVideoCover(int imageWidth, int imageHeight, String imageUrl, boolean isPortraitScreen) {
        picRecyclerView.setVisibility(View.GONE);

        final RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) videoCoverImage.getLayoutParams();

        // Both sizes must be positive; otherwise the layout params keep their earlier values,
        // which is what happens for a landscape cover from the edit path, where width is 0.
        if (imageWidth > 0 && imageHeight > 0) {
            if (isPortraitScreen) {
                coverLayoutParams.width = imageWidth;
            } else {
                coverLayoutParams.width = ScreenUtils.getScreenWidth();
            }
            coverLayoutParams.height = imageHeight;
        }

        AppLogger.debug("ForumShareMomentActivity", "setVideoCover imagewidth=" + imageWidth
                + " imageHeight = " + imageHeight + " isPortraitScreen = " + isPortraitScreen);

        ImageLoader.getInstance().loadImage(activity, imageUrl, videoCoverImage);

        videoCoverLayout.setVisibility(View.VISIBLE);
        videoStartIcon.setVisibility(View.VISIBLE);
        checkStatusIcon.setVisibility(View.GONE);
        videoCoverMantle.setVisibility(View.GONE);
        // With a video shown the video button stays on and images are turned off.
        setInputPanelEnabled(false);
        updatePublishButtonState();
    }

    /**
     * Shows the cover of an edited video that is under check or failed it, with the mantle and
     * status icon instead of the play icon. Its sizes go into the isPortraitCover, coverWidth and
     * coverHeight fields.
     */
    private void showEditedVideo() {
        videoCoverLayout.setVisibility(View.VISIBLE);
        picRecyclerView.setVisibility(View.GONE);
        videoStartIcon.setVisibility(View.GONE);
        checkStatusIcon.setVisibility(View.VISIBLE);
        videoCoverMantle.setVisibility(View.VISIBLE);
        final int imageWidth = editWrapperBean.getVideoWidth();
        final int imageHeight = editWrapperBean.getVideoHeight();


        // Landscape videos get full width at landscape height. Portrait ones follow the same ratio
        // math as the other cover paths, for example a 720x1280 video at 759 px height gives 426
        // px, raised to the minimum width.
        if (imageWidth > 0 && imageHeight > 0) {
            if (imageWidth > imageHeight) {
                isPortraitCover = false;
                coverHeight = landscapeCoverHeight;
            } else {
                // 计算videoPath的长宽比例.
                // Calculate the aspect ratio of the video path
                coverHeight = portraitCoverHeight;
                coverWidth = Math.max(coverHeight * imageWidth / imageHeight, minCoverWidth);
            }
        } else {
            // Unknown dimensions fall back to screen width at landscape height; isPortraitCover is
            // still true here, so that width is applied directly.
            coverWidth = ScreenUtils.getScreenWidth();
            coverHeight = landscapeCoverHeight;
        }

        final RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) videoCoverImage.getLayoutParams();
        final RelativeLayout.LayoutParams coverMantleLayoutParams = (RelativeLayout.LayoutParams) videoCoverMantle.getLayoutParams();

        if (coverWidth > 0 && coverHeight > 0) {
            if (isPortraitCover) {
                coverLayoutParams.width = coverWidth;
                coverMantleLayoutParams.width = coverWidth;
            } else {
                coverLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                coverMantleLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            coverLayoutParams.height = coverHeight;
            coverMantleLayoutParams.height = coverHeight;
        }
        // The cover image loads only when the post has a video path, which also becomes videoPath.
        if (!TextUtils.isEmpty(editWrapperBean.getVideoPath())) {
            videoPath = editWrapperBean.getVideoPath();
            ImageLoader.getInstance().loadImage(activity, editWrapperBean.getVideoCoverUrl(), videoCoverImage);
        }
    }

    /**
     * Opens the feedback input dialog for one row; the title text set here is what
     * applyInputDialogValue later uses to pick the target row.
     */
    private void showInputDialog(int titleResId, CharSequence content, int selection) {
        // System version gets a limit of 100 characters, product model and IMEI 30.
        final int lengthLimit = titleResId == R.string.space_forum_system_version ? 100 : 30;
        inputDialogEdit.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(lengthLimit)
        });
        inputDialogTitle.setText(titleResId);
        inputDialogEdit.setText(content);
        if (titleResId == R.string.space_forum_imei_number) {
            inputDialogEdit.setHint(R.string.space_forum_imei_dialog_hint);
        } else {
            inputDialogEdit.setHint("");
        }
        // The cursor index is capped at the limit: a 40-character product value with limit 30 gets
        // selection 30.
        inputDialogEdit.setSelection(Math.min(selection, lengthLimit));
        inputDialogEdit.setFocusable(true);
        inputDialogEdit.setFocusableInTouchMode(true);
        inputDialogEdit.requestFocus();

        feedbackInputDialog.show();
    }

    private void dismissInputDialog() {
        feedbackInputDialog.dismiss();
    }

    /**
     * Writes the dialog text to the row whose title string matches the dialog title; an unmatched
     * title or null text just closes the dialog.
     */
    private void applyInputDialogValue() {
        if (inputDialogEdit.getText() == null || inputDialogTitle.getText() == null) {
            dismissInputDialog();
            return;
        }
        final String content = inputDialogEdit.getText().toString();
        final String title = inputDialogTitle.getText().toString();
        if (getString(R.string.space_forum_product_number).equals(title)) {
            productNumberValueView.setText(content);
        } else if (getString(R.string.space_forum_system_version).equals(title)) {
            systemNumberValueView.setText(content);
        } else if (getString(R.string.space_forum_imei_number).equals(title)) {
            imeiValueView.setText(content);
        }
        dismissInputDialog();
    }

    /**
     * Makes a feedback row visible and routes its clicks to onClick.
     */
    private void bindFeedbackItem(int itemId) {
        final View item = findViewById(itemId);
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(this);
    }

    /**
     * Captures whether the keyboard and the panel are showing before hiding them; reversing the
     * order would always record false.
     */
    public final void pauseInputState() {
        shouldReopenInput = inputView.isKeyboardShowing();
        shouldRestoreInputState = inputView.isPanelShowing();
        inputView.hidePanel();
        inputView.hideSoftInput();
    }

    /**
     * Closes the keyboard and panel when either is up, otherwise opens the keyboard.
     */
    private void toggleInputPanel() {
        if (inputView.isKeyboardShowing() || inputView.isPanelShowing()) {
            inputView.hidePanel();
            inputView.hideSoftInput();
        } else {
            inputView.showSoftInput();
        }
    }

    /**
     * Turns both the image and video buttons back on after the last picture or the video is
     * removed.
     */
    private void resetInputPanel() {
        if (inputView == null) {
            return;
        }
        inputView.getToolbar().setImageEnabled(true);
        inputView.getToolbar().setVideoEnabled(true);
    }

    /**
     * true turns video off and images on while pictures are in the grid; false turns video on and
     * images off while a video cover is shown.
     */
    private void setInputPanelEnabled(boolean hasImages) {
        if (inputView == null) {
            return;
        }
        if (hasImages) {
            inputView.getToolbar().setVideoEnabled(false);
            inputView.getToolbar().setImageEnabled(true);
        } else {
            inputView.getToolbar().setVideoEnabled(true);
            inputView.getToolbar().setImageEnabled(false);
        }
    }
}
