/*
 * Full-screen pager that previews the images passed in the launching intent, with a page counter,
 * a save button and a drag-to-close gesture that fades the background. Page changes update the
 * counter and the zero-based current index used for saving, and tell the selected fragment it was
 * chosen. Download callbacks are forwarded to a SessionDetailViewModel. Its message and failure
 * LiveData are matched by file MD5 against images not yet saved, which updates each image object
 * and reloads its page fragment. Touches reach the drag helper first, except while the pager
 * itself is being swiped.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.db.PicMessage;
import com.vivo.space.forum.session.SessionDetailViewModel;
import com.vivo.space.forum.utils.FileSaveHelper;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.forum.widget.ForumImagePreviewDragCloseHelper;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.cashier.ErrorLogUtil;
import app.device.StatusBarUtils;
import im.download.DownloadCallback;
import im.download.DownloadCenter;
import im.download.DownloadInfoWrapper;
import im.download.DownloadListenerAdapter;
import app.gesture.AbsDragCloseHelper;
import app.im2.IMManager;
import app.image2.ImageSaveHelper;
import ui.toast.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ForumNewImagePreViewActivity extends ForumBaseActivity implements DownloadCallback, ImageSaveHelper.MessageListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Fragment most recently reported by onFragmentSelected. The drag listener asks it whether
     * dragging must be blocked.
     */
    protected ForumImagePreviewFragment currentFragment;
    private PagerAdapter pagerAdapter;
    private ViewGroup titleRootView;
    private TextView indexTextView;
    private TouchViewPager viewPager;
    private View bgView;
    private ForumImagePreviewDragCloseHelper dragCloseHelper;
    /**
     * Filled from the intent's parcelable list extra. It stays null when the extra is absent, and
     * the activity then finishes.
     */
    private ArrayList bigImageObjects;
    /**
     * Changed only through the static setDragging. While true, drag start and restore leave the
     * title bar alone, and the value is passed to each newly selected fragment.
     */
    private boolean isDragging;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrollStateChanged(int state) {
            androidx.constraintlayout.widget.b_2.b(state, "onPageScrollStateChanged i:", "ForumImagePreviewActivity");
            // State 1 is ViewPager.SCROLL_STATE_DRAGGING. While the user swipes between pages,
            // dispatchTouchEvent bypasses the drag-close helper, so a sideways swipe is not read
            // as a close gesture.
            interceptTouch = state == 1;
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            androidx.constraintlayout.widget.b_2.b(position, "onPageScrolled i:", "ForumImagePreviewActivity");
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageSelected(int position) {
            LogUtils.debug("ForumImagePreviewActivity", "onPageSelected i:" + position);
            // Position is zero-based and the counter is one-based; updateIndexText subtracts one
            // again to set currentIndex.
            updateIndexText(position + 1);
            LogUtils.info("ForumImagePreviewActivity", "onPageSelected() onFragmentSelected");
            onFragmentSelected(position);
        }
    };
    private final AbsDragCloseHelper.DragCloseListener dragListener = new AbsDragCloseHelper.DragCloseListener() {
        @Override // app.gesture.AbsDragCloseHelper.DragCloseListener
        public final boolean isDragBlocked() {
            ForumNewImagePreViewActivity activity = ForumNewImagePreViewActivity.this;
            ForumImagePreviewFragment imageFragment = activity.currentFragment;
            if (imageFragment != null) {
                // Drag-to-close is allowed only when the current image is scrolled to its top.
                // With no fragment selected yet, dragging is never blocked.
                return !imageFragment.isScrollToTop();
            }
            return false;
        }

        @Override // app.gesture.AbsDragCloseHelper.DragCloseListener
        public final void onClosed() {
            LogUtils.debug("ForumImagePreviewActivity", "dragClose");
        }

        @Override // app.gesture.AbsDragCloseHelper.DragCloseListener
        public final void onDragProgress(float percent) {
            androidx.appcompat.app.d_2.d("dragging percent = ", percent, "ForumImagePreviewActivity");
            // Background alpha lags the drag percent by 0.2 and is clamped at zero. For example,
            // 0.5 gives 0.3, and 0.15 gives 0.
            bgView.setAlpha(Math.max(0.0f, percent - 0.2f));
        }

        @Override // app.gesture.AbsDragCloseHelper.DragCloseListener
        public final void onDragStart() {
            LogUtils.debug("ForumImagePreviewActivity", "dragStart");
            if (!isDragging) {
                setTitleVisible(false);
            }
        }

        @Override // app.gesture.AbsDragCloseHelper.DragCloseListener
        public final void onRestored() {
            LogUtils.debug("ForumImagePreviewActivity", "dragCancel");
            // Undoes any fade left by onDragProgress once a drag is cancelled.
            bgView.setAlpha(1.0f);
            if (!isDragging) {
                setTitleVisible(true);
            }
        }
    };
    private ImageSaveHelper imageDownloader;
    private Toast toast;
    /**
     * Zero-based index of the visible page, kept in step by updateIndexText and read by
     * saveCurrentImage.
     */
    private int currentIndex = 0;
    /**
     * True while the pager reports a drag scroll; see dispatchTouchEvent.
     */
    private boolean interceptTouch = false;
    private SessionDetailViewModel sessionViewModel;

    /**
     * These static accessors let other classes in this package read the image list and change the
     * drag flag and title visibility.
     */
    static List getBigImageObjects(ForumNewImagePreViewActivity activity) {
        return activity.bigImageObjects;
    }

    static void setDragging(ForumNewImagePreViewActivity activity, boolean dragging) {
        activity.isDragging = dragging;
    }

    static void setTitleVisible(ForumNewImagePreViewActivity activity, boolean visible) {
        activity.setTitleVisible(visible);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_image_preview_activity);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar for the
        // preview.
        getWindow().addFlags(1024);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        StatusBarUtils.setStatusBarFullScreen2(this);
        dragCloseHelper = new ForumImagePreviewDragCloseHelper(this);
        bgView = findViewById(R.id.bg);
        ViewGroup forumPostRootView = (ViewGroup) findViewById(R.id.comment_post_root);
        titleRootView = (ViewGroup) findViewById(R.id.comment_post_title_root);
        findViewById(R.id.comment_post_back_iv).setOnClickListener(new ForumMultiClickListener(this, 0));
        indexTextView = (TextView) findViewById(R.id.comment_post_image_index);
        viewPager = (TouchViewPager) findViewById(R.id.comment_post_view_pager);
        viewPager.addOnPageChangeListener(this.pageChangeListener);
        pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        dragCloseHelper.setViews(forumPostRootView, viewPager);
        dragCloseHelper.setListener(this.dragListener);
        imageDownloader = new ImageSaveHelper();
        imageDownloader.setListener(this);
        SafeIntent intent = new SafeIntent(getIntent());
        // The extra defaults to true, so the save button is hidden only when a caller explicitly
        // passes false.
        boolean showSaveImage = intent.getBooleanExtra("NO_SHOW_SAVE_IMAGE", true);
        ImageView saveImage = (ImageView) findViewById(R.id.image_save);
        saveImage.setOnClickListener(new SaveImageClickListener(this));
        if (!showSaveImage) {
            // 8 is View.GONE.
            saveImage.setVisibility(8);
        }
        if (getIntent() == null) {
            LogUtils.error("ForumImagePreviewActivity", "getIntent is null ");
        } else {
            bigImageObjects = getIntent().getParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST");
            if (bigImageObjects == null) {
                LogUtils.error("ForumImagePreviewActivity", "mBigImageObjects is null ");
                finish();
            } else {
                LogUtils.info("ForumImagePreviewActivity", "mBigImageObjects==" + bigImageObjects.toString());
                // The adapter must learn about the new list before setCurrentItem, or the pager
                // has no pages to move to.
                pagerAdapter.notifyDataSetChanged();
                int imageIndex = getIntent().getIntExtra("KEY_CLICK_IMAGE_INDEX", 0);
                // A positive index moves the pager, and its selection callback updates the
                // counter. For index 0 the counter is set to 1 directly, so it shows even without
                // a page-change callback.
                if (imageIndex > 0) {
                    viewPager.setCurrentItem(imageIndex);
                } else {
                    viewPager.setCurrentItem(0);
                    updateIndexText(1);
                }
                // The 10 ms delay gives the pager time to create page fragments, because
                // getFragmentAt returns null for pages not yet in the adapter's list.
                viewPager.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        LogUtils.info("ForumImagePreviewActivity", "postDelayed onFragmentSelected");
                        onFragmentSelected(imageIndex);
                    }
                }, 10L);
            }
        }
        ForumPersonalMessageHelper.initDownloadCenter();
        IMManager.INSTANCE.addListener(this);
        // The view model is scoped to this activity, so both observers below and the download
        // callbacks share one instance.
        this.sessionViewModel = (SessionDetailViewModel) new ViewModelProvider(this).get(SessionDetailViewModel.class);
        this.sessionViewModel.getMessageLiveData().observe(this, (Observer<List<Message>>) new Observer<List<Message>>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(final List<Message> list) {
                if (!com.drakeet.multitype.b_2.d(list)) {
                    // Each image that has an MD5 and is not yet saved is matched against the first
                    // message whose picture MD5 is equal. The image then takes the message's
                    // origin URL, is marked saved, and has both failure flags cleared.
                    for (int i = 0; i < bigImageObjects.size(); i++) {
                        BigImageObject bigImageObject = (BigImageObject) bigImageObjects.get(i);
                        if (!TextUtils.isEmpty(bigImageObject.getFileMd5()) && !bigImageObject.isSaved()) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j) != null) {
                                    PicMessage message = list.get(j).getPicMessage();
                                    if (message != null && bigImageObject.getFileMd5().equals(message.getFileMd5())) {
                                        bigImageObject.setImageUrl(message.getOriginUrl());
                                        bigImageObject.setSaved(true);
                                        bigImageObject.setCheckFailed(false);
                                        bigImageObject.setFailDownLoad(false);
                                        // 2073600 is 1920 × 1080 pixels. For example, a 3000 ×
                                        // 2000 original (6,000,000 pixels) has the high-definition
                                        // style turned off.
                                        if (message.getOriginHeight() * message.getOriginWidth() > 2073600) {
                                            bigImageObject.setUseHighDefinitionStyle(false);
                                        }
                                        // Only a page whose fragment already exists is refreshed
                                        // in place; getFragmentAt returns null for the others.
                                        Fragment fragment = getFragmentAt(i);
                                        if (fragment != null) {
                                            ForumImagePreviewFragment imageFragment = (ForumImagePreviewFragment) fragment;
                                            imageFragment.setImageObject(bigImageObject);
                                            imageFragment.loadPic();
                                        }
                                        // The search stops at the first matching message, so each
                                        // image is updated at most once per emission.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Mirrors the message observer, but marks matching unsaved images as failed downloads. A
        // check status of 1 additionally sets the check-failed flag.
        this.sessionViewModel.getFailDownPicStatusLiveData().observe(this, failStatus -> {
            List<Message> list = failStatus.getMsgList();
            if (!com.drakeet.multitype.b_2.d(list)) {
                for (int i = 0; i < bigImageObjects.size(); i++) {
                    BigImageObject bigImageObject = (BigImageObject) bigImageObjects.get(i);
                    if (!TextUtils.isEmpty(bigImageObject.getFileMd5()) && !bigImageObject.isSaved()) {
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j) != null) {
                                PicMessage message = list.get(j).getPicMessage();
                                if (message != null && bigImageObject.getFileMd5().equals(message.getFileMd5())) {
                                    bigImageObject.setFailDownLoad(true);
                                    if (failStatus.getCheckStatus() == 1) {
                                        bigImageObject.setCheckFailed(true);
                                    }
                                    Fragment fragment = getFragmentAt(i);
                                    if (fragment != null) {
                                        ForumImagePreviewFragment imageFragment = (ForumImagePreviewFragment) fragment;
                                        imageFragment.setImageObject(bigImageObject);
                                        imageFragment.loadPic();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animations make the close instant. The overridden overridePendingTransition also
        // forces the exit animation to zero for every other call.
        super.overridePendingTransition(0, 0);
    }

    /**
     * Reads the private mFragments list of FragmentStatePagerAdapter by reflection. An index past
     * the list size returns null, and any exception is logged and also returns null. Entries can
     * be null for pages the adapter has destroyed, so callers must check.
     */
    public final Fragment getFragmentAt(int index) {
        try {
            Field mFragments = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            ArrayList list = (ArrayList) mFragments.get(this.pagerAdapter);
            if (list.size() > index) {
                return (Fragment) list.get(index);
            }
            return null;
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFragment  error: "), "ForumImagePreviewActivity");
            return null;
        }
    }

    public final void saveCurrentImage() {
        if (bigImageObjects == null || bigImageObjects.isEmpty()) {
            return;
        }
        // Relies on currentIndex staying within the list, which updateIndexText keeps in step with
        // the pager.
        String url = ((BigImageObject) bigImageObjects.get(currentIndex)).getImageUrl();
        // Session pictures go through FileSaveHelper; all others are downloaded from their URL by
        // the ImageSaveHelper, which reports back through showMessage.
        if (((BigImageObject) bigImageObjects.get(currentIndex)).isSessionPic()) {
            FileSaveHelper.saveImageToGallery(url, this);
        } else {
            imageDownloader.saveFromUrl(url);
        }
    }

    @Override // app.image2.ImageSaveHelper.MessageListener
    public final void showMessage(String message) {
        // One toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing behind it. Duration 0 is Toast.LENGTH_SHORT.
        if (toast == null) {
            toast = ToastUtils.makeToastFromString(BaseApplication.getInstance(), 0, message);
        } else {
            toast.setText(message);
            toast.setDuration(0);
        }
        toast.show();
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. The null checks cover calls made before
     * onCreate has found the title root.
     */
    private void setTitleVisible(boolean visible) {
        if (visible) {
            if (titleRootView != null) {
                titleRootView.setVisibility(0);
            }
        } else if (titleRootView != null) {
            titleRootView.setVisibility(8);
        }
    }

    private void updateIndexText(int index) {
        // With index 3 of 5 images, 3 and 5 go into the format string and currentIndex becomes 2.
        indexTextView.setText(String.format(getString(R.string.space_forum_imagedetail_formatStr), Integer.valueOf(index), Integer.valueOf(bigImageObjects.size())));
        currentIndex = index - 1;
    }

    private void onFragmentSelected(int index) {
        LogUtils.debug("ForumImagePreviewActivity", "onFragmentSelected i:" + index);
        // A page whose fragment does not exist yet is skipped, leaving currentFragment on the
        // previous page.
        Fragment imagePreviewFragment = getFragmentAt(index);
        if (imagePreviewFragment != null) {
            ForumImagePreviewFragment previewFragment = (ForumImagePreviewFragment) imagePreviewFragment;
            previewFragment.onPageSelected2(this.isDragging);
            currentFragment = previewFragment;
        }
    }

    @Override // android.app.Activity
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        // Whatever exit animation is requested, zero is used.
        super.overridePendingTransition(enterAnim, 0);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Cancels any pending save so it no longer reports to this activity.
        imageDownloader.cancelTask();
        // Stop receiving download callbacks
        DownloadListenerAdapter listenerAdapter = DownloadCenter.getInstance().listener;
        // The listener adapter may be null if the download center has no listener. Otherwise this
        // activity is removed from its callbacks.
        if (listenerAdapter != null) {
            listenerAdapter.callbacks.remove(this);
        }
    }

    @Override // im.download.DownloadCallback
    public final void onDownloadPausedByNetChange(@Nullable long[] ids) {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadPausedByNetChange ");
        // Lets the view model mark the affected picture downloads as failed, which reaches the
        // failure observer set up in onCreate.
        this.sessionViewModel.downLoadPicFailedByNet(ids);
    }

    @Override // im.download.DownloadCallback
    public final void onDownloadUpdate(@Nullable DownloadInfoWrapper imDownloadInfo) {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadChanged imDownloadInfo = " + imDownloadInfo);
        // The view model turns download progress into message updates, which reach the message
        // observer set up in onCreate.
        this.sessionViewModel.handleFileDownload(imDownloadInfo);
    }

    @Override // im.download.DownloadCallback
    public final void onNetChangeStart() {
        LogUtils.debug("ForumImagePreviewActivity", "onDownloadStartByNetChange ");
    }

    @Override // im.download.DownloadCallback
    public final void onRequestError(@Nullable DownloadInfoWrapper imDownloadInfo) {
        LogUtils.debug("ForumImagePreviewActivity", "onRequestFailed imDownloadInfo = " + imDownloadInfo);
    }

    @Override // im.download.DownloadCallback
    public final void onRequestStarted(@Nullable DownloadInfoWrapper imDownloadInfo) {
        LogUtils.debug("ForumImagePreviewActivity", "onBeforeRequest imDownloadInfo = " + imDownloadInfo);
    }

    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // While the pager is mid-swipe, events skip the drag helper entirely. Otherwise the helper
        // gets first look and consumes the event when it returns true.
        if (interceptTouch) {
            return super.dispatchTouchEvent(event);
        }
        if (dragCloseHelper.handleTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
