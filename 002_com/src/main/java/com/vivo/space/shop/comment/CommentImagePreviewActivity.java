/*
 * Shows a swipeable full-screen preview of the images and videos attached to product comments,
 * with drag-to-close, fetching of further comment pages, saving of the current image and a viewing
 * report. onCreate reads the image list and paging values from the intent, builds the pager, the
 * request service and the gesture helper, then selects the starting page. Each page change goes
 * through pageChangeListener, which updates the "index/total" title and the bottom comment text,
 * loads more when the last loaded page is reached, and tells the visible fragment it is showing.
 * Package helpers read and change shared state (video play flags, silent flag, next-page flag,
 * last id) through the static accessors at the end. onDestroy reports how many pages were viewed
 * and for how long.
 */
package com.vivo.space.shop.comment;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cashier.ErrorLogUtil;
import app.gesture.AbsDragCloseHelper;
import app.gesture.ShopDragCloseHelper;
import app.image2.ImageSaveHelper;
import app.obveto.ObveToClients;
import app.obveto.NetConnectUtil;
import app.stats.VivoDataReportUtils;
import app.vcard.SpaceVcardUtils;
import bridge.BridgeCenter;
import app.device.SettingsFieldChangeManager;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import io.reactivex.disposables.Disposable;
import mainthread.MainScheduler;
import net.calranix.JsonConverterFactory;
import permission3.PermissionManager;
import permission3.PermissionUtils;
import io.reactivex.schedulers.Schedulers;
import ui.toast.ToastUtils;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.comment.net.CommentService;
import com.vivo.space.shop.comment.view.LeftPullLayout;
import com.vivo.space.utils.CommonStartHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Permission callbacks arrive here; request code 2 is the storage request made for saving an
 * image, and only that code leads to saveImage.
 */
public class CommentImagePreviewActivity extends ShopBaseActivity implements PermissionManager.PermissionResultListener {

    private static final String TAG = "CommentImagePreviewActivity";

    /**
     * Keys of the intent extras read in onCreate. Callers must use the string values, which differ
     * from some constant names, for example CAN_LOAD_MORE is "appendImageComment". PAGE_NUM is
     * also sent as the page parameter name in loadMoreComments.
     */
    private static final String BIG_IMAGE_LIST = "bigImageList";
    private static final String SELECT_IMAGE_INDEX = "selectImageindex";
    private static final String CAN_LOAD_MORE = "appendImageComment";
    private static final String SPU_ID = "spuid";
    private static final String PAGE_NUM = "pageNum";
    private static final String TAG_ID = "tagid";
    private static final String LAST_ID = "lastid";
    private static final String SORT_ORDER = "sortorder";
    private static final String GOODS_URL = "goodsUrl";
    private static final String SKU_ID = "sku_id";
    private static final String SHOW_ID = "id";
    private static final String PARAMS_SILENT = "silentFlag";

    private ViewGroup bigRoot;
    private SpaceVToolbar toolbar;
    private TextView contentText;
    private TextView nickNameText;
    private TextView goodsNameText;
    private ViewGroup bottomInfoLayout;
    private LeftPullLayout leftPullLayout;
    private TouchViewPager viewPager;

    private PagerAdapter pagerAdapter;

    /**
     * List of BigImageObject shared with the pager adapter through getImageList. It stays null
     * until onCreate reads it from the intent, and addBigImages appends to it, so positions
     * already shown keep their index.
     */
    private ArrayList bigImageObjects;

    private ShopDragCloseHelper gestureHelper;
    private CommentService commentService;

    /**
     * Self reference set in onCreate and used as the Context for network checks, toasts and
     * starting the goods web page.
     */
    private CommentImagePreviewActivity instance;

    private String spuId;
    /**
     * Number of the next page to request: the intent value plus one, so a caller passing 3 makes
     * the first load-more ask for page 4, and a missing extra gives 2.
     */
    private int pageNum;
    private String tagId;
    private String lastId;
    private String sortOrder;
    private String imageUrl;
    private String goodsUrl;
    private String skuId;
    private String showId;
    private boolean canLoadMore = false;// 是否可以加载更多
    private boolean isFirstLoad = true;
    private boolean isFullScreen = false;

    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();

    /**
     * Zero-based position of the selected page, set in onPageSelected and used by saveImage and
     * the left pull layout check.
     */
    private int curPageIndex;
    /**
     * Starts true and is changed only through setHasNextPage; once false, reaching the last page
     * no longer loads more and lets the left pull layout intercept touches there.
     */
    private boolean hasNextPage = true;

    private boolean isPlayingVideo;
    private boolean isUserStartVideo;
    private boolean isPageScrolling = false;

    /**
     * Counts page selections, not distinct pages, so returning to a page counts again; onCreate
     * resets it to 0 just before the first selection so the opening page is counted once. Opening
     * at page 2, swiping to 3 and back to 2 reports 3.
     */
    private int viewedCount = 1;
    private long startTime;

    /**
     * Defaults to true and is handed to each fragment in onFragmentSelected; helpers change it
     * through setSilent.
     */
    private boolean silentFlag = true;

    /**
     * Created only on foldable devices, with an orientation listener; registered in onCreate and
     * unregistered in onDestroy.
     */
    private SettingsFieldChangeManager connectivityMonitor;

    private PermissionManager permissionHelper;

    private ImageView zoomIcon;

    /**
     * 保存图片
     */
    private final View.OnClickListener saveClickListener = v -> checkSavePermission();
    private ImageSaveHelper imageSaver;

    /**
     * viewpager监听事件
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Only SCROLL_STATE_DRAGGING sets the flag; idle and settling clear it. dispatchTouchEvent
        // reads it so a horizontal page swipe is never also fed to the drag-to-close helper.
        @Override
        public void onPageScrollStateChanged(int i) {
            LogUtils.debug(TAG, "onPageScrollStateChanged i:" + i);
            if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                isPageScrolling = true;
            } else {
                isPageScrolling = false;
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            LogUtils.debug(TAG, "onPageScrolled i:" + i);
        }

        // Runs on every selection, including the manual call in onCreate.
        @Override
        public void onPageSelected(int i) {
            LogUtils.debug(TAG, "onPageSelected i:" + i);
            curPageIndex = i;
            viewedCount++;
            // The title is skipped only on the last loaded page when more pages can still arrive.
            // With 10 images, i = 9, canLoadMore and hasNextPage true, no title is set here;
            // addBigImages later sets it to "10/20" once ten more arrive.
            if (i != bigImageObjects.size() - 1 || !hasNextPage || !canLoadMore) {
                setInfoIndexChange(i + 1);
            }
            setBottomInfoChange2(i);
            // Reaching the last loaded page is what triggers the next request; a fresh request is
            // sent on each selection of that last page while hasNextPage stays true.
            if (canLoadMore && hasNextPage && i == bigImageObjects.size() - 1) {
                loadMoreComments();
            }

            LogUtils.info(TAG, "onPageSelected() onFragmentSelected");
            onFragmentSelected(i);
        }
    };

    /**
     * Hides the toolbar and bottom info while a still image is dragged and shows them again when
     * the drag is cancelled; while a video plays they are left as they are. Dragging is never
     * blocked.
     */
    private AbsDragCloseHelper.DragCloseListener dragListener = new AbsDragCloseHelper.DragCloseListener() {

        @Override
        public boolean isDragBlocked() {
            return false;
        }

        @Override
        public void onDragStart() {
            LogUtils.debug(TAG, "dragStart");
            if (!isPlayingVideo) {
                setToolbarVisible(false);
                setBottomInfoVisible(false);
            }
        }

        @Override
        public void onDragProgress(float offsetRatio) {
            LogUtils.debug(TAG, "dragging");
        }

        @Override
        public void onClosed() {
            LogUtils.debug(TAG, "dragClose");
        }

        @Override
        public void onRestored() {
            LogUtils.debug(TAG, "dragCancel");
            if (!isPlayingVideo) {
                setToolbarVisible(true);
                setBottomInfoVisible(true);
            }
        }
    };

    /**
     * 根据加载视频自适应底部信息布局
     */
    public void adjustBottomCommentInfoLayout(boolean isPlayingVideo) {
        LogUtils.debug(TAG, "adjustBottomCommentInfoLayout isPlayingVideo:" + isPlayingVideo);
        if (isPlayingVideo) {
            int dimen119 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp119);
            int dimen4 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
            int dimen20 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomInfoLayout.getLayoutParams();
            lp.bottomMargin = dimen4;
            lp.height = dimen119;
            bottomInfoLayout.setPadding(bottomInfoLayout.getPaddingLeft(), bottomInfoLayout.getPaddingTop(), bottomInfoLayout.getPaddingRight(), dimen20);
            bottomInfoLayout.setLayoutParams(lp);

            toolbar.setRightFirstIcon(toolbar.rightFirstIconId);
        } else {
            int dimen123 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp123);
            int dimen24 = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomInfoLayout.getLayoutParams();
            lp.bottomMargin = 0;
            lp.height = dimen123;
            bottomInfoLayout.setPadding(bottomInfoLayout.getPaddingLeft(), bottomInfoLayout.getPaddingTop(), bottomInfoLayout.getPaddingRight(), dimen24);
            bottomInfoLayout.setLayoutParams(lp);

            toolbar.setRightSingleIconResource(com.vivo.space.shop.R.drawable.vivoshop_image_save, saveClickListener);
            if (toolbar.getRightFirstIcon() != null) {
                toolbar.getRightFirstIcon().setContentDescription(this.getResources().getString(com.vivo.space.shop.R.string.vivoshop_img_download));
            }
        }
    }

    /**
     * When storage is not legacy-only the image is saved at once; otherwise the storage permission
     * is requested with code 2, and onPermissionGranted or onAllPermissionsGranted then calls
     * saveImage.
     */
    private void checkSavePermission() {
        LogUtils.debug(TAG, "checkSavePermission");
        if (!PermissionUtils.MediaPermissions.isLegacyStorageOnly()) {
            saveImage();
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissionList = new ArrayList<String>();
            permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionHelper.showSettingDialog(permissionList, 2);
        } else {
            permissionHelper.requestSinglePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, null);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 加载更多图片评论
     */
    public void loadMoreComments() {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("tagId", tagId);
        params.put("spuId", spuId);
        params.put("lastId", lastId);
        params.put(PAGE_NUM, String.valueOf(pageNum));
        params.put("sortOrder", sortOrder);
        // The request and the mapping step both run on the io thread, because observeOn comes
        // after map; only the consumers run on the main thread, so the load consumer can touch
        // views, for example through addBigImages. Failures go to MoreImageInfoErrorConsumer.
        Disposable disposable = commentService.getCommentImageInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new MoreImageInfoMapper(this))
                .observeOn(MainScheduler.get())
                .subscribe(new CommentImageLoadConsumer(this),
                        new MoreImageInfoErrorConsumer());
        disposables.b(disposable);
    }

    /**
     * 滑动结束或者拖动结束通知当前item可见，开启播放视频
     */
    protected void onFragmentSelected(final int i) {
        LogUtils.debug(TAG, "onFragmentSelected i:" + i + ",mHasNextPage=" + hasNextPage + ",mIsUserStartVideo=" + isUserStartVideo);
        CommentImagePreviewFragment fragment = (CommentImagePreviewFragment) getFragment(i);
        if (fragment != null) {
            boolean canAutoPlayVideo = isUserStartVideo || NetConnectUtil.isWifi(instance)
                    || (SpaceVcardUtils.getInstance().isVcardUser() && SpaceVcardUtils.getInstance().isUseVcardFreeData());
            fragment.onPageSelected(canAutoPlayVideo, silentFlag, isPlayingVideo);
            bottomInfoLayout.postDelayed(new CommentImagePreviewSyncRunnable(this, fragment), 500L);
        }
        setLeftPullLayout2();
    }

    /**
     * Thin wrappers that let package helpers reach the private update methods.
     */
    protected void updateBottomInfo(final int i) {
        setBottomInfoChange2(i);
    }

    protected void updateIndexInfo(final int i)  {
        setInfoIndexChange(i);
    }

    protected void refreshLeftPullLayout() {
        setLeftPullLayout2();
    }

    protected void refreshZoomIcon() {
        updateZoomIcon();
    }

    /**
     * GONE rather than INVISIBLE, so the area takes no layout space while hidden.
     */
    protected void setBottomInfoVisible(boolean visible) {
        if (visible) {
            bottomInfoLayout.setVisibility(View.VISIBLE);
        } else {
            bottomInfoLayout.setVisibility(View.GONE);
        }
    }

    protected void setToolbarVisible(boolean visible) {
        if (visible) {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the private mFragments list of FragmentStatePagerAdapter by reflection, which requires
     * pagerAdapter to extend that class. Positions not currently created can hold null, positions
     * past the list size return null, and any reflection failure is logged and returns null.
     */
    public Fragment getFragment(int i) {
        try {
            Field mFragments = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            ArrayList<Fragment> fragments = (ArrayList<Fragment>) mFragments.get(pagerAdapter);
            if (fragments.size() > i) {
                return fragments.get(i);
            }
            return null;
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFragment  error: "), TAG);
        }
        return null;
    }

    /**
     * The title index is the old count, which is the one-based position of the last page the user
     * is on: 10 images plus 10 new gives "10/20" and sets imageUrl from item 9.
     * notifyDataSetChanged must follow the append so the pager creates the new pages.
     */
    public void addBigImages(List<BigImageObject> bigImageObjects) {
        int imageNum = this.bigImageObjects.size();
        this.bigImageObjects.addAll(bigImageObjects);
        setInfoIndexChange(imageNum);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestHandled(int requestCode) {
        LogUtils.debug(TAG, "onCancel requestCode = " + requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        LogUtils.debug(TAG, "grantOnePermission requestCode = " + requestCode);
        if (requestCode == 2) {
            saveImage();
        }
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        LogUtils.debug(TAG, "denySomePermission requestCode = " + requestCode);
        if (requestCode == 2) {
            if (permissions != null && permissions.size() > 0) {
                String permission = permissions.get(0);
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHelper.showSettingDialogMiddle(permissions, requestCode, false);
                }
            }
        }
    }

    @Override
    public void onAllPermissionsGranted(int requestCode) {
        LogUtils.debug(TAG, "grantAllPermissions requestCode = " + requestCode);
        if (requestCode == 2) {
            saveImage();
        }
    }

    /**
     * The bounds check uses the adapter count, not the list size. The file name comes from
     * imageUrl, which setInfoIndexChange keeps in step with the shown page, while the bitmap comes
     * from the current fragment.
     */
    private void saveImage() {
        LogUtils.debug(TAG, "save click mCurPageIndex=" + curPageIndex + ",total=" + pagerAdapter.getCount());
        if (curPageIndex >= 0 && curPageIndex < pagerAdapter.getCount()) {
            Bitmap bitmap = ((CommentImagePreviewFragment) getFragment(curPageIndex)).getBitmap();
            String imageName = imageSaver.getImageName2(imageUrl);
            imageSaver.saveBitmap(bitmap, imageName);
        }
    }

    /**
     * Every event first passes the current bottom info height to the helper as its no-drag height.
     * While a page swipe is being dragged the helper is bypassed; otherwise it may consume the
     * event before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureHelper.setBottomNoDragHeight(bottomInfoLayout.getHeight());
        if (isPageScrolling) {
            return super.dispatchTouchEvent(event);
        }
        if (gestureHelper.dispatchDragEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calls the superclass method directly, so the override below is bypassed and both animations
     * are 0.
     */
    @Override
    public void finish() {
        super.finish();
        super.overridePendingTransition(0, 0);
    }

    /**
     * The zoom icon is refreshed on each configuration change, and on a foldable device that is
     * not on its main screen the activity is locked to portrait.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshZoomIcon();
        if (SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isFoldableMainScreen(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is set before super.onCreate because it must be in place before views are
            // created; it applies only to non-vivo phones on API 26, and a failure only logs.
            if (!AppInfoUtils.isVivoPhone() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)) {
                this.setTheme(R.style.vivoshop_ActivityFadeAnim_for_third_phone);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setTheme is error");
        }
        super.onCreate(savedInstanceState);
        this.instance = this;
        startTime = System.currentTimeMillis();
        setContentView(R.layout.vivoshop_comment_list_image_preview_activity);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        permissionHelper = new PermissionManager(this);
        permissionHelper.setListener(this);

        gestureHelper = new ShopDragCloseHelper(this);

        // Resetting this preference on each creation means the mobile-data toast further down can
        // show once per opening of the screen.
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", false);

        bigRoot = findViewById(R.id.big_root);
        //title toolbar
        toolbar = findViewById(R.id.title_root);
        toolbar.setLeftIconResource(R.drawable.vivoshop_image_back_icon);
        // The back icon is set but hidden; its close listener works only if it is shown.
        toolbar.setLeftIconVisible(false);
        toolbar.setLeftIconListener(new CommentImagePreviewCloseListener(this));
        contentText = findViewById(R.id.comment_content_tv);
        // Lets a long comment scroll inside the fixed-height bottom area; setBottomInfoChange2
        // resets that scroll when the comment changes.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        goodsNameText = findViewById(R.id.comment_goods_name);
        nickNameText = findViewById(R.id.comment_nick_name);
        bottomInfoLayout = findViewById(R.id.comment_bottom_info_layout);
        leftPullLayout = findViewById(R.id.left_pull_layout);
        viewPager = findViewById(R.id.comment_view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new CommentImagePreviewPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        gestureHelper.setViews(bigRoot, viewPager);
        gestureHelper.setListener(dragListener);

        imageSaver = new ImageSaveHelper();
        zoomIcon = findViewById(R.id.zoom);
        refreshZoomIcon();
        zoomIcon.setOnClickListener(new CommentImagePreviewShareClickListener(this));
        if (getIntent() == null) {
            LogUtils.error(TAG, "getIntent is null ");
        } else if ((bigImageObjects = getIntent().getParcelableArrayListExtra(BIG_IMAGE_LIST)) == null) {
            LogUtils.error(TAG, "mBigImageObjects is null ");
            finish();
        } else {
            commentService = androidx.collection.e_2.b("https://shop.example/")
                    .client(ObveToClients.newClientInsertingInterceptor())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create()).build()
                    .create(CommentService.class);
            canLoadMore = getIntent().getBooleanExtra(CAN_LOAD_MORE, false); // 是否可以加载更多
            LogUtils.info(TAG, "mCanLoadMorePreview=" + canLoadMore);
            spuId = getIntent().getStringExtra(SPU_ID); // 商品spu
            pageNum = getIntent().getIntExtra(PAGE_NUM, 1) + 1; // 页码
            tagId = getIntent().getStringExtra(TAG_ID); // 标签Id
            lastId = getIntent().getStringExtra(LAST_ID); // 最后面的Id
            sortOrder = getIntent().getStringExtra(SORT_ORDER); // 排序顺序
            goodsUrl = getIntent().getStringExtra(GOODS_URL);
            skuId = getIntent().getStringExtra(SKU_ID);
            showId = getIntent().getStringExtra(SHOW_ID);
            silentFlag = getIntent().getBooleanExtra(PARAMS_SILENT, true);
            int index = getIntent().getIntExtra(SELECT_IMAGE_INDEX, 0);
            LogUtils.info(TAG, new StringBuilder().append("Click index=").append(index).append(",mBigImageObjects=").append(bigImageObjects.toString()).toString());
            if (bigImageObjects != null && !bigImageObjects.isEmpty()) {
            }
            pagerAdapter.notifyDataSetChanged();
            // Only a start index inside the list is checked. If the starting item has a video, it
            // is treated as started by the user, so onFragmentSelected allows autoplay even off
            // Wi-Fi; on mobile data without vcard free data a one-time traffic warning toast is
            // shown.
            if (bigImageObjects != null && !bigImageObjects.isEmpty() && index >= 0 && index <= bigImageObjects.size() - 1) {
                String videoUrl = ((BigImageObject) bigImageObjects.get(index)).getVideoUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    isUserStartVideo = true;
                    if (!SpaceVcardUtils.getInstance().isUseVcardFreeData()
                            && !NetConnectUtil.isWifi(instance)
                            && !NetConnectUtil.isNoNetwork(instance)) {

                        boolean hasShow = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", false);
                        LogUtils.debug(TAG, "showFlowUseToast() hasShow=" + hasShow);
                        if (!hasShow) {
                            ToastUtils.makeToastFromResource(instance, R.string.vivoshop_not_wifi_mind_the_flow, 1).show();
                            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", true);
                        }
                    }
                } else {
                    isUserStartVideo = false;
                }
            }
            // For a start index above 0, setCurrentItem fires onPageSelected itself. Selecting 0
            // on a pager already at 0 fires nothing, so the other branch calls the listener and
            // the title and info setters by hand.
            if (index > 0) {
                viewedCount = 0;// setCurrentItem triggers onPageSelected, which counts this page
                viewPager.setCurrentItem(index);
            } else {
                viewPager.setCurrentItem(0);
                viewedCount = 0;// the manual onPageSelected below counts this page
                pageChangeListener.onPageSelected(0);
                setInfoIndexChange(1);// 第一张图片
                setBottomInfoChange2(0);
            }
        }

        // Only foldable devices watch for the setting change that drives orientation handling.
        if (SystemInfoUtils.isFoldableDevice()) {
            if (connectivityMonitor == null) {
                connectivityMonitor = new SettingsFieldChangeManager(new CommentImagePreviewOrientationListener(this));
            }
            connectivityMonitor.registerObserver();
        }

        ViewGroup group = findViewById(R.id.big_root);
        replaceSystemWindowInsets(group);
    }

    @Override
    protected void onDestroy() {
        // The pending request subscriptions are dropped before the report is built.
        super.onDestroy();
        disposables.d();
        // Reports the product id, the number of page selections and the time on screen in
        // milliseconds since onCreate; a 12 second visit reports "12000".
        HashMap<String, String> map = new HashMap<>(3);
        map.put("spu_id", spuId);
        map.put("picture_qty", String.valueOf(viewedCount));
        map.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        LogUtils.info(TAG, "map info==" + map);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "106|001|98|077", map);

        imageSaver.cancelTask();
        if (connectivityMonitor != null) {
            connectivityMonitor.unregisterObserver();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (permissions.length > 0) {
                if (permissionHelper != null) {
                    ArrayList<String> notGrantedPermissions = permissionHelper.getNotGrantedPermissions(permissions);
                    if(notGrantedPermissions.isEmpty()){
                        permissionHelper.dismissSettingDialog();
                    }
                    permissionHelper.onRequestPermissionsResult(requestCode, notGrantedPermissions, grantResults);
                }
            } else {
                // 回调数组为空时，清除弹窗
                permissionHelper.dismissSettingDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes a one-based index: the title reads "index/total" and imageUrl is taken from item index
     * - 1, so index 3 reads item 2. The title color is set to white on each call.
     */
    private void setInfoIndexChange(int index) {
        LogUtils.debug(TAG, "setInfoIndexChange index = " + index);
        toolbar.setTitleText(String.format(getString(R.string.vivoshop_imagedetail_formatStr), index,
                bigImageObjects.size()));
        toolbar.setTitleColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        if (bigImageObjects != null && !bigImageObjects.isEmpty()) {
            if (index - 1 < bigImageObjects.size()) {
                imageUrl = ((BigImageObject) bigImageObjects.get(index - 1)).getImageUrl();
            }
        }
    }

    /**
     * Takes a zero-based index and does nothing past the end of the list or for a null item.
     * Scroll resets only when the comment text changes, so several images from the same comment
     * keep the reading position.
     */
    private void setBottomInfoChange2(final int i) {
        if (i < bigImageObjects.size() && bigImageObjects.get(i) != null) {
            BigImageObject bigImageObject = (BigImageObject) bigImageObjects.get(i);
            LogUtils.debug(TAG, "setBottomInfoChange() i=" + i + ",BigImageObject=" + bigImageObject);
            if (!TextUtils.equals(contentText.getText(), bigImageObject.getCommentContent())) {
                contentText.scrollTo(0, 0);
            }
            contentText.setText(bigImageObject.getCommentContent());
            if (TextUtils.isEmpty(bigImageObject.getCommentNickName())) {
                nickNameText.setText("");
            } else {
                // An empty nickname clears the line instead of showing the format with an empty
                // name.
                nickNameText.setText(String.format(getString(R.string.vivoshop_imagedetail_nickname_formatStr), bigImageObject.getCommentNickName()));
            }
            if (!TextUtils.isEmpty(bigImageObject.getGoodsName())) {
                goodsNameText.setVisibility(View.VISIBLE);
                goodsNameText.setText(bigImageObject.getGoodsName());
            } else {
                goodsNameText.setVisibility(View.GONE);
            }
            // The listener is replaced on every call. It opens goodsUrl, which comes from the
            // intent for the whole screen rather than per image, and reports the show and SKU ids
            // first; an empty URL makes the click do nothing.
            goodsNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(goodsUrl)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("show_id", showId);
                        map.put("sku_id", skuId);
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "106|004|01|077", map);
                        BridgeCenter.getBridge();
                        CommonStartHelper.startWebPage(instance, goodsUrl);
                    }
                }
            });
        }
    }

    private void setLeftPullLayout2() {
        LogUtils.debug(TAG, "setLeftPullLayout() mHasNextPage=" + hasNextPage + ",mCurPageIndex=" + curPageIndex);
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so
        // helpers may call this from any thread. Touches are intercepted only on the last page
        // when no next page exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (curPageIndex == bigImageObjects.size() - 1 && !hasNextPage) {
                    leftPullLayout.setInterceptTouch(true);
                } else {
                    leftPullLayout.setInterceptTouch(false);
                }
            }
        });

    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, 0);
    }

    /**
     * The icon is visible only when the fold attach page applies. isFullScreen mirrors the
     * half-screen status and chooses the full-screen drawable when true; share helpers read it
     * through isFullScreen.
     */
    private void updateZoomIcon() {
        if (FoldScreenStatusUtils.isFoldShowAttachPage(this)) {
            isFullScreen = FoldScreenStatusUtils.isHalfScreenStatus(this);
            zoomIcon.setImageResource(isFullScreen ? R.drawable.vivoshop_comment_full_screen_icon : R.drawable.vivoshop_comment_half_screen_icon);
            zoomIcon.setVisibility(View.VISIBLE);
        } else {
            zoomIcon.setVisibility(View.GONE);
        }
    }

    // For this class's listeners and helpers in its package.

    static ViewGroup getBottomInfoLayout(CommentImagePreviewActivity owner) {
        return owner.bottomInfoLayout;
    }

    static int getCurPageIndex(CommentImagePreviewActivity owner) {
        return owner.curPageIndex;
    }

    static CommentImagePreviewActivity getInstance(CommentImagePreviewActivity owner) {
        return owner.instance;
    }

    static boolean isFirstLoad(CommentImagePreviewActivity owner) {
        return owner.isFirstLoad;
    }

    static boolean isFullScreen(CommentImagePreviewActivity owner) {
        return owner.isFullScreen;
    }

    static boolean isPlayingVideo(CommentImagePreviewActivity owner) {
        return owner.isPlayingVideo;
    }

    static boolean isUserStartVideo(CommentImagePreviewActivity owner) {
        return owner.isUserStartVideo;
    }

    static void setHasNextPage(CommentImagePreviewActivity owner, boolean value) {
        // Load helpers clear this when the server reports no further pages, which stops further
        // loads and lets the last page intercept left pulls.
        owner.hasNextPage = value;
    }

    static void setLastId(CommentImagePreviewActivity owner, String value) {
        // The id sent as lastId in the next load-more request.
        owner.lastId = value;
    }

    static void setPlayingVideo(CommentImagePreviewActivity owner, boolean value) {
        // While true, drag start and cancel leave the toolbar and bottom info alone, and the value
        // is passed to each fragment on selection.
        owner.isPlayingVideo = value;
    }

    static ArrayList getImageList(CommentImagePreviewActivity owner) {
        return owner.bigImageObjects;
    }

    static void setBottomInfoVisible(CommentImagePreviewActivity owner, boolean visible) {
        owner.setBottomInfoVisible(visible);
    }

    static void setToolbarVisible(CommentImagePreviewActivity owner, boolean visible) {
        owner.setToolbarVisible(visible);
    }

    static void disableFirstLoad(CommentImagePreviewActivity owner) {
        // isFirstLoad starts true and only this call clears it.
        owner.isFirstLoad = false;
    }

    static boolean isSilent(CommentImagePreviewActivity owner) {
        return owner.silentFlag;
    }

    static void setSilent(CommentImagePreviewActivity owner, boolean value) {
        owner.silentFlag = value;
    }

    static void setUserStartVideo(CommentImagePreviewActivity owner, boolean value) {
        // When true, onFragmentSelected allows autoplay regardless of the network type.
        owner.isUserStartVideo = value;
    }

    static void refreshLeftPullLayout(CommentImagePreviewActivity owner) {
        owner.refreshLeftPullLayout();
    }

    static void refreshZoomIcon(CommentImagePreviewActivity owner) {
        owner.refreshZoomIcon();
    }
}
