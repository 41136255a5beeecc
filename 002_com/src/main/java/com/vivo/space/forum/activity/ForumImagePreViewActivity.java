/*
 * Shows a full-screen, swipeable preview of forum images whose list arrives in the launching
 * intent, one pager fragment per image. initData fills the pager from the intent extras, and the
 * pager's page events keep the index labels, currentIndex and currentFragment in step. Touches go
 * to a drag-to-close helper unless the pager itself is being dragged, and the drag listener fades
 * the background and hides or shows the bars. Saving routes through a permission check into one of
 * three savers: session image, live photo or plain URL. In scale-animation mode an author title
 * bar and a bottom interaction bar are added, wired to InterActionViewModel results, while
 * SessionDetailViewModel updates swap original or failed-state images into the shared image
 * objects.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.torviria.widget.dialog.u_2;
import com.torviria.widget.dialog.w_2;
import com.vivo.external_livephoto.LivePhotoProvider;
import com.vivo.external_livephoto.VivoLivePhotoFactory;
import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.component.share.component.ui.CallbackClickListener;
import com.vivo.space.component.share.component.ui.MemoryReportRunnable;
import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.ewarranty.activity.ActionClickListener;
import com.vivo.space.branotro.activity.ActivityResultFunction;
import com.vivo.space.branotro.activity.ExtraActionClickListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.db.PicMessage;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.forum.layout.ForumPreviewTitleBar;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;
import com.vivo.space.forum.activity.fragment.CommentContent;
import com.vivo.space.forum.session.SessionDetailViewModel;
import com.vivo.space.forum.utils.CurrentPostInfo;
import com.vivo.space.forum.utils.FileSaveHelper;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.forum.viewmodel.InterActionPageSource;
import com.vivo.space.forum.viewmodel.InterActionSourceType;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.forum.widget.ForumImagePreviewDragCloseHelper;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LivePhotoHelperViewModel;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import callbacks2.Gate;
import app.device.NavigationUtils;
import app.device.SettingsFieldChangeManager;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.ui.DialogUtils;
import im.download.DownloadCallback;
import im.download.DownloadCenter;
import im.download.DownloadInfoWrapper;
import im.download.DownloadListenerAdapter;
import app.cashier.ErrorLogUtil;
import app.util3.FileIoUtil;
import app.gesture.AbsDragCloseHelper;
import app.im2.IMManager;
import app.image2.ImageSaveHelper;
import permission3.PermissionManager;
import permission3.PermissionUtils;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the preview UI, the activity receives download events, which it forwards to the session
 * view model, answers canProceed for comment gating, shows save-helper messages and handles follow
 * results through onSuccess and onFailure.
 */
public class ForumImagePreViewActivity extends ForumBaseActivity implements DownloadCallback, Gate, ImageSaveHelper.MessageListener, ForumStringResultCallback {
    /**
     * Zero-based fallback for the clicked-image extra, and the threshold initData uses to decide
     * whether it must set the index labels itself.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Attached only in the scale-animation branch of onCreate; onDestroy detaches it before
     * calling super.
     */
    private final KeyboardInsetsHost keyboardInsetsHost = new KeyboardInsetsHost();
    /**
     * 是否能保存图片（true:可以; false:不可以）
     */
    private boolean canSavePic = true;
    /**
     * The pager holding one ForumImagePreviewFragment per entry of imageList.
     */
    private TouchViewPager vp;
    /**
     * Set by onFragmentSelected once the selected page's fragment exists; the drag listener asks
     * it whether its content is scrolled to the top.
     */
    protected ForumImagePreviewFragment currentFragment;
    // 判断ViewPager当前是否在滑动
    private boolean scrolling;
    /**
     * True only while the pager reports SCROLL_STATE_DRAGGING, so a horizontal swipe never reaches
     * the drag-close helper.
     */
    private boolean draggingFlag = false;
    private ImageSaveHelper imageSaveHelper;
    /**
     * One toast reused by showMessage, so a new message replaces the text of the visible one
     * instead of stacking another.
     */
    private Toast toast;
    /**
     * Zero-based position of the shown image, written only by updateIndexLabels and read by
     * saveCurrentImage and getCurrentIndex.
     */
    private int currentIndex = DEFAULT_INDEX;
    /**
     * Parcelable list of BigImageObject from the intent; it stays null until initData runs, and
     * the session observers change its elements in place.
     */
    private ArrayList imageList;
    private androidx.viewpager.widget.PagerAdapter pagerAdapter;
    /**
     * Comes from the NO_SHOW_SAVE_IMAGE extra, which defaults to true; false hides both save
     * buttons and stops the long-press save dialog.
     */
    private boolean showSaveImage = true;
    private TextView indexTextView;
    /**
     * True from onDragStart until onRestored or onClosed; showSaveDialog does nothing while it is
     * set.
     */
    private boolean dragging = false;
    /**
     * Recomputed only in updateZoomButton, and only when the fold attach page is shown.
     */
    private boolean fullScreen = false;
    private View bgView;
    private ViewGroup titleContainer;
    private ForumImagePreviewDragCloseHelper dragCloseHelper;
    /**
     * Built lazily by the first showSaveDialog call and then reused; onDestroy dismisses it.
     */
    private u_2 saveDialog;
    private ImageView zoomIcon;
    private InterActionViewModel interActionViewModel;
    private SettingsFieldChangeManager settingsObserver;
    private ForumPreviewTitleBar titleBar;
    ViewGroup bottomMainView;
    /**
     * Pending fallback posted by scheduleEnterAnimation 3000 ms ahead; removeShareHintCallback
     * cancels it and clears this field.
     */
    private MemoryReportRunnable memoryReportRunnable;
    /**
     * Handshake with enterAnimScheduled. If readiness arrives first, scheduleEnterAnimation runs
     * the animation at once. If the schedule comes first, the flag waits for onEnterAnimReady or
     * the timeout, and whichever comes first clears enterAnimScheduled so the animation runs once.
     */
    private boolean enterAnimReady = false;
    private boolean enterAnimScheduled = false;
    /**
     * Read from the useScaleActivityAnim extra; it selects the shared-element transition, the
     * author title bar, the bottom interaction bar and the page_type value "1" instead of "2" in
     * reports.
     */
    private boolean useScaleActivityAnim = false;
    private SpaceTextView shareIndexText;
    private ForumBottomInputController inputController;
    /**
     * Both flags start from intent extras (default true), can be changed through their setters,
     * and are published to LiveDataBus in onDestroy.
     */
    private boolean silentMode = true;
    private boolean autoPlay = true;
    private SessionDetailViewModel sessionViewModel;
    private LivePhotoProvider livePhotoProvider;
    private LivePhotoHelperViewModel livePhotoHelperViewModel;
    /**
     * Progress dialog shown while a live photo downloads; onImageSaveResult and onDestroy dismiss
     * it.
     */
    private u_2 liveSaveDialog;
    /**
     * Stamped when a drag is restored; showSaveDialog ignores requests until the long-press
     * timeout has passed since then, so the gesture that ended the drag cannot open the dialog.
     */
    private Long lastTouchTime = 0L;
    /**
     * Pager positions are zero-based and the labels one-based: selecting position 2 of 5 shows 3
     * of 5, stores currentIndex 2 and then selects that page's fragment.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            LogUtils.debug("ForumImagePreviewActivity", "onPageSelected i:" + position);
            updateIndexLabels(position + 1);
            LogUtils.info("ForumImagePreviewActivity", "onPageSelected() onFragmentSelected");
            onFragmentSelected(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            androidx.constraintlayout.widget.b_2.b(i, "onPageScrolled i:", "ForumImagePreviewActivity");
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            androidx.constraintlayout.widget.b_2.b(i, "onPageScrollStateChanged i:", "ForumImagePreviewActivity");
            // Any other state (idle or settling) clears the flag, so touches go back through the
            // drag-close helper.
            draggingFlag = i == ViewPager.SCROLL_STATE_DRAGGING;
        }
    };
    /**
     * Links the drag-close helper to this screen's background, bars and save dialog.
     */
    private final AbsDragCloseHelper.DragCloseListener dragCloseListener = new AbsDragCloseHelper.DragCloseListener() {
        @Override
        public boolean isDragBlocked() {

            // A drag is blocked while the save dialog is open, or while the current page's content
            // is not scrolled to the top, so its own scroll wins; with no fragment yet, dragging
            // is allowed.
            if (saveDialog != null && saveDialog.isShowing()) {
                return true;
            }
            if (currentFragment != null) {
                return !currentFragment.isScrollToTop();
            }
            return false;
        }

        @Override
        public void onDragStart() {
            LogUtils.debug("ForumImagePreviewActivity", "dragStart");
            dragging = true;
            // While the pager is scrolling, the bars keep their state, so a drag that starts
            // mid-swipe does not hide them.
            if (!scrolling) {
                setBarsVisible(false);
            }
        }

        @Override
        public void onDragProgress(float percent) {
            androidx.appcompat.app.d_2.d("dragging percent = ", percent, "ForumImagePreviewActivity");
            // The background fades 0.2 ahead of the drag percent and never goes below 0: a percent
            // of 0.5 gives alpha 0.3, and 0.1 gives 0.
            bgView.setAlpha(Math.max(0f, percent - 0.2f));
        }

        @Override
        public void onRestored() {
            LogUtils.debug("ForumImagePreviewActivity", "dragCancel");
            dragging = false;
            // Restoring brings back full background opacity and, unless the pager is scrolling,
            // the bars hidden in onDragStart.
            lastTouchTime = System.currentTimeMillis();
            bgView.setAlpha(1.0f);
            if (!scrolling) {
                setBarsVisible(true);
            }
        }

        @Override
        public void onClosed() {
            // Only the flag is reset here, so the save dialog can open again.
            dragging = false;
            LogUtils.debug("ForumImagePreviewActivity", "dragClose");
        }
    };

    /**
     * Static accessors give the listener and callback classes built with this activity access to
     * its private state and methods.
     */
    static void refreshZoomButton(ForumImagePreViewActivity activity) {
        activity.updateZoomButton();
    }

    static List getImageList(ForumImagePreViewActivity activity) {
        return activity.imageList;
    }

    static int getCurrentIndex(ForumImagePreViewActivity activity) {
        return activity.currentIndex;
    }

    static boolean isFullScreen(ForumImagePreViewActivity activity) {
        return activity.fullScreen;
    }

    static void setScrolling(ForumImagePreViewActivity activity, boolean scrolling) {
        activity.scrolling = scrolling;
    }

    /** For ImagePreviewFullCallback: leaving full preview shows the bars, entering hides them. */
    static void setBarsVisible(ForumImagePreViewActivity activity, boolean visible) {
        activity.setBarsVisible(visible);
    }

    /**
     * Uses one of two bar layouts. With the author title bar (scale-animation mode with author
     * info), it toggles that bar and, when the input controller has a bottom layout, the bottom
     * layout and the share index text. Otherwise it toggles the plain title container. Hiding uses
     * GONE, so the pager can take the freed space.
     */
    private void setBarsVisible(boolean visible) {
        if (visible) {
            if (titleBar != null) {
                if (inputController != null && inputController.getBottomLayout() != null) {
                    // 显示
                    inputController.getBottomLayout().setVisibility(View.VISIBLE);
                    shareIndexText.setVisibility(View.VISIBLE);
                }
                titleBar.setVisibility(View.VISIBLE);
            } else if (titleContainer != null) {
                titleContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (titleBar != null) {
                if (inputController != null && inputController.getBottomLayout() != null) {
                    // 隐藏
                    inputController.getBottomLayout().setVisibility(View.GONE);
                    shareIndexText.setVisibility(View.GONE);
                }
                titleBar.setVisibility(View.GONE);
            } else if (titleContainer != null) {
                titleContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * clickPos is "1" from the dialog, menu and title-bar save paths and "2" from the bottom path;
     * page_type is "1" in scale-animation mode, otherwise "2".
     */
    private void sendClickStat(String clickPos) {
        HashMap<String, String> map = com.amap.api.col._2sl.n3_2.a("clickPos", clickPos);
        map.put("page_type", useScaleActivityAnim ? "1" : "2");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|024|01|077", map);
    }

    /**
     * getFragment returns null for a page not yet instantiated; then the fragment is not notified
     * and currentFragment keeps its previous value.
     */
    private void onFragmentSelected(int i) {
        LogUtils.debug("ForumImagePreviewActivity", "onFragmentSelected i:" + i);
        ForumImagePreviewFragment fragment = (ForumImagePreviewFragment) getFragment(i);
        if (fragment != null) {
            fragment.onPageSelected2(scrolling);
            currentFragment = fragment;
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed. The call passes through this class's
     * overridePendingTransition, which drops the exit animation outside scale-animation mode, and
     * any failure is only logged.
     */
    private void performEnterAnimation() {
        if (isFinishing() || isDestroyed()) return;
        try {
            overridePendingTransition(R.anim.space_forum_activity_fade_in, R.anim.space_forum_activity_fade_out);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForumImagePreviewActivity", "performEnterAnimation error", e);
        }
    }

    /**
     * Acts only when a fallback is pending and the decor view exists; clearing the field makes
     * repeated calls do nothing.
     */
    private void removeShareHintCallback() {
        if (memoryReportRunnable != null && getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().removeCallbacks(memoryReportRunnable);
            memoryReportRunnable = null;
        }
    }

    private void checkSavePermissionAndSave() {
        // When storage is not limited to the legacy model, the save runs at once. Otherwise a
        // PermissionManager with an ImagePreviewPageListener and request code 2 handles
        // WRITE_EXTERNAL_STORAGE.
        if (!PermissionUtils.MediaPermissions.isLegacyStorageOnly()) {
            saveCurrentImage();
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            PermissionManager permissionManager = new PermissionManager(this);
            permissionManager.setListener(new ImagePreviewPageListener(this));
            permissionManager.showSettingDialog(permissions, 2);
        } else {
            PermissionManager permissionManager = new PermissionManager(this);
            permissionManager.setListener(new ImagePreviewPageListener(this));
            permissionManager.requestSinglePermission("android.permission.WRITE_EXTERNAL_STORAGE", 2, null);
        }
    }

    /**
     * Takes a one-based index and needs imageList to be set. The counter text and its spoken
     * description are written to both the top label and the share label; for index 1 of 3, both
     * read 1 of 3 and currentIndex becomes 0.
     */
    private void updateIndexLabels(int index) {
        indexTextView.setText(String.format(getString(R.string.space_forum_imagedetail_formatStr), index, imageList.size()));
        indexTextView.setContentDescription(String.format(getString(R.string.space_forum_imagedetail_formatDescStr), index, imageList.size()));
        shareIndexText.setText(String.format(getString(R.string.space_forum_imagedetail_formatStr), index, imageList.size()));
        shareIndexText.setContentDescription(String.format(getString(R.string.space_forum_imagedetail_formatDescStr), index, imageList.size()));
        currentIndex = index - 1;
    }

    @Override
    public boolean canProceed() {
        // Comments are open when the current post allows them (getAllowComment defaults to 1).
        return CurrentPostInfo.getAllowComment() == 1;
    }

    @Override
    public void onNetChangeStart() {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadStartByNetChange ");
    }

    /**
     * Reports the scale-animation mode read from the intent in onCreate.
     */
    public final boolean isUseScaleAnim() {
        return useScaleActivityAnim;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    @Override
    protected boolean isUseImmersionStatusBar() {
        return false;
    }

    /**
     * The zoom icon is shown only on the fold attach page. There fullScreen mirrors the
     * half-screen state, and the full-screen icon appears while the screen is half, the
     * half-screen icon otherwise.
     */
    private void updateZoomButton() {
        if (FoldScreenStatusUtils.isFoldShowAttachPage(this)) {
            fullScreen = FoldScreenStatusUtils.isHalfScreenStatus(this);
            zoomIcon.setImageResource(fullScreen ? R.drawable.space_forum_full_screen_icon
                    : R.drawable.space_forum_half_screen_icon);
            zoomIcon.setVisibility(View.VISIBLE);
        } else {
            zoomIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When readiness has not arrived, any earlier fallback is replaced, so only one runnable is
     * pending. onImageLoadTimeout runs the animation if it is still scheduled when the wait ends.
     */
    private void scheduleEnterAnimation() {
        if (isFinishing()) return;
        if (enterAnimReady) {
            performEnterAnimation();
        } else {
            enterAnimScheduled = true;
            removeShareHintCallback();
            memoryReportRunnable = new MemoryReportRunnable(this, 1);
            View decorView = getWindow() != null ? getWindow().getDecorView() : null;
            if (decorView != null) {
                decorView.postDelayed(memoryReportRunnable, 3000L);
            }
        }
    }

    /**
     * The three save entry points differ only in the clickPos they report. When canSavePic is
     * false, each shows the cannot-download hint instead of saving.
     */
    public static void saveImageFromClick(ForumImagePreViewActivity activity) {
        activity.sendClickStat("1");
        if (activity.canSavePic) {
            activity.checkSavePermissionAndSave();
        } else {
            activity.showMessage(ResourceUtils.getString2(R.string.space_forum_post_pic_cannot_download_hint));
        }
    }

    public static void saveImageFromMenu(ForumImagePreViewActivity activity) {
        activity.sendClickStat("1");
        if (activity.canSavePic) {
            activity.checkSavePermissionAndSave();
        } else {
            activity.showMessage(ResourceUtils.getString2(R.string.space_forum_post_pic_cannot_download_hint));
        }
    }

    /**
     * Without an intent it only logs and returns. A missing image list finishes the activity.
     * notifyDataSetChanged runs before setCurrentItem so the pager sees the new count. An index
     * above 0 selects that page, and onPageSelected then sets the labels; otherwise page 0 is
     * selected and the labels are set by hand.
     */
    private void initData() {
        if (getIntent() == null) {
            LogUtils.error("ForumImagePreviewActivity", "getIntent is null ");
            return;
        }
        this.autoPlay = new SafeIntent(getIntent()).getBooleanExtra("KEY_LIVE_PHOTO_AUTO_PLAY_FLAG", true);
        this.silentMode = new SafeIntent(getIntent()).getBooleanExtra("KEY_LIVE_PHOTO_SILENT_MODE", true);
        imageList = getIntent().getParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST");
        if (imageList == null) {
            LogUtils.error("ForumImagePreviewActivity", "mBigImageObjects is null ");
            finish();
            return;
        }

        LogUtils.info("ForumImagePreviewActivity", "mBigImageObjects==" + imageList.toString());

        pagerAdapter.notifyDataSetChanged();
        int i = getIntent().getIntExtra("KEY_CLICK_IMAGE_INDEX", DEFAULT_INDEX);
        if (i > DEFAULT_INDEX) {
            vp.setCurrentItem(i);
        } else {

            vp.setCurrentItem(DEFAULT_INDEX);
            updateIndexLabels(1);
        }
        // The 50 ms delay gives the pager time to instantiate the page, so getFragment can find it
        // and the fragment gets its selection call.
        vp.postDelayed(() -> {
            LogUtils.info("ForumImagePreviewActivity", "postDelayed onFragmentSelected");
            onFragmentSelected(i);
        }, 50);
    }

    /**
     * The intent is replaced first because initData reads getIntent(), and the animation handshake
     * is reset so the new content waits for readiness again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        enterAnimReady = false;
        enterAnimScheduled = false;
        initData();
        scheduleEnterAnimation();
    }

    /**
     * Passes the collect request to the view model with the image-post-detail source; the result
     * comes back through getFollowUpdate and handleFavorResult.
     */
    public final void collectArticle(@NonNull String tid, boolean isCollect, @Nullable ActionDto action) {
        interActionViewModel.doArticleCollect(tid, isCollect, action, null, InterActionPageSource.IMAGE_POST_DETAIL);
    }

    public final void requestLike(@NonNull String traceId, boolean isLike, @Nullable ActionDto action) {
        // The view model builds the result's ActionDto itself (unlikeEvent, read by handleLikeResult).
        interActionViewModel.doArticleLike(traceId, isLike, null, null, InterActionPageSource.IMAGE_POST_DETAIL);
    }

    /**
     * Acts only on failure. A null base bean shows the network-error message; a non-zero code
     * shows the server toast when there is one. In both cases the input controller, if present,
     * updates its like state with the second argument true. A zero code changes nothing here.
     */
    public static void handleLikeResult(ForumImagePreViewActivity activity, ActionDto action) {
        if (action.getForumBaseBean() == null) {
            FileIoUtil.showNetExceptionMessage(new ForumImageToastCallback(activity));
            if (activity.inputController != null) {
                activity.inputController.updateLikeState(action, true);
            }
        } else if (action.getForumBaseBean().getCode() != 0) {
            if (!TextUtils.isEmpty(action.getForumBaseBean().getToast())) {
                Toast.makeText(activity, action.getForumBaseBean().getToast(), Toast.LENGTH_SHORT).show();
            }
            if (activity.inputController != null) {
                activity.inputController.updateLikeState(action, true);
            }
        }
    }

    public final void requestComment(@NonNull String tid, boolean isLike, @NonNull String traceId, @Nullable Integer type) {
        // traceId is the comment's id; the preview has no list position (-1).
        interActionViewModel.doCommentLike(-1, tid, traceId, null, isLike);
    }

    public static void saveImageFromBottom(ForumImagePreViewActivity activity) {
        activity.sendClickStat("2");
        if (activity.canSavePic) {
            activity.checkSavePermissionAndSave();
        } else {
            activity.showMessage(ResourceUtils.getString2(R.string.space_forum_post_pic_cannot_download_hint));
        }
    }

    /**
     * Runs only while the animation is still scheduled and the activity alive; clearing the flag
     * first keeps a later onEnterAnimReady from running it again.
     */
    public static void onImageLoadTimeout(ForumImagePreViewActivity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed() && activity.enterAnimScheduled) {
            LogUtils.warn("ForumImagePreviewActivity", "Image load timeout, trigger animation anyway");
            activity.enterAnimScheduled = false;
            activity.performEnterAnimation();
        }
    }

    /**
     * result is unboxed, so it must not be null. The live-photo progress dialog is dismissed after
     * either message.
     */
    public static void onImageSaveResult(ForumImagePreViewActivity activity, Boolean result) {
        if (result) {
            activity.showMessage(ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_successed));
        } else {
            activity.showMessage(ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_image_save_failed));
        }
        DialogUtils.dismissDialog2(activity.liveSaveDialog);
    }

    /**
     * The server toast shows whatever the outcome. Success requires a detail DTO, code 0 and a
     * non-empty comment id; only then is the comment count raised, a draft prepared under that id
     * and the input hidden. The exposure report also needs a draft and a non-empty tid from
     * CurrentPostInfo.
     */
    public static void handleCommentPublishResult(ForumImagePreViewActivity activity, CommentAndReplyPublishDto result) {
        if (!TextUtils.isEmpty(result.getToast())) {
            Toast.makeText(activity, result.getToast(), Toast.LENGTH_SHORT).show();
        }
        boolean success = result.getDetailDto() != null && result.getCode() != null && result.getCode() == 0;
        if (activity.inputController != null && success && !TextUtils.isEmpty(result.getDetailDto().getId())) {
            activity.inputController.increaseCommentCount();
            activity.inputController.prepareDraft(result.getDetailDto().getId());
            activity.inputController.setInputVisible(false);
            activity.inputController.hideInputBar();
            CommentContent draft = activity.inputController.getDraft();
            String tid = "";
            if (CurrentPostInfo.getPostData() != null && !TextUtils.isEmpty(CurrentPostInfo.getPostData().getTid())) {
                tid = CurrentPostInfo.getPostData().getTid();
            }
            if (draft == null || TextUtils.isEmpty(tid)) {
                return;
            }
            String commentId = result.getDetailDto() != null && !TextUtils.isEmpty(result.getDetailDto().getId())
                    ? result.getDetailDto().getId() : "";
            activity.interActionViewModel.reportCommentExpose(tid, commentId, "input_butt", tid, "0",
                    InterActionSourceType.PREVIEW_IMAGE_DETAIL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFinishing();
    }

    /**
     * Window features must be requested before setContentView. The transition is used in
     * scale-animation mode unless the device is both on a foldable main screen and in multi-app
     * landscape, and the same condition guards the transform setup below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.useScaleActivityAnim = new SafeIntent(getIntent()).getBooleanExtra("useScaleActivityAnim", false);
        if (useScaleActivityAnim && (!SystemInfoUtils.isFoldableMainScreen(this) || !SystemInfoUtils.isInMultiLandscapeApps())) {
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.space_forum_image_preview_activity);

        if (useScaleActivityAnim && (!SystemInfoUtils.isFoldableMainScreen(this) || !SystemInfoUtils.isInMultiLandscapeApps())) {
            try {
                View root = findViewById(R.id.comment_post_root);
                if (root != null) {
                    // The transition name must match the target added to the transform, or the
                    // container transform has nothing to animate.
                    root.setTransitionName("image_cover_transition");
                    setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
                    MaterialContainerTransform transform = new MaterialContainerTransform();
                    transform.addTarget("image_cover_transition");
                    transform.setDrawingViewId(R.id.comment_post_root);
                    // A 300 ms cross-fade with a transparent scrim, so the list page stays visible
                    // behind the growing container.
                    transform.setDuration(300L);
                    transform.setInterpolator(new FastOutSlowInInterpolator());
                    transform.setScrimColor(android.graphics.Color.TRANSPARENT);
                    transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
                    getWindow().setSharedElementEnterTransition(transform);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ForumImagePreviewActivity", "setSharedElementEnterTransition error", e);
            }
        }

        // 隐藏顶部状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        StatusBarUtils.setStatusBarFullScreen2(this);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.comment_post_root));
        NavigationUtils.resetNavigationBar(getWindow(), 1);

        // 是否能保存图片
        canSavePic = getIntent().getBooleanExtra("KEY_CAN_SAVE_PIC", true);
        dragCloseHelper = new ForumImagePreviewDragCloseHelper(this);
        bgView = findViewById(R.id.bg);
        ViewGroup root = findViewById(R.id.comment_post_root);
        titleContainer = findViewById(R.id.comment_post_title_root);
        findViewById(R.id.comment_post_back_iv).setOnClickListener(new ImagePreviewCloseListener(this));
        indexTextView = findViewById(R.id.comment_post_image_index);
        shareIndexText = findViewById(R.id.share_image_index);
        vp = findViewById(R.id.comment_post_view_pager);
        vp.addOnPageChangeListener(pageChangeListener);
        // Keeping up to four pages on each side alive lets getFragment find nearby fragments, so
        // the session observers can reload them at once.
        vp.setOffscreenPageLimit(4);
        // The adapter must be set before initData, which calls notifyDataSetChanged on it and
        // selects a page.
        pagerAdapter = new ForumImagePagerAdapter(this, getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);

        dragCloseHelper.setViews(root, vp);
        dragCloseHelper.setListener(dragCloseListener);
        imageSaveHelper = new ImageSaveHelper();
        // The save helper reports through showMessage, since this activity is its listener.
        imageSaveHelper.enableUniqueNames();
        imageSaveHelper.setListener(this);
        SafeIntent intent = new SafeIntent(getIntent());
        ImageView imageSave = findViewById(R.id.image_save);
        imageSave.setOnClickListener(new CallbackClickListener(this, 1));
        zoomIcon = findViewById(R.id.zoom);
        // zoomIcon must be assigned before this call, which reads and updates it.
        updateZoomButton();
        zoomIcon.setOnClickListener(new ImagePreviewOrientationListener(this));
        showSaveImage = intent.getBooleanExtra("NO_SHOW_SAVE_IMAGE", true);
        if (!showSaveImage) {
            imageSave.setVisibility(View.GONE);
        }
        if (!canSavePic) {
            imageSave.setAlpha(0.3f);
        }
        // Runs after the pager, adapter and labels are ready, because it selects a page and
        // updates the labels.
        initData();
        // 下载相关
        ForumPersonalMessageHelper.initDownloadCenter();
        // Registers for download events; onDestroy removes this activity from the DownloadCenter
        // listener callbacks.
        IMManager.INSTANCE.addListener(this);
        sessionViewModel = new ViewModelProvider(this).get(SessionDetailViewModel.class);
        interActionViewModel = new ViewModelProvider(this).get(InterActionViewModel.class);

        try {
            livePhotoProvider = VivoLivePhotoFactory.create(this);
        } catch (Exception e) {
            // create throws its InstantiationException without declaring it.
            LogUtils.errorWithThrowable("ForumImagePreviewActivity", "VivoLivePhotoFactory create error", e);
        }
        // livePhotoProvider may stay null when creation fails; saveCurrentImage then uses the
        // plain URL save.
        livePhotoHelperViewModel = new ViewModelProvider(this).get(LivePhotoHelperViewModel.class);

        // For each image with a file MD5 that is not yet saved, the first message with the same
        // MD5 switches it to the original file and clears any earlier failure. The shared object
        // in imageList is changed in place, so a page created later also sees it. Only an
        // instantiated page is reloaded right away.
        sessionViewModel.getMessageLiveData().observe(this, messageList -> {
            if (!com.drakeet.multitype.b_2.d(messageList)) {
                for (int i = 0; i < imageList.size(); i++) {
                    BigImageObject imageObject = ((BigImageObject) imageList.get(i));
                    if (!TextUtils.isEmpty(imageObject.getFileMd5()) && !imageObject.isSaved()) {
                        for (int j = 0; j < messageList.size(); j++) {
                            PicMessage pic = messageList.get(j).getPicMessage();
                            if (pic != null && imageObject.getFileMd5().equals(pic.getFileMd5())) {
                                imageObject.setImageUrl(pic.getOriginUrl());
                                imageObject.setSaved(true);
                                imageObject.setCheckFailed(false);

                                imageObject.setFailDownLoad(false);
                                int width = pic.getOriginWidth();
                                // Large originals switch off the high-definition style. For
                                // example, 2000 × 1500 = 3,000,000 pixels exceeds 2,073,600, while
                                // 1920 × 1080 equals it and keeps the style.
                                if (width * pic.getOriginHeight() > 2073600) {
                                    imageObject.setUseHighDefinitionStyle(false);
                                }
                                Fragment fragment = getFragment(i);
                                if (fragment != null) {
                                    ForumImagePreviewFragment imagePreviewFragment = (ForumImagePreviewFragment) fragment;
                                    imagePreviewFragment.setImageObject(imageObject);
                                    imagePreviewFragment.loadPic();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
        // Mirrors the message observer for failed downloads. The first matching message per
        // unsaved image marks it as failed, null entries are skipped, a check status of 1 also
        // marks the check as failed, and an instantiated page reloads to show that state.
        sessionViewModel.getFailDownPicStatusLiveData().observe(this, msgDTO -> {
            List<Message> msgList = msgDTO.getMsgList();
            if (!com.drakeet.multitype.b_2.d(msgList)) {
                for (int i = 0; i < imageList.size(); i++) {
                    BigImageObject imageObject = ((BigImageObject) imageList.get(i));
                    if (!TextUtils.isEmpty(imageObject.getFileMd5()) && !imageObject.isSaved()) {
                        for (int j = 0; j < msgList.size(); j++) {
                            if (msgList.get(j) == null) {
                                continue;
                            }
                            PicMessage pic = msgList.get(j).getPicMessage();
                            if (pic != null && imageObject.getFileMd5().equals(pic.getFileMd5())) {
                                imageObject.setFailDownLoad(true);
                                if (msgDTO.getCheckStatus() == 1) {
                                    imageObject.setCheckFailed(true);
                                }
                                Fragment fragment = getFragment(i);
                                if (fragment != null) {
                                    ForumImagePreviewFragment imagePreviewFragment = (ForumImagePreviewFragment) fragment;
                                    imagePreviewFragment.setImageObject(imageObject);
                                    imagePreviewFragment.loadPic();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
        // titleBar exists only in the author title-bar mode, so follow results are ignored
        // otherwise.
        interActionViewModel.getAuthorFollowEvent().observe(this, action -> {
            AbstractAuthorLayout authorLayout = titleBar;
            if (authorLayout != null) {
                authorLayout.updateFollowState(action.getOpenId(), ForumExtend.toFollowStatus(action.getDto()), true);
            }
        });
        interActionViewModel.getFollowUpdate().observe(this, action -> handleFavorResult(this, action));
        interActionViewModel.getUnlikeEvent().observe(this, action -> handleLikeResult(this, action));
        interActionViewModel.getCommentPublish().observe(this, result -> handleCommentPublishResult(this, result));

        // The author title bar replaces the plain title container only in scale-animation mode
        // with author info present. Without them the plain container stays and titleBar stays
        // null.
        if (CurrentPostInfo.getAuthorInfo() == null || !isUseScaleAnim()) {
            LogUtils.debug("ForumImagePreviewActivity", "handleMomentTitleBar author is null!");
        } else {
            titleContainer.setVisibility(View.GONE);
            titleBar = findViewById(R.id.moment_title_bar);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.bindAuthor(CurrentPostInfo.getAuthorInfo(), true);
            titleBar.getBackButton().setOnClickListener(new ActionClickListener(this, 1));
            // The title bar's save button follows the same showSaveImage rule as the standalone
            // save icon.
            if (!showSaveImage) {
                titleBar.getSaveButton().setVisibility(View.GONE);
            } else {
                titleBar.getSaveButton().setVisibility(View.VISIBLE);
            }
            titleBar.getSaveButton().setContentDescription(
                    getString(R.string.space_forum_image_save));
            titleBar.getSaveButton().setOnClickListener(new ExtraActionClickListener(this, 1));
            titleBar.resetState();
            titleBar.setActivity(this);
        }
        // Outside scale-animation mode the bottom bar is hidden and inputController stays null,
        // which is why every later use of it checks for null.
        VerticalInteractionBottomLayout verticalInteractionBottomLayout = findViewById(R.id.bottom_bar);
        if (!isUseScaleAnim()) {
            verticalInteractionBottomLayout.setVisibility(View.GONE);
        } else {
            // Below Android 11 the fullscreen flag is cleared and the stable, fullscreen layout
            // flags are set instead, so content is laid out behind the status bar while the bottom
            // bar stays in place.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            shareIndexText.setVisibility(View.VISIBLE);
            inputController = new ForumBottomInputController(this, this);
            EatTouchEventView coverView = findViewById(R.id.cover_view);
            bottomMainView = findViewById(R.id.bottom_main);
            // The keyboard insets host moves the bottom input area when the keyboard opens; it is
            // attached here only because that area exists only in this mode.
            keyboardInsetsHost.attach(this, new ForumImagePreViewValueGetter(this));
            ForumPostDetailBottomInputLayout bottomInputLayout = findViewById(R.id.bottom_input_layout);
            View preInputView = findViewById(R.id.bottom_input_pre_view);
            SmartInputView smartInputView = findViewById(R.id.smart_input_view);
            inputController.bindViews(verticalInteractionBottomLayout, bottomInputLayout, smartInputView, bottomMainView, coverView, preInputView);
            inputController.bindBottomState(CurrentPostInfo.getInteractionInfo());
        }

        // On foldable devices one settings observer is created and registered; onDestroy
        // unregisters it.
        if (SystemInfoUtils.isFoldableDevice()) {
            if (settingsObserver == null) {
                settingsObserver = new SettingsFieldChangeManager(new ImageOrientationListener(this));
            }
            settingsObserver.registerObserver();
        }
        // Scheduled last, once the pager and bars are built.
        scheduleEnterAnimation();

        // Sent only in scale-animation mode, so page_type here always comes out as "1".
        if (useScaleActivityAnim) {
            HashMap<String, String> reportData = android.support.v4.media.d_2.b("type", "native", "tid", "");
            reportData.put("from_position", "0");
            if (CurrentPostInfo.getPostData() != null && !TextUtils.isEmpty(CurrentPostInfo.getPostData().getTid())) {
                reportData.put("from_tid", CurrentPostInfo.getPostData().getTid());
            }
            reportData.put("reqid", "");
            // CurrentPostInfo builds the author entity with the medal name in its nickname slot.
            reportData.put("medal_name", CurrentPostInfo.getAuthorInfo() != null ? CurrentPostInfo.getAuthorInfo().getNickname() : "");
            reportData.put("source", "2");
            reportData.put("is_preload", "2");
            reportData.put("isno_deeplink", "2");
            reportData.put("page_id", "");
            reportData.put("page_type", isUseScaleAnim() ? "1" : "2");
            VivoDataReportUtils.reportTraceImmediateEvent(2, "009|000|55|077", reportData);
        }

        // Applied last so its system-bar flags come after the earlier status-bar and
        // navigation-bar calls.
        doFitNightMode();
    }

    /**
     * Both readiness entry points behave the same: they mark readiness and, when the animation was
     * already scheduled, cancel the fallback and run it now.
     */
    public final void onEnterAnimReady() {
        enterAnimReady = true;
        if (enterAnimScheduled) {
            enterAnimScheduled = false;
            removeShareHintCallback();
            performEnterAnimation();
        }
    }

    public final void onEnterAnimReadyAlt() {
        enterAnimReady = true;
        if (enterAnimScheduled) {
            enterAnimScheduled = false;
            removeShareHintCallback();
            performEnterAnimation();
        }
    }

    /**
     * Uses the application context, so the reused toast does not hold on to this activity.
     */
    @Override
    public void showMessage(String message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = ToastUtils.makeToastFromString(BaseApplication.getInstance(), Toast.LENGTH_SHORT, message);
        }
        toast.show();
    }

    /**
     * The publish result returns through getCommentPublish to handleCommentPublishResult.
     */
    public final void sendPicked(@NonNull String originSourceTid, @NonNull String traceId, @Nullable PickedMedia media, @NonNull ArrayList mentionUserIds) {
        interActionViewModel.publishComment(this, originSourceTid, traceId, media, mentionUserIds);
    }

    /**
     * Reports a click on the comment entrance with "content" as its area.
     */
    public final void sendContentStat(@NonNull String tid) {
        interActionViewModel.reportCommentEntranceClick(tid, "content", "", tid, "0", "1", 1);
    }

    /**
     * Both follow callbacks call doFollow with the matching flag and report type "1" on success
     * and "2" on failure; page_type is "1" in scale-animation mode, otherwise "2".
     */
    @Override
    public void onSuccess(@NonNull String userId) {
        interActionViewModel.doFollow(userId, true);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "009-1");
        data.put("openid", userId);
        data.put("id", CurrentPostInfo.getPostData() != null && !TextUtils.isEmpty(CurrentPostInfo.getPostData().getTid()) ?
                CurrentPostInfo.getPostData().getTid() : "");
        data.put("type", "1");
        data.put("page_type", !isUseScaleAnim() ? "2" : "1");
        VivoDataReportUtils.reportImmediateEvent("00043|077", data);
    }

    @Override
    public void onFailure(@NonNull String userId) {
        interActionViewModel.doFollow(userId, false);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", "009-1");
        data.put("openid", userId);
        data.put("id", CurrentPostInfo.getPostData() != null && !TextUtils.isEmpty(CurrentPostInfo.getPostData().getTid()) ?
                CurrentPostInfo.getPostData().getTid() : "");
        data.put("type", "2");
        data.put("page_type", isUseScaleAnim() ? "1" : "2");
        VivoDataReportUtils.reportImmediateEvent("00043|077", data);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns quietly on an empty list or an empty URL. Session images go to FileSaveHelper. Other
     * images are saved as live photos when the provider exists, the device supports them and a
     * video URL is present; otherwise as a plain download from the URL.
     */
    public final void saveCurrentImage() {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        String currentImgUrl = ((BigImageObject) imageList.get(currentIndex)).getImageUrl();
        if (TextUtils.isEmpty(currentImgUrl)) {
            return;
        }
        String livePhotoVideoUrl = ((BigImageObject) imageList.get(currentIndex)).getLivePhotoVideoUrl();
        if (((BigImageObject) imageList.get(currentIndex)).isSessionPic()) {
            // 会话消息的图片
            LogUtils.verbose("ForumImagePreviewActivity", "im save image, currentImgUrl = " + currentImgUrl);
            FileSaveHelper.saveImageToGallery(currentImgUrl, this);
        } else {
            // lib支持判断是否活体照片 并且 当前图片有对应的视频 所以使用lib下载
            // lib不支持 或者 图片没有视频 走老流程下载
            LogUtils.verbose("ForumImagePreviewActivity", "livePhoto save image, isDeviceSupportLivePhoto = "
                    + (livePhotoProvider != null && livePhotoProvider.isDeviceSupportLivePhoto()));
            if (livePhotoProvider != null && livePhotoProvider.isDeviceSupportLivePhoto() && !TextUtils.isEmpty(livePhotoVideoUrl)) {
                LogUtils.verbose("ForumImagePreviewActivity", "livePhto save image, currentImgUrl = " + currentImgUrl + ", livePhotoVideoUrl = " + livePhotoVideoUrl);
                livePhotoHelperViewModel.downLoadLivePhoto(currentImgUrl, livePhotoVideoUrl, livePhotoProvider, new ActivityResultFunction(this, 2));
                // The previous progress dialog is dismissed before a new one replaces the field,
                // so no dialog is left without a reference.
                DialogUtils.dismissDialog2(liveSaveDialog);
                SpaceVDialogBuilder commonProgressDialog = new SpaceVDialogBuilder(this, -9)
                        .Z(ResourceUtils.getString2(R.string.space_forum_live_photo_saving));
                commonProgressDialog.H(false);
                liveSaveDialog = commonProgressDialog.G_2();
                liveSaveDialog.show();
            } else {
                LogUtils.verbose("ForumImagePreviewActivity", "normal image save  = " + currentImgUrl);
                imageSaveHelper.saveFromUrl(currentImgUrl);
            }
        }
    }

    /**
     * Download progress is passed to the session view model, whose updates reach the image
     * observers set up in onCreate.
     */
    @Override
    public void onDownloadUpdate(@Nullable DownloadInfoWrapper downloadInfoWrapper) {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadChanged imDownloadInfo = " + downloadInfoWrapper);
        sessionViewModel.handleFileDownload(downloadInfoWrapper);
    }

    @Override
    public void onRequestError(@Nullable DownloadInfoWrapper downloadInfoWrapper) {
        LogUtils.debug("ForumImagePreviewActivity", "onRequestFailed imDownloadInfo = " + downloadInfoWrapper);
    }

    @Override
    public void onRequestStarted(@Nullable DownloadInfoWrapper downloadInfoWrapper) {
        LogUtils.debug("ForumImagePreviewActivity", "onBeforeRequest imDownloadInfo = " + downloadInfoWrapper);
    }

    /**
     * The ids of the paused downloads go to the session view model.
     */
    @Override
    public void onDownloadPausedByNetChange(@Nullable long[] jArr) {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadPausedByNetChange ");
        sessionViewModel.downLoadPicFailedByNet(jArr);
    }

    /**
     * While the pager is being dragged, events skip the drag-close helper. Otherwise the helper
     * consumes any event it handles, and the rest go on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (draggingFlag) {
            return super.dispatchTouchEvent(ev);
        }
        if (dragCloseHelper.handleTouch(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Outside scale-animation mode the close has no transition; in that mode the system's exit
     * transition applies.
     */
    @Override
    public void finish() {
        super.finish();
        if (!useScaleActivityAnim) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The first back press closes an open input container; only the next one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (inputController != null && inputController.isInputContainerVisible()) {
            inputController.setInputVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Draws a transparent navigation bar and clears the light-status-bar flag, so status-bar icons
     * stay light over the dark preview.
     */
    @Override
    protected void doFitNightMode() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Outside scale-animation mode the exit animation is forced to 0; for example, the fade-in and
     * fade-out pair from performEnterAnimation becomes fade-in and 0.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (useScaleActivityAnim) {
            super.overridePendingTransition(enterAnim, exitAnim);
        } else {
            super.overridePendingTransition(enterAnim, 0);
        }
    }

    /**
     * The keyboard host is detached before super, and after it the pending fallback, the handshake
     * flag, both dialogs and the save task are cleaned up.
     */
    @Override
    protected void onDestroy() {
        keyboardInsetsHost.detach();
        super.onDestroy();
        removeShareHintCallback();
        enterAnimScheduled = false;
        DialogUtils.dismissDialog2(saveDialog);
        DialogUtils.dismissDialog2(liveSaveDialog);
        imageSaveHelper.cancelTask();
        // Removes this activity from the download callbacks when a listener adapter exists.
        DownloadListenerAdapter listenerAdapter = DownloadCenter.getInstance().listener;
        if (listenerAdapter != null) {
            listenerAdapter.callbacks.remove(this);
        }
        if (settingsObserver != null) {
            settingsObserver.unregisterObserver();
        }

        // The final silent and auto-play values are published for observers of these keys.
        LiveDataBus.get().with("detail_live_photo_silent_mode").setValue(silentMode);
        LiveDataBus.get().with("detail_live_photo_auto_play_mode").setValue(autoPlay);

    }

    /**
     * Needs showSaveImage, no drag in progress and at least a long-press timeout since the last
     * drag restore. On the first call the dialog is built with a theme chosen by canSavePic and
     * the method calls itself; saveDialog is then set, so that second pass shows it.
     */
    public final void showSaveDialog() {
        if (showSaveImage && !dragging) {
            if ((System.currentTimeMillis() - lastTouchTime) >= ViewConfiguration.getLongPressTimeout()) {
                if (saveDialog == null) {
                    int dialogThemeId = canSavePic ? -4 : com.vivo.space.lib.R.style.space_lib_dialog_alert_list_cannot_setting;
                    SpaceVDialogBuilder commonDialog = new SpaceVDialogBuilder(this, dialogThemeId);
                    CharSequence[] items = new CharSequence[1];
                    items[0] = ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_save_image);
                    commonDialog.J(items, new ForumDialogClickListener(this, 0));
                    commonDialog.M(com.vivo.space.lib.R.string.space_lib_cancel, new ImagePreviewDialogClickListener());
                    saveDialog = commonDialog.G_2();
                    saveDialog.setCanceledOnTouchOutside(true);
                    showSaveDialog();
                } else {
                    DialogUtils.showDialogWithColors(saveDialog, false);
                }
            }
        }
    }

    /**
     * On a foldable device off its main screen the activity is locked to portrait after each
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateZoomButton();
        if (SystemInfoUtils.isFoldableDevice()) {
            if (!SystemInfoUtils.isFoldableMainScreen(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Reads the private mFragments list of FragmentStatePagerAdapter through reflection; it is
     * indexed by page position. The result is null when the position is beyond the list, the page
     * is not instantiated or the reflection fails, and a failure is only logged.
     */
    public final Fragment getFragment(int i) {
        Fragment fragment = null;
        try {
            Field fragmentsField = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            fragmentsField.setAccessible(true);
            ArrayList<Fragment> fragmentsList = (ArrayList<Fragment>) fragmentsField.get(pagerAdapter);
            if (fragmentsList.size() > i) {
                fragment = fragmentsList.get(i);
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFragment  error: "), "ForumImagePreviewActivity");
        }

        return fragment;
    }

    /**
     * Same rules as handleLikeResult, for collecting: on a null base bean or a non-zero code the
     * message or toast is shown and the collect state updated, and a zero code changes nothing.
     */
    public static void handleFavorResult(ForumImagePreViewActivity activity, ActionDto dto) {
        if (dto.getForumBaseBean() == null) {
            FileIoUtil.showNetExceptionMessage(new ImagePreviewErrorToastCallback(activity));
            if (activity.inputController != null) {
                activity.inputController.updateCollectState(dto);
            }
        } else if (dto.getForumBaseBean().getCode() != 0) {
            if (!TextUtils.isEmpty(dto.getForumBaseBean().getToast())) {
                Toast.makeText(activity, dto.getForumBaseBean().getToast(), Toast.LENGTH_SHORT).show();
            }
            if (activity.inputController != null) {
                activity.inputController.updateCollectState(dto);
            }
        }
    }
}
