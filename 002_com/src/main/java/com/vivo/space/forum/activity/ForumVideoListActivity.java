/*
 * Runs the vertical video feed as a ViewPager2 whose pages are created from videoList. That list
 * only ever grows by appending the pages the view model delivers, and each fetch status either
 * updates hasMore or, while nothing is loaded yet, shows the error state. A comment bar keeps one
 * CommentContent draft per post tid in drafts. Opening the bar after login makes that draft the
 * current one, and the image picker, the contact dialog and the send button all act on the current
 * draft until a successful publish removes it. The screen's orientation follows the system
 * auto-rotate switch, the zoom button and the back key, and a post that may not be shown switches
 * the page to an empty state with a countdown.
 */
package com.vivo.space.forum.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.CommentContent;
import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.contact.SelContactBean;
import com.vivo.space.forum.databinding.SpaceForumActivityVideoListBinding;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.entity.PostAbNormalEvent;
import com.vivo.space.forum.entity.VideoInfoBean;
import com.vivo.space.forum.normalentity.AtUserBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.viewmodel.ForumVideoListViewModel;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import account2.LoginHelper;
import app.device.SettingsFieldChangeManager;
import app.dimen.ResourceUtils;
import app.realname.RealNameVerifier;
import app.stats.VivoDataReportUtils;
import forum.video.confirm.CallStateMonitor;
import kotlin.Unit;
import route.RouterHelper;
import unnamed.AtMentionWatcher;

/**
 * The vertical video feed ("/forum/videoPreview", deep link videoDetail): one VideoDetailFragment
 * page per video of the post's recommended list, loaded page by page as the user nears the end,
 * with a comment bar for the video shown. The route hands in the post (tid), the video to open
 * (videoId), where the page was opened from (pageSource, pageId) and whether the list's player was
 * preloaded when the user tapped (usePreLoadPlayerByClick).
 */
public class ForumVideoListActivity extends ForumBaseActivity {

    private static final String TAG = "ForumVideoListActivity";
    /**
     * onAnimationStarted sets this key to true; once it is set, showScrollGuide hides the hint at
     * once.
     */
    private static final String SCROLL_GUIDE_KEY = "forumVideoScrollGuide";

    public String tid = "";
    public String videoId = "";
    public int pageSource;
    public String pageId = "";
    public boolean usePreLoadPlayer;

    private SpaceForumActivityVideoListBinding viewBinding;
    private ForumVideoListViewModel viewModel;
    private InterActionViewModel interActionViewModel;
    /**
     * This list is only ever appended to. The pager's item count and every page position index
     * into it, and getFragmentAt rejects any position outside it.
     */
    private final ArrayList<VideoInfoBean> videoList = new ArrayList<>();
    /**
     * Set by handleFetchStatus: Endless clears it and Fetched sets it again.
     */
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean postEnabled;
    private boolean firstFrameReported;
    private final long startTime = System.currentTimeMillis();
    /**
     * Keyed by post tid so that each video keeps its own unsent comment; currentTid() chooses the
     * key.
     */
    private final HashMap<String, CommentContent> drafts = new HashMap<>();
    /**
     * The draft open in the input. openCommentInput sets it, and a successful publish sets it back
     * to null, after which the picker, the contact dialog and the send button do nothing.
     */
    private CommentContent commentDraft;
    private PostAbNormalEvent abNormalEvent;
    private EmptyStateTimer emptyStateTimer;
    private final CallStateMonitor callStateMonitor = new CallStateMonitor();
    private SettingsFieldChangeManager rotationSettingManager;
    /**
     * Registered as a field initializer, because the activity result API requires registration
     * before the activity is started.
     */
    private final ActivityResultLauncher<Intent> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ForumVideoListResultCallback(this));

    public final SpaceForumActivityVideoListBinding getViewBinding() {
        return viewBinding;
    }

    public final ForumVideoListViewModel getViewModel() {
        return viewModel;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final List<VideoInfoBean> getVideoList() {
        return videoList;
    }

    /** The comment being written for the video shown; null until the comment bar is opened. */
    public final CommentContent getCommentDraft() {
        return commentDraft;
    }

    public final PostAbNormalEvent getAbNormalEvent() {
        return abNormalEvent;
    }

    public final EmptyStateTimer getEmptyStateTimer() {
        return emptyStateTimer;
    }

    public final long getStartTime() {
        return startTime;
    }

    /** Whether the first page came from the preloaded list data. */
    public final boolean isPostEnabled() {
        return postEnabled;
    }

    /** Whether the first video's render time was already reported. */
    public final boolean isSoftInputPendingOf() {
        return firstFrameReported;
    }

    public final void markSoftInputPending() {
        firstFrameReported = true;
    }

    public final VideoDetailFragment getCurrentFragment() {
        return getFragmentAt(viewBinding.vp.getCurrentItem());
    }

    /** The page at position, if the pager created it ("f" plus the item id). */
    public final VideoDetailFragment getFragmentAt(int position) {
        // Positions outside the loaded list give null straight away, without a lookup in the
        // fragment manager.
        if (position < 0 || position >= videoList.size()) {
            return null;
        }
        // The adapter does not override getItemId, so the item id equals the position and the tag
        // is "f" plus the position. A page that has not been created yet, or has already been
        // removed, gives null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment instanceof VideoDetailFragment ? (VideoDetailFragment) fragment : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before tid, videoId and the page fields are read further down.
        RouterHelper.inject(this);
        viewBinding = SpaceForumActivityVideoListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewModel = new ViewModelProvider(this).get(ForumVideoListViewModel.class);
        interActionViewModel = new ViewModelProvider(this).get(InterActionViewModel.class);

        viewBinding.vp.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewBinding.vp.setAdapter(new VideoPagerAdapter(this));
        viewBinding.vp.registerOnPageChangeCallback(new ForumVideoListActivityPageChangeCallback(this));
        // This listener is fed only from page selection, through its own callback, and sees no
        // scroll offsets.
        VideoScrollListener scrollListener = new VideoScrollListener(this);
        viewBinding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                scrollListener.onScrollPositionChanged(position);
            }
        });

        viewBinding.backIcon.setOnClickListener(new VideoListBackClickListener(this));
        viewBinding.commentHint.setOnClickListener(new ForumShortcutClickListener(this, 0));
        viewBinding.foldZoomBtn.setOnClickListener(new ForumMultiTypeClickListener(this, 1));
        viewBinding.coverView.setOnClickListener(new ForumVideoListClickListener(this));
        viewBinding.smartLoadView.setRetryListener(new VideoListClickListener(this));
        viewBinding.bottomInputLayout.getDeleteIcon().setOnClickListener(new ForumMultiClickListener2(this, 1));
        viewBinding.bottomInputLayout.getAvatarImage().setOnClickListener(new ForumActivityClickListener(this, 1));
        viewBinding.bottomInputLayout.getInputEdit().addTextChangedListener(new AtUserTextWatcher(this));
        viewBinding.bottomInputLayout.getInputEdit().addTextChangedListener(new AtMentionWatcher(new ContactDialogListener(this)));
        viewBinding.smartInputView.getInputBar().getSelectImageIv().setOnClickListener(new SwitchClickListener(this, 0));
        viewBinding.smartInputView.getInputBar().getCommitButton().setOnClickListener(new ForumVideoListActionClickListener(this));
        viewBinding.seekView.setListener(new VideoSeekListenerHost(this));
        getSupportFragmentManager().setFragmentResultListener("select_contact_quest_key", this, new FragmentResultHandler(this));

        // A null state is ignored.
        viewModel.getListStateSource().observe(this, state -> {
            if (state != null) {
                new ForumListCallback(this, 1).invoke(state.getData());
            }
        });
        viewModel.getFetchStatusEventsView().observe(this, statuses -> {
            // Each status in an emitted batch is handled in order.
            for (ForumVideoListViewModel.FetchStatus status : statuses) {
                new ForumVoteStatusCallback(this, 1).invoke(status);
            }
        });
        viewModel.getPreloadFlag().observe(this, flag -> new ForumCallbackDispatcher(this, 1).invoke(flag));
        viewModel.getAbNormalEvent().observe(this, this::showAbnormalState);
        interActionViewModel.getCommentPublish().observe(this, dto -> new com.vivo.space.branotro.activity.VideoCallbackDispatchFunction1(this, 1).invoke(dto));

        // Both the call listener and the settings observer are released in onDestroy.
        callStateMonitor.registerCallStateListener(this, new ForumVideoListOrientationHandler(this));
        rotationSettingManager = new SettingsFieldChangeManager(new ForumVideoLightListener(this, 0));
        rotationSettingManager.registerObserver();
        // Applied once at start, so the requested orientation matches the auto-rotate switch
        // before any change is observed.
        onOrientationSensorChanged(this);

        viewBinding.commentHint.setVisibility(View.VISIBLE);
        viewBinding.bottomInputLayout.setVisibility(View.GONE);
        viewBinding.smartLoadView.setState(LoadState.LOADING);
        viewModel.setCurrentVideoId(videoId);
        // The load uses the route's tid and videoId; reloadVideoList later repeats it with the
        // same arguments.
        viewModel.getVideoList(tid, videoId, true, true, false);
        showScrollGuide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callStateMonitor.unregisterCallStateListener(this);
        if (rotationSettingManager != null) {
            rotationSettingManager.unregisterObserver();
        }
        if (emptyStateTimer != null) {
            emptyStateTimer.cancel();
        }
    }

    /** The first time the feed opens, a hint shows that videos change by swiping up. */
    private void showScrollGuide() {
        // After the first run the hint is hidden at once and no animation starts.
        if (ForumSp.getInstance().getBoolean(SCROLL_GUIDE_KEY, false)) {
            viewBinding.scrollGuideIv.setVisibility(View.GONE);
            viewBinding.scrollGuideTv.setVisibility(View.GONE);
            return;
        }
        viewBinding.scrollGuideIv.setVisibility(View.VISIBLE);
        viewBinding.scrollGuideTv.setVisibility(View.VISIBLE);
        // The icon and the text both wait 3000 ms and then fade over 300 ms, so they disappear
        // together.
        viewBinding.scrollGuideIv.animate().alpha(0f).setStartDelay(3000L).setDuration(300L)
                .setListener(new ScrollGuideHideListener(this)).start();
        viewBinding.scrollGuideTv.animate().alpha(0f).setStartDelay(3000L).setDuration(300L)
                .setListener(new ScrollGuideTextHideListener(this)).start();
    }

    /** A post that may not be shown: the empty state counts down, then opens the author's page. */
    private void showAbnormalState(PostAbNormalEvent event) {
        // A null event leaves the feed as it is.
        if (event == null) {
            return;
        }
        abNormalEvent = event;
        viewBinding.smartLoadView.setEmptyText(ResourceUtils.getString2(R.string.space_forum_thread_detail_content_empty));
        viewBinding.smartLoadView.setState(LoadState.EMPTY);
        // The retry button of the empty state is replaced with one bound to this event.
        viewBinding.smartLoadView.setRetryListener(new PostAbnormalClickDispatcher(0, this, event));
        // Any countdown already running is cancelled before the new one starts, so only the latest
        // timer is kept.
        if (emptyStateTimer != null) {
            emptyStateTimer.cancel();
        }
        emptyStateTimer = new EmptyStateTimer(this);
        emptyStateTimer.start();
    }

    public static void openUserPage(ForumVideoListActivity activity, PostAbNormalEvent event) {
        // Without an open id there is no page to open, and the timer keeps running.
        if (event == null || TextUtils.isEmpty(event.getOpenId())) {
            return;
        }
        if (activity.emptyStateTimer != null) {
            activity.emptyStateTimer.cancel();
        }
        // The feed closes after the author's page opens, so going back skips the blocked post.
        RouterHelper.build("/forum/newpersonal").withString("otherOpenId", event.getOpenId()).navigation(activity);
        activity.finish();
    }

    /** A page of videos arrived: it is added after the ones shown. */
    public static Unit onVideoListLoaded(ForumVideoListActivity activity, List videos) {
        // An empty page changes nothing, and the load view keeps the state it had.
        if (videos == null || videos.isEmpty()) {
            return Unit.INSTANCE;
        }
        // New items go after the ones already shown. For example, 5 loaded videos and a page of 3
        // give the inserted range 5 to 7, and pages that already exist keep their positions.
        int start = activity.videoList.size();
        for (Object video : videos) {
            activity.videoList.add((VideoInfoBean) video);
        }
        if (activity.viewBinding.vp.getAdapter() != null) {
            activity.viewBinding.vp.getAdapter().notifyItemRangeInserted(start, videos.size());
        }
        activity.viewBinding.smartLoadView.setState(LoadState.SUCCESS);
        // Only the first page refreshes the comment bar and the zoom button, because until then
        // there was no current video to read.
        if (start == 0) {
            activity.refreshCommentHint();
            activity.refreshFullScreenButton();
        }
        return Unit.INSTANCE;
    }

    public static Unit handleFetchStatus(ForumVideoListActivity activity, ForumVideoListViewModel.FetchStatus status) {
        if (status == ForumVideoListViewModel.FetchStatus.Endless) {
            activity.hasMore = false;
        } else if (status == ForumVideoListViewModel.FetchStatus.Fetched) {
            activity.hasMore = true;
        } else if (status == ForumVideoListViewModel.FetchStatus.NotFetched && activity.videoList.isEmpty()) {
            // A failed fetch shows the error state only while the list is empty; a failed load of
            // further pages stays silent here.
            showLoadError(activity, ResourceUtils.getString2(R.string.space_forum_net_error_hint), 0);
        }
        return Unit.INSTANCE;
    }

    public static void showLoadError(ForumVideoListActivity activity, String message, int type) {
        LogUtils.error(TAG, "video list load error " + type + " " + message);
        // With videos on screen a failure only shows a toast, so the loaded pages stay in view;
        // with none it shows the failed state.
        if (activity.videoList.isEmpty()) {
            activity.viewBinding.smartLoadView.setState(LoadState.FAILED);
        } else if (!TextUtils.isEmpty(message)) {
            ForumExtend.showToast(null, message);
        }
    }

    public static void reloadVideoList(ForumVideoListActivity activity) {
        activity.viewBinding.smartLoadView.setState(LoadState.LOADING);
        activity.viewModel.getVideoList(activity.tid, activity.videoId, true, true, false);
    }

    /** Whether the first page used the preloaded list. */
    public static Unit onPostStateChanged(ForumVideoListActivity activity, Boolean preloaded) {
        // A null value counts as false.
        activity.postEnabled = preloaded != null && preloaded;
        return Unit.INSTANCE;
    }

    /** A call started (true) or ended: in landscape the video pauses for the call. */
    public static void setLoadingMore(ForumVideoListActivity activity, boolean paused) {
        activity.loadingMore = paused;
    }

    public static boolean isLoadingMoreOf(ForumVideoListActivity activity) {
        return activity.loadingMore;
    }

    /** The system auto-rotate switch changed: the feed follows the sensor only while it is on. */
    public static void onOrientationSensorChanged(ForumVideoListActivity activity) {
        // A missing setting reads as 0; only the value 1, which means auto-rotate is on, lets the
        // sensor turn the screen.
        int autoRotate = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        activity.setRequestedOrientation(autoRotate == 1
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The zoom button: a landscape video turns the screen to watch it full size, and back. */
    public static void onToolbarViewClick(ForumVideoListActivity activity) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so each tap toggles the screen between
        // landscape and portrait.
        boolean landscape = activity.getResources().getConfiguration().orientation == 2;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** The zoom button shows for landscape videos only. */
    public final void refreshFullScreenButton() {
        int position = viewBinding.vp.getCurrentItem();
        // A position outside the list or a missing video bean counts as not landscape, and a
        // square video keeps the button hidden.
        ForumVideoDtosBean video = position >= 0 && position < videoList.size() ? videoList.get(position).getVideoBean() : null;
        boolean landscape = video != null && video.getWidth() > video.getHeight();
        viewBinding.foldZoomBtn.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    /** Past the first video the top shade shows over the pages. */
    public final void updateEdgeAlpha(int position) {
        // Both shades become fully visible from position 1 onward and are transparent only on the
        // first page.
        viewBinding.topBg.setAlpha(position > 0 ? 1f : 0f);
        viewBinding.portraitControllerBg.setAlpha(position > 0 ? 1f : 0f);
    }

    /** While pages move the comment bar takes no taps. */
    public final void setCommentShowing(boolean scrolling) {
        viewBinding.commentHint.setEnabled(!scrolling);
    }

    private String currentTid() {
        int position = viewBinding.vp.getCurrentItem();
        // When the position is outside the list or the video has no detail bean, the route's tid
        // is used; a detail bean with a null tid gives "".
        if (position < 0 || position >= videoList.size() || videoList.get(position).getDetailBean() == null) {
            return tid;
        }
        String postTid = videoList.get(position).getDetailBean().getTid();
        return postTid == null ? "" : postTid;
    }

    /** The collapsed bar shows the draft kept for the video shown, or the prompt. */
    public final void refreshCommentHint() {
        // Only a draft with text replaces the prompt; a draft that holds just an image still shows
        // the prompt.
        CommentContent draft = drafts.get(currentTid());
        if (draft != null && !TextUtils.isEmpty(draft.getText())) {
            viewBinding.commentHint.setText(draft.getText());
        } else {
            viewBinding.commentHint.setText(R.string.space_forum_post_comment_with_everyone);
        }
    }

    public final void refreshSendEnabled() {
        // Text made only of spaces does not count, but a picked image alone is enough to enable
        // sending.
        boolean hasText = viewBinding.bottomInputLayout.getInputEdit().getText().toString().trim().length() > 0;
        boolean hasImage = commentDraft != null && commentDraft.getImage() != null;
        viewBinding.smartInputView.getInputBar().getCommitButton().setEnabled(hasText || hasImage);
    }

    /** The comment bar: asks for login, then opens the input for the video shown. */
    public static void requestLoginForPublish(ForumVideoListActivity activity) {
        // The string is the name of openCommentInput below, which is marked @ReflectionMethod, so
        // keep the two names the same.
        LoginHelper.getInstance().login(activity, activity, "openCommentInput");
    }

    @ReflectionMethod
    public final void openCommentInput() {
        String postTid = currentTid();
        CommentContent draft = drafts.get(postTid);
        // The first time a video's bar opens, a draft is created with empty text, the
        // article-comment input type and an empty mention map, and it is kept under that tid.
        if (draft == null) {
            draft = new CommentContent(postTid, "", "", null, com.vivo.space.forum.activity.fragment.InputType.CommentToArticle, null, null, "", new LinkedHashMap<>());
            drafts.put(postTid, draft);
        }
        commentDraft = draft;
        viewBinding.commentHint.setVisibility(View.GONE);
        viewBinding.bottomInputLayout.setVisibility(View.VISIBLE);
        viewBinding.coverView.setVisibility(View.VISIBLE);
        // The saved text is restored and the cursor is moved to its end before the keyboard is
        // requested.
        viewBinding.bottomInputLayout.getInputEdit().setText(draft.getText());
        viewBinding.bottomInputLayout.getInputEdit().setSelection(viewBinding.bottomInputLayout.getInputEdit().getText().length());
        showPickedImage(draft.getImage());
        viewBinding.bottomInputLayout.getInputEdit().requestFocus();
        // The keyboard is requested only after the input has taken focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewBinding.bottomInputLayout.getInputEdit(), 0);
        refreshSendEnabled();
    }

    /** A tap beside the open input closes it; the draft stays for this video. */
    public static void onListViewClick(ForumVideoListActivity activity) {
        activity.closeCommentInput();
    }

    private void closeCommentInput() {
        viewBinding.smartInputView.hideInput();
        viewBinding.root2.post(new InputHideRunnable(this, viewBinding.smartInputView));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewBinding.bottomInputLayout.getInputEdit().getWindowToken(), 0);
        // The typed text is not copied back here; drafts.get in refreshCommentHint reads whatever
        // the draft already holds.
        viewBinding.bottomInputLayout.setVisibility(View.GONE);
        viewBinding.coverView.setVisibility(View.GONE);
        viewBinding.commentHint.setVisibility(View.VISIBLE);
        refreshCommentHint();
    }

    /** Send: a real-name check comes first, then the comment goes out. */
    public static void onActionViewClick(ForumVideoListActivity activity) {
        RealNameVerifier.getInstance().checkRealNameWithCallback(activity, new MultiCallbackListener(activity), 0);
    }

    public static void submitComment(ForumVideoListActivity activity) {
        CommentContent draft = activity.commentDraft;
        if (draft == null) {
            return;
        }
        // Disabling the button stops a second send; onPublishResult enables it again through
        // refreshSendEnabled, whatever the outcome.
        activity.viewBinding.smartInputView.getInputBar().getCommitButton().setEnabled(false);
        activity.interActionViewModel.publishComment(activity, draft.getTid(),
                activity.viewBinding.bottomInputLayout.getInputEdit().getText().toString(), draft.getImage(), null);
    }

    /** The comment was published: the draft is cleared and the input closes. */
    public static Unit onPublishResult(ForumVideoListActivity activity, CommentAndReplyPublishDto dto) {
        // This runs before the checks, so a failed publish re-enables sending while the draft and
        // the input stay as they are.
        activity.refreshSendEnabled();
        // Only code 0 counts as success; a null dto, a null code or any other code keeps the
        // draft.
        if (dto == null || dto.getCode() == null || dto.getCode() != 0 || activity.commentDraft == null) {
            return Unit.INSTANCE;
        }
        // The draft is removed under its own tid rather than currentTid(), so it still matches
        // even if the page moved during the publish.
        activity.drafts.remove(activity.commentDraft.getTid());
        activity.commentDraft = null;
        activity.viewBinding.bottomInputLayout.getInputEdit().setText("");
        activity.closeCommentInput();
        if (!TextUtils.isEmpty(dto.getToast())) {
            ForumExtend.showToast(null, dto.getToast());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", activity.currentTid());
        VivoDataReportUtils.reportEvent(1, "212|006|01|077", params);
        return Unit.INSTANCE;
    }

    public static void openImagePicker(ForumVideoListActivity activity) {
        // Any app that handles ACTION_GET_CONTENT for images can answer this request.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.imagePickerLauncher.launch(intent);
    }

    public static void onImagePicked(ForumVideoListActivity activity, ActivityResult result) {
        // A cancelled pick, or a result that arrives after the input has closed, is dropped.
        if (result.getResultCode() != Activity.RESULT_OK || activity.commentDraft == null) {
            return;
        }
        // Only the first picked item is used, and it replaces any image the draft held before.
        ArrayList<PickedMedia> picked = new SafeIntent(result.getData()).getParcelableArrayListExtra("image_picker_result_key");
        if (picked != null && !picked.isEmpty()) {
            activity.commentDraft.setImage(picked.get(0));
            activity.showPickedImage(picked.get(0));
            activity.refreshSendEnabled();
        }
    }

    private void showPickedImage(PickedMedia media) {
        if (media == null) {
            viewBinding.bottomInputLayout.getAvatarImage().setVisibility(View.GONE);
            viewBinding.bottomInputLayout.getDeleteIcon().setVisibility(View.GONE);
            return;
        }
        viewBinding.bottomInputLayout.getAvatarImage().setVisibility(View.VISIBLE);
        viewBinding.bottomInputLayout.getDeleteIcon().setVisibility(View.VISIBLE);
        // Glide is bound to this activity, so the load is tied to its lifecycle.
        Glide.with((Context) this).load(media.getPath()).into(viewBinding.bottomInputLayout.getAvatarImage());
    }

    /** The picked image's delete icon. */
    public static void clearDraftAndRefresh(ForumVideoListActivity activity) {
        if (activity.commentDraft != null) {
            activity.commentDraft.setImage(null);
        }
        activity.showPickedImage(null);
        activity.refreshSendEnabled();
    }

    public static void previewSelectedImage(ForumVideoListActivity activity) {
        if (activity.commentDraft == null || activity.commentDraft.getImage() == null) {
            return;
        }
        Intent intent = new Intent(activity, ForumImagePreViewActivity.class);
        ArrayList<com.vivo.space.component.commondata.BigImageObject> images = new ArrayList<>();
        images.add(new com.vivo.space.component.commondata.BigImageObject(activity.commentDraft.getImage().getPath(), null, null, null, null));
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", images);
        intent.putExtra("NO_SHOW_SAVE_IMAGE", false);
        activity.startActivity(intent);
    }

    /** Users picked in the contact dialog go into the comment as mentions ("@name "). */
    public static void handleSelectedContacts(ForumVideoListActivity activity, Bundle result) {
        ArrayList<SelContactBean> contacts = result.getParcelableArrayList("select_contact_result_key");
        if (contacts == null || activity.commentDraft == null) {
            return;
        }
        android.widget.EditText edit = activity.viewBinding.bottomInputLayout.getInputEdit();
        // The draft's mention map is copied and extended one contact at a time, so each mention is
        // in the map before its text is inserted.
        LinkedHashMap<String, AtUserBean> mentions = new LinkedHashMap<>(activity.commentDraft.getFriendInfoMap());
        for (SelContactBean contact : contacts) {
            // The watcher keeps the mention map in step with the text, so the map is filled
            // before the text changes.
            mentions.put(contact.getUserId(), new AtUserBean(contact.getName(), contact.getUserId()));
            activity.commentDraft.setFriendInfoMap(mentions);
            // When there is no selection, getSelectionStart returns -1, which becomes 0, so the
            // mention goes at the start.
            int cursor = Math.max(edit.getSelectionStart(), 0);
            edit.getText().insert(cursor, "@" + contact.getName() + " ");
        }
        activity.refreshSendEnabled();
    }

    public static void onAnimationStarted(ForumVideoListActivity activity) {
        ForumSp.getInstance().putBoolean(SCROLL_GUIDE_KEY, true);
    }

    public final void resetProgressView() {
        viewBinding.seekView.resetProgress();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment input, then leaves landscape, and only after both
        // leaves the screen.
        if (viewBinding.bottomInputLayout.getVisibility() == View.VISIBLE) {
            closeCommentInput();
            return;
        }
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    /** One page per video; a page reads its video from the list by its position. */
    private static final class VideoPagerAdapter extends FragmentStateAdapter {
        private final ForumVideoListActivity activity;

        VideoPagerAdapter(ForumVideoListActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            VideoDetailFragment fragment = new VideoDetailFragment();
            Bundle args = new Bundle();
            args.putInt("listPosition", position);
            args.putInt("pageSource", activity.pageSource);
            args.putString("pageId", activity.pageId);
            // Only the video the user tapped can reuse the player preloaded in the list.
            args.putBoolean("usePreloadPlayer", position == 0 && activity.usePreLoadPlayer);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The pager grows with videoList; onVideoListLoaded reports each appended range to it.
            return activity.videoList.size();
        }
    }
}
