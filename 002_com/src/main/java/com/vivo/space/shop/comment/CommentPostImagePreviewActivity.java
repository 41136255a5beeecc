/*
 * Shows the images and videos of one comment as swipeable pages, one
 * CommentPostImagePreviewFragment per item passed in the intent, starting at the tapped index. On
 * each page change it updates the "index of total" text and tells the selected fragment the
 * current full-preview state. Fragments report taps back through
 * CommentPostImagePreviewSelectListener, which sets isFullPreview2 and the title visibility. A
 * drag-to-close helper sees touches except while the pager is being dragged sideways, and it hides
 * the title during a drag unless full preview already did.
 */
package com.vivo.space.shop.comment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseActivity;

import app.gesture.AbsDragCloseHelper;
import app.gesture.ShopDragCloseHelper;
import app.device.StatusBarUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 评论长条页面预览图片或视频的页面
 * </pre>
 */
public class CommentPostImagePreviewActivity extends ShopBaseActivity {
    private static final String TAG = "CommentPostImagePreviewActivity";
    /**
     * Intent extra holding the list of items to preview.
     */
    public static final String KEY_IMAGE_OR_VIDEO_LIST = "KEY_IMAGE_OR_VIDEO_LIST";
    /**
     * Intent extra holding the 0-based position of the tapped item; it defaults to 0.
     */
    public static final String KEY_CLICK_IMAGE_INDEX = "KEY_CLICK_IMAGE_INDEX";
    private ViewGroup rootView;
    private ViewGroup titleRoot;
    private ArrayList<BigImageObject> imageObjects;
    private TextView indexText;
    /**
     * Holds one fragment per item in intent order, so a pager position is also an index into this
     * list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ShopDragCloseHelper dragHelper;
    /**
     * Written by the fragments through setFullPreview; read on page selection and by the drag
     * listener.
     */
    private boolean isFullPreview2;
    private TouchViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * True only while the pager is in SCROLL_STATE_DRAGGING; dispatchTouchEvent then skips the
     * drag helper so a sideways swipe is not taken as a drag to close.
     */
    private boolean isScrolling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivoshop_comment_post_image_preview_activity);
        final int statusBarColor = getResources().getColor(com.vivo.space.lib.R.color.white);
        StatusBarUtils.setStatusBarColor3(statusBarColor, this);
        StatusBarUtils.setStatusBarFullScreen2(this);
        dragHelper = new ShopDragCloseHelper(this);
        rootView = findViewById(R.id.comment_post_root);
        titleRoot = findViewById(R.id.comment_post_title_root);
        findViewById(R.id.comment_post_back_iv).setOnClickListener(new CommentPostImagePreviewCloseListener(this));
        indexText = findViewById(R.id.comment_post_image_index);
        viewPager = findViewById(R.id.comment_post_view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new CommentPostImagePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The helper gets the root and the pager it may move when dragging to close.
        dragHelper.setViews(rootView, viewPager);
        dragHelper.setListener(dragListener);
        if (getIntent() == null) {
            LogUtils.e(TAG, "getIntent is null ");
        } else {
            imageObjects = getIntent().getParcelableArrayListExtra(KEY_IMAGE_OR_VIDEO_LIST);
            if (imageObjects == null) {
                LogUtils.e(TAG, "mBigImageObjects is null ");
                // Without the list there is nothing to show, so the screen closes at once.
                finish();
            } else {
                LogUtils.i(TAG, "mBigImageObjects==" + imageObjects.toString());
                if (imageObjects != null && !imageObjects.isEmpty()) {
                    for (BigImageObject imageObject : imageObjects) {
                        CommentPostImagePreviewFragment fragment = new CommentPostImagePreviewFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("OBJECT_DATA_KEY", imageObject);
                        fragment.setArguments(args);
                        // Each fragment gets its own listener wrapping this activity; the fragment
                        // casts it back to reach setFullPreview and setTitleVisible.
                        fragment.setFullPreviewCallback(new CommentPostImagePreviewSelectListener(this));
                        fragments.add(fragment);
                    }
                }
                // Called after the list is filled so the pager sees the final page count before a
                // page is selected.
                pagerAdapter.notifyDataSetChanged();
                int clickIdx = getIntent().getIntExtra(CommentPostImagePreviewActivity.KEY_CLICK_IMAGE_INDEX, 0);
                // Example: five items with index 3 moves the pager to page 3, and the page
                // listener shows index 4 of 5. Selecting page 0, which is already current, fires
                // no page change, so the text is set to 1 by hand and a selection runnable is
                // posted after a short delay.
                if (clickIdx > 0) {
                    viewPager.setCurrentItem(clickIdx);
                } else {
                    // 初始化时显示第一个，手动触发Index的显示
                    viewPager.setCurrentItem(0);
                    updateIndexText(1);
                    viewPager.postDelayed(new CommentPreviewSelectRunnable(this), 10);
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Calls the override below, which turns off the exit animation; with zero here there is no
        // enter animation either.
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The exit animation is always replaced with none, whatever the caller passes.
        super.overridePendingTransition(enterAnim, 0);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (isScrolling) {
            return super.dispatchTouchEvent(ev);
        }
        // When the helper consumes the event as part of a drag, the normal dispatch is skipped.
        if (dragHelper.dispatchDragEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    ArrayList<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Static forms of the accessors, for helper classes in the same package.
     */
    static ArrayList<Fragment> getFragments(CommentPostImagePreviewActivity activity) {
        return activity.fragments;
    }

    static void onFragmentSelected(CommentPostImagePreviewActivity activity, int i) {
        activity.onFragmentSelected(i);
    }

    void setFullPreview(final boolean fullPreview) {
        isFullPreview2 = fullPreview;
    }

    private void onFragmentSelected(final int i) {
        LogUtils.d(TAG, "onFragmentSelected i:" + i);
        // The cast holds because onCreate adds only CommentPostImagePreviewFragment to the list.
        Fragment fragment = fragments.get(i);
        if (fragment != null) {
            CommentPostImagePreviewFragment commentFragment = (CommentPostImagePreviewFragment) fragment;
            commentFragment.onPageSelected(isFullPreview2);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            LogUtils.i(TAG, "onPageScrolled i:" + i);
        }

        @Override
        public void onPageSelected(int i) {
            LogUtils.d(TAG, "onPageSelected i:" + i);
            // Pager positions start at 0, while the index text starts at 1.
            updateIndex(i + 1);
            LogUtils.i(TAG, "onPageSelected() onFragmentSelected");
            onFragmentSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            LogUtils.i(TAG, "onPageScrollStateChanged i:" + i);
            if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            } else {
                isScrolling = false;
            }
        }
    };

    private AbsDragCloseHelper.DragCloseListener dragListener = new AbsDragCloseHelper.DragCloseListener() {
        @Override
        public void onDragStart() {
            LogUtils.d(TAG, "dragStart");
            // In full preview the title is already hidden, so it is hidden here only in the normal
            // mode and shown again on restore.
            if (!isFullPreview2) {
                setTitleVisible(false);
            }
        }

        @Override
        public void onDragProgress(final float progress) {
            LogUtils.d(TAG, "dragging");
        }

        @Override
        public void onRestored() {
            LogUtils.d(TAG, "dragCancel");
            if (!isFullPreview2) {
                setTitleVisible(true);
            }
        }

        @Override
        public void onClosed() {
            LogUtils.d(TAG, "dragClose");
        }

        @Override
        public boolean isDragBlocked() {
            // Drag to close is never blocked.
            return false;
        }
    };

    void setTitleVisible(final boolean toShow) {
        if (toShow) {
            if (titleRoot != null) {
                titleRoot.setVisibility(View.VISIBLE);
            }
        } else {
            if (titleRoot != null) {
                titleRoot.setVisibility(View.GONE);
            }
        }
    }

    private void updateIndex(final int index) {
        updateIndexText(index);
    }

    private void updateIndexText(final int index) {
        String formatStr = getString(R.string.vivoshop_imagedetail_formatStr);
        // Fills the format string with the 1-based index and the number of fragments.
        indexText.setText(String.format(formatStr, index, fragments.size()));
    }
}
