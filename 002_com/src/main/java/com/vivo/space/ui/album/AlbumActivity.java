/*
 * Shows a swipeable full-screen album of post images passed in through the launching intent, with
 * one AlbumPage per ImageData and an optional trailing AlbumLayoutView page whose selection closes
 * the screen. onCreate reads the extras through initExtra, finds the views and builds the pages in
 * initPages, then picks a gradient, white or black theme. When no image list arrives, a single
 * avatar image from FRIEND_IMG_URL is shown, or the activity finishes. Paging updates currentIndex
 * and calls loadPage, which hands the page its ImageData and records currentImageUrl for saving.
 * The download button either saves at once or goes through PermissionManager with request code 2,
 * whose grant callbacks then call saveCurrentImage.
 */
package com.vivo.space.ui.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import space.album.AlbumLayoutView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.CommonStartHelper;
import app.device.NavigationUtils;
import app.device.SettingsFieldChangeManager;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import events.PageCloseEvent;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.image2.ImageSaveHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import app.list.AbstractLoadMoreListPage;
import logging.LogHelper;
import permission3.PermissionManager;
import permission3.PermissionUtils;
import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;

/**
 * 帖子大图页面
 */
@Route(path = "/app/album_activity")
public class AlbumActivity extends AppBaseActivity implements View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback, PermissionManager.PermissionResultListener {
    private final static String TAG = "AlbumActivity";

    /**
     * Holds this same instance, set in onCreate before initPages, and used as the Context for
     * pages, image loading and navigation.
     */
    private AlbumActivity activity;
    private RelativeLayout mRootlayout;
    private RelativeLayout mToolbarLayout;
    /**
     * Parallel lists: pageViews[i] is the view created by pageHolders[i]. The first imageCount
     * entries are AlbumPage holders matching imageList by index, and when isBigImage is set one
     * AlbumLayoutView comes last.
     */
    private ArrayList pageViews = new ArrayList<View>();
    private ArrayList pageHolders = new ArrayList(); //有对该对象中的View的引用
    private LinearLayout rateLayout;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView dateView;
    private TextView estimateView;
    /**
     * Five star views; in "rate" mode those with an index below the rating are lit and the rest
     * are grey.
     */
    private ImageView[] rateStars = new ImageView[5];
    private ImageView memberLevelView;

    private AlbumViewPager viewPager;
    private ImageView backButton;
    private ImageView orientationButton;
    private TextView indexView;
    private ImageView downloadButton;
    private TextView forumButton;

    /**
     * Post id used for the post-detail route when openModel is not 2.
     */
    private String tid;
    /**
     * Url of the image on the page last loaded by loadPage; saveCurrentImage derives the file name
     * from it.
     */
    private String currentImageUrl;
    /**
     * Comes from the IS_VIEW_POST extra and decides whether the album_detail button is shown.
     */
    private boolean isViewPost;
    private String linkUrl; //跳转到帖子详情时用的link
    private int openModel; //跳转到帖子详情时用
    private String source; //跳转帖子详情上报用的
    private String subSource; //跳转帖子详情上报用的
    /**
     * Package-visible so ImageClickListener can report the current url. initExtra replaces it with
     * the IMG_LIST extra, and the avatar fallback in onCreate replaces it with a one-item list.
     */
    ArrayList<ImageData> imageList = new ArrayList<ImageData>();

    private SpaceVProgressBar loadingProgress;
    private TextView emptyView;

    private PermissionManager permissionHelper;
    private ImageSaveHelper imageSaver;

    /**
     * Zero-based position of the selected page. initExtra converts the one-based IMG_INDEX extra,
     * so 3 becomes 2 and the default 1 becomes 0.
     */
    int currentIndex = 0;
    /**
     * Number of AlbumPage holders to build; it stays 0 when IMG_LIST is missing or empty, which
     * sends onCreate to the avatar fallback.
     */
    private int imageCount = 0;
    /**
     * Mode from the IMG_MODE extra: "rate" fills the rating panel, and "laser" hides the download
     * button and the page counter.
     */
    private String imageMode;
    private SettingsFieldChangeManager navBarHelper;
    /**
     * Set from the fold half-screen status in updateOrientationButton and read by
     * ImageClickListener to choose the orientation to request.
     */
    boolean landscapeMode = false;

    /**
     * Selects white instead of black header button backgrounds. useGradientTheme sets it, or, when
     * no gradient applies, the ALBUM_SOURCE extra decides it.
     */
    private boolean whiteThemeMode = false;

    /**
     * From ALBUM_BIG_IMAGE: enables end bounce on the pager and appends the AlbumLayoutView page
     * that closes the album when reached.
     */
    private boolean isBigImage = false;
    /**
     * Main-looper handler used only to delay the close after the trailing page is selected.
     */
    private Handler mainHandler;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        NavigationUtils.applyCutoutMode(this);
        setContentView(2131494103);
        Intent intent = getIntent();

        // Theme inputs from the intent; without an intent they stay false or null, so
        // useGradientTheme returns false.
        boolean checkImageSpecial = false;
        ArrayList<Integer> colors = null;
        String source = null;
        if (intent != null) {
            checkImageSpecial = new SafeIntent(intent).getBooleanExtra("com.vivo.space.ikey.CHECK_IMAGE_SPECIAL",
                    false);
            SafeIntent safeIntent = new SafeIntent(intent);
            source = safeIntent.getStringExtra("com.vivo.space.ikey.ALBUM_SOURCE");
            colors = safeIntent.getIntegerArrayListExtra("com.vivo.space.ikey.ALBUM_GRADIENT");
            isBigImage = safeIntent.getBooleanExtra("com.vivo.space.ikey.ALBUM_BIG_IMAGE", false);
        }
        // The permission manager reports back through this activity's PermissionResultListener
        // methods.
        permissionHelper = new PermissionManager(this);
        permissionHelper.setListener(this);
        imageSaver = new ImageSaveHelper();
        activity = this;
        // initExtra must run before the setup below, because isViewPost, imageCount and imageMode
        // come from it.
        initExtra();
        mRootlayout = (RelativeLayout) findViewById(R.id.album_root_layout);
        rateLayout = (LinearLayout) findViewById(R.id.rate_info_layout);
        // TouchBlocker consumes every touch on the rating panel, so taps there do not reach the
        // pager beneath it.
        rateLayout.setOnTouchListener(new TouchBlocker());
        avatarView = (ImageView) findViewById(R.id.avatar);
        nickNameView = (TextView) findViewById(R.id.nick);
        dateView = (TextView) findViewById(R.id.date);
        estimateView = (TextView) findViewById(R.id.estimate);
        rateStars[0] = (ImageView) findViewById(R.id.rate_1);
        rateStars[1] = (ImageView) findViewById(R.id.rate_2);
        rateStars[2] = (ImageView) findViewById(R.id.rate_3);
        rateStars[3] = (ImageView) findViewById(R.id.rate_4);
        rateStars[4] = (ImageView) findViewById(R.id.rate_5);
        memberLevelView = (ImageView) findViewById(R.id.medal);
        mToolbarLayout = (RelativeLayout) findViewById(R.id.album_titlebar);
        viewPager = (AlbumViewPager) findViewById(R.id.album_viewpager);
        emptyView = (TextView) findViewById(R.id.album_empty_text);
        viewPager.setEndBounceEnabled(isBigImage);
        loadingProgress = (SpaceVProgressBar) findViewById(R.id.album_loading_view);
        loadingProgress.setProgressSize(getResources().getDimensionPixelSize(R.dimen.album_progressbar_height));
        loadingProgress.updateColorsByTheme();
        backButton = (ImageView) mToolbarLayout.findViewById(R.id.back);
        indexView = (TextView) mToolbarLayout.findViewById(R.id.album_num);
        downloadButton = (ImageView) mToolbarLayout.findViewById(R.id.download_btn);
        forumButton = (TextView) findViewById(R.id.album_detail);
        forumButton.setOnClickListener(this);
        if (isViewPost) {
            forumButton.setVisibility(View.VISIBLE);
        } else {
            forumButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // The limit equals the number of images, so every image page stays attached instead of
        // being recreated while swiping.
        viewPager.setOffscreenPageLimit(imageCount);
        orientationButton = (ImageView) findViewById(R.id.album_orientation);
        updateOrientationButton();
        orientationButton.setOnClickListener(new ImageClickListener(this));

        //优先走接口传过来的图片地址，如果接口没有图片传过来再通过链接拿图片显示
        if (imageCount <= 0) {
            try {
                if (!TextUtils.isEmpty( new SafeIntent(intent).getStringExtra("com.vivo.space.ikey.FRIEND_IMG_URL"))) {
                    String url = new SafeIntent(intent).getStringExtra("com.vivo.space.ikey.FRIEND_IMG_URL");
                    imageList = new ArrayList<>();
                    ImageData data = new ImageData(url, 0);
                    data.setAvatar(true);
                    imageList.add(data);
                    imageCount = 1;
                    currentIndex = 0;
                    initPages();
                    setLoadState(LoadState.SUCCESS);
                } else {
                    finish();
                }
            } catch (Exception e) {
                // Any exception in the fallback is logged and leaves no pages built.
                LogUtils.errorWithThrowable(TAG, "init ", e);
            }
        } else {
            // In "rate" mode the rating panel is filled from its own extras before the pages are
            // built; a failure is logged and leaves the panel partly filled.
            if ("rate".equals(imageMode)) {
                rateLayout.setVisibility(View.VISIBLE);
                try {
                    String estimate = getIntent().getStringExtra("com.vivo.space.ikey.ALBUM_ESTIMATE");
                    String iconUrl = getIntent().getStringExtra("com.vivo.space.ikey.ALBUM_ICON");
                    int rate = getIntent().getIntExtra("com.vivo.space.ikey.ALBUM_RATE", 0);
                    long time = getIntent().getLongExtra("com.vivo.space.ikey.ALBUM_TIME", 0);
                    String nickname = getIntent().getStringExtra("com.vivo.space.ikey.ALBUM_NICK");
                    int memberLevel = getIntent().getIntExtra("com.vivo.space.ikey.ALBUM_MEMBER_LEVER", 0);

                    DownloadOption downloadOptions = new DownloadOption();
                    downloadOptions.setLoadingImage(R.drawable.xiaov_header_icon);
                    downloadOptions.setRadio(1000);
                    NetImageLoader.displayWithCallback(activity, iconUrl, avatarView, downloadOptions);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // ALBUM_TIME is taken as epoch milliseconds and shown as year-month-day; a
                    // missing time formats the epoch itself.
                    String date = dateFormat.format(Long.valueOf(time));
                    if (nickname == null) {
                        nickname = "";
                    }
                    // 昵称只显示首尾字符
                    String name = nickname;
                    // For "abcd" this gives "a***d", a one-character nickname gives "a***", and an
                    // empty or null nickname shows as empty.
                    if (!TextUtils.isEmpty(nickname)) {
                        char[] nicks = nickname.toCharArray();
                        int length = nicks.length;
                        if (length > 0) {
                            name = String.valueOf(nicks[0]) + "***";
                        }
                        if (length > 1) {
                            name = name + String.valueOf(nicks[length - 1]);
                        }
                    }
                    nickNameView.setText(name);
                    dateView.setText(date);
                    estimateView.setText(estimate);
                    // Ratings above 5 are clamped. A rating of 3 lights the first three stars, and
                    // 0 or less lights none.
                    rate = rate > 5 ? 5 : rate;
                    for (int i = 0; i < rateStars.length; i++) {
                        if (i < rate) {
                            rateStars[i].setImageResource(R.drawable.album_rate_star);
                        } else {
                            rateStars[i].setImageResource(R.drawable.album_rate_star_grey);
                        }
                    }
                    // Levels 1 to 3 choose a medal; any other value leaves the layout's default
                    // image.
                    if (memberLevel == 3) {
                        memberLevelView.setImageResource(R.drawable.album_rate_member_lever_gold);
                    } else if (memberLevel == 2) {
                        memberLevelView.setImageResource(R.drawable.album_rate_member_lever_silver);
                    } else if (memberLevel == 1) {
                        memberLevelView.setImageResource(R.drawable.album_rate_member_lever_normal);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "initRateContent", e);
                }
            }
            // The pages come straight from the intent data, so the state goes directly to SUCCESS
            // with no loading phase.
            initPages();
            setLoadState(LoadState.SUCCESS);
        }
        // This runs after setLoadState(SUCCESS) has shown the download button, so in "laser" mode
        // the hide takes effect.
        if ("laser".equals(imageMode)) {
            downloadButton.setVisibility(View.GONE);
            indexView.setVisibility(View.GONE);
        }
        mainHandler = new Handler(getMainLooper());
        // A gradient from ALBUM_GRADIENT takes precedence; only without one does the source choose
        // between the white and black window backgrounds.
        boolean useGradientTheme = useGradientTheme(colors);
        LogUtils.debug(TAG, " !useGradientTheme(colors)= " + !useGradientTheme + " mWhiteThemeMode = " + whiteThemeMode + " source = " + source);
        if (!useGradientTheme) {
            // Only the "product_detail_page" source gets the white theme.
            whiteThemeMode = TextUtils.equals(source, "product_detail_page");
            // CHECK_IMAGE_SPECIAL forces the white window background whatever the source; the
            // status bar is set white in both branches.
            if (checkImageSpecial){
                StatusBarUtils.setStatusBarFullScreenColor(Color.WHITE, this);
                getWindow().setBackgroundDrawableResource(R.drawable.vivospace_white_background);
            } else {
                StatusBarUtils.setStatusBarFullScreenColor(Color.WHITE, this);
                getWindow().setBackgroundDrawableResource(whiteThemeMode ? R.drawable.vivospace_white_background : R.drawable.vivospace_black_background);
            }
        }
        // The header buttons get backgrounds that match the theme, so the white theme uses the
        // white button background and the black theme the black one.
        if (whiteThemeMode) {
            backButton.setBackgroundResource(R.drawable.space_album_header_btn_white_bg);
            indexView.setBackgroundResource(R.drawable.space_album_header_btn_white_bg);
            downloadButton.setBackgroundResource(R.drawable.space_album_header_btn_white_bg);
            orientationButton.setBackgroundResource(R.drawable.space_album_header_btn_white_bg);
        } else {
            backButton.setBackgroundResource(R.drawable.space_album_header_btn_black_bg);
            indexView.setBackgroundResource(R.drawable.space_album_header_btn_black_bg);
            downloadButton.setBackgroundResource(R.drawable.space_album_header_btn_black_bg);
            orientationButton.setBackgroundResource(R.drawable.space_album_header_btn_black_bg);
        }
        ViewGroup contentContainer = findViewById(R.id.album_root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer,
                new AlbumBottomInsetsListener(contentContainer));
        getWindow().setNavigationBarColor(Color.WHITE);
        // On foldable devices a settings observer is registered here and unregistered in
        // onDestroy; the null check keeps one manager per activity.
        if (SystemInfoUtils.isFoldableDevice()) {
            if (navBarHelper == null) {
                navBarHelper =
                        new SettingsFieldChangeManager(new AlbumOrientationListener(this));
            }
            navBarHelper.registerObserver();
        }
    }

    /**
     * 检查渐变绘制标志并做相关绘制
     * @param colors <0, gradient start color code
     *               1, gradient end color code
     *               2, top status bar color code
     *             */
    private boolean useGradientTheme(ArrayList<Integer> colors){
        // A null list or fewer than three colors means no gradient, and the caller falls back to
        // the plain theme.
        if (colors != null && colors.size() >= 3) {
            //获取渐变颜色
            StatusBarUtils.setStatusBarFullScreen2(this);
            int f = colors.get(0);
            int t = colors.get(1);
            int top = colors.get(2);
            int blackInt = Color.parseColor("#000000");
            // The gradient is applied only when the top color equals one of these four values; for
            // any other top color it returns false after setStatusBarFullScreen2 has already run.
            if (top == Color.parseColor("#ffffff")
                    || top == blackInt
                    || top == -1
                    || top == -16777216) {
                // b is true when top is blackInt or -16777216; it picks the immersion status bar
                // style, and the same test sets whiteThemeMode below.
                boolean b = top == -16777216
                        || top == blackInt;
                StatusBarUtils.setImmersionStatusBar2(this,
                        b);
                //设置渐变背景
                GradientDrawable gd = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {f, t});
                mRootlayout.setBackgroundDrawable(gd);
                if (null != viewPager) {
                    viewPager.setBackgroundColor(
                            getResources().getColor(2131100158));
                }
                whiteThemeMode = top == -16777216
                        || top == blackInt;
                return true;
            }
        }
        return false;
    }



    private void initPages() {
        // Builds one AlbumPage per image, all sharing the tap callback and imageMode. Only the
        // start page is loaded here.
        int size = imageCount;
        for (int i = 0; i < size; i++) {
            AlbumPage albumHolder = new AlbumPage(activity, downloadButton, imageLoadListener, imageMode);
            pageViews.add(albumHolder.createView());
            pageHolders.add(albumHolder);
        }

        // The layout page sits after the last image, so its index equals imageCount and it has no
        // ImageData.
        if (isBigImage) {
            AlbumLayoutView albumLayoutView = new AlbumLayoutView(activity);
            pageViews.add(albumLayoutView.inflateView());
            pageHolders.add(albumLayoutView);
        }

        AlbumViewPagerAdapter adapter = new AlbumViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The start page is loaded directly here; later pages are loaded from onPageSelected.
        viewPager.setCurrentItem(currentIndex);
        loadPage(currentIndex);
    }


    private void loadPage(int index) {
        LogUtils.debug(TAG, "mCurrentIndex " + currentIndex + " size " + imageList.size());
        // The counter is one-based and capped at the list size: index 2 of 5 images shows "3/5".
        indexView.setText(Math.min(index + 1, imageList.size()) + "/" + imageCount);
        // currentIndex follows the requested index, and falls back to 0 when the index is negative
        // or past the holder count.
        currentIndex = index;
        if (index < 0 || index > pageHolders.size()) {
            currentIndex = 0;
        }
        // Only indices inside pageHolders reach a page. An index past imageList, such as the
        // trailing layout page, throws in get, which is logged, and nothing is loaded.
        if (pageHolders != null && !pageHolders.isEmpty() && index >= 0 && index < pageHolders.size()) {
            ImageData data = null;
            try {
                data = imageList.get(index);
            } catch (IndexOutOfBoundsException e) {
                LogUtils.errorWithThrowable(TAG, "loadImage error", e);
            }
            if (data != null) {
                if (index == currentIndex) {
                    currentImageUrl = data.getImageUrl();
                }
                AlbumPage albumHolder = (AlbumPage) pageHolders.get(index);
                albumHolder.setImageSize(data.getImageSize());
                albumHolder.setImageUrl(data.getImageUrl());
                // Avatar images are flagged fullSize on their page.
                albumHolder.fullSize = data.isAvatar();
                albumHolder.setOverlayUrls(data.getImageOverlayList());
                albumHolder.execute();
            }
        }
        // With more than five pages, every page more than one step from index gets setupListView,
        // while the selected page and its two neighbours are left alone. For 8 pages at index 4,
        // that is pages 0 to 2 and 6 to 7.
        if (pageHolders != null && !pageHolders.isEmpty()) {
            int size = pageHolders.size();
            if (size > 5) {
                for (int i = 0; i < size; i++) {
                    if ((i > index + 1 || i < index - 1) && i < size) {
                        ((AbstractLoadMoreListPage) pageHolders.get(i)).setupListView();
                    }
                }
            }
        }
    }

    private void saveCurrentImage() {
        // The file name comes from the url recorded by the last loadPage, and the bitmap comes
        // from the holder at currentIndex; onPageSelected updates both together.
        String imageName = imageSaver.getImageName2(currentImageUrl);
        LogHelper.logValue("imageName ", imageName, TAG);
        Bitmap bitmap = null;
        if (currentIndex >= 0 && currentIndex < pageHolders.size()) {
            AbstractLoadMoreListPage albumHolder = (AbstractLoadMoreListPage) pageHolders.get(currentIndex);
            // Only an AlbumPage supplies an HD bitmap; for any other holder the bitmap passed on
            // stays null.
            if (albumHolder instanceof AlbumPage) {
                bitmap = ((AlbumPage)albumHolder).getHdBitmap();
            }
            imageSaver.saveBitmap(bitmap, imageName);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every holder gets setupListView, the same call loadPage makes for distant pages. Then
        // the saver's task is cancelled and the fold settings observer is removed.
        for (int i = 0; i < pageHolders.size(); i++) {
            ((AbstractLoadMoreListPage) pageHolders.get(i)).setupListView();
        }
        imageSaver.cancelTask();
        if (navBarHelper != null) {
            navBarHelper.unregisterObserver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initExtra() {
        Intent intent = getIntent();
        if (null != intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            tid = safeIntent.getStringExtra("com.vivo.space.ikey.TID");
            linkUrl = safeIntent.getStringExtra("link");
            // openModel defaults to 2, which the album_detail click treats as opening linkUrl as a
            // web page.
            openModel = safeIntent.getIntExtra("model", 2);
            isViewPost = safeIntent.getBooleanExtra("IS_VIEW_POST", false);
            source = safeIntent.getStringExtra("SOURCE");
            subSource = safeIntent.getStringExtra("SUB_SOURCE");
            currentIndex = safeIntent.getIntExtra("com.vivo.space.ikey.IMG_INDEX", 1) - 1;
            imageMode = safeIntent.getStringExtra("com.vivo.space.ikey.IMG_MODE");
            imageList = (ArrayList<ImageData>) safeIntent.getSerializableExtra("com.vivo.space.ikey.IMG_LIST");
            // When the list is absent or empty, imageCount stays 0.
            if (null != imageList && !imageList.isEmpty()) {
                imageCount = imageList.size();
            }
        } else {
            LogUtils.error(TAG, "getIntent | safeIntent  isEmpty");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.download_btn:
                // Without legacy-only storage the image is saved directly. Otherwise the storage
                // permission goes through permissionHelper under request code 2, and saving
                // resumes in its grant callbacks.
                if (!PermissionUtils.MediaPermissions.isLegacyStorageOnly()) {
                    saveCurrentImage();
                } else {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionHelper.showSettingDialog(permissions, 2);
                    } else {
                        permissionHelper.requestSinglePermission("android.permission.WRITE_EXTERNAL_STORAGE", 2, null);
                    }
                }
                break;
            case R.id.album_detail:
                // Mode 2 opens linkUrl as a web page. Any other mode sends tid and openModel with
                // the forum post detail path. Each branch does nothing when its link or id is
                // empty.
                if (openModel == 2) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        WebIntentData webCacheUrlBean = new WebIntentData();
                        webCacheUrlBean.setFromLogo(false);
                        BridgeCenter.getBridge();
                        CommonStartHelper.startWebPageWithData(activity, linkUrl, webCacheUrlBean);
                    }
                } else {
                    if (!TextUtils.isEmpty(tid)) {
                        androidx.constraintlayout.core.a_2.a("/forum/forumPostDetail").withString("tid", tid)
                                .withInt("openModel", openModel).navigation();
                    }
                }
                // The click is reported only when a SOURCE extra was given; sub_source in the map
                // may be null.
                if (!TextUtils.isEmpty(source)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", source);
                    map.put("sub_source", subSource);
                    VivoDataReportUtils.reportTraceEventWithPierce("011|001|01|077", 1, map, map, false);
                }
                break;
            // Tapping the empty text, which is only clickable after FAILED or EMPTY, switches to
            // the loading state.
            case R.id.album_empty_text:
                setLoadState(LoadState.LOADING);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the pager, progress bar, empty text and download button for the given state. SUCCESS
     * leaves emptyView as it was, and only FAILED and EMPTY make the empty text clickable.
     */
    protected void setLoadState(LoadState state) {
        switch (state) {
            case LOADING:
                emptyView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                break;
            case SUCCESS:
                loadingProgress.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                break;
            case FAILED:
            case EMPTY:
                loadingProgress.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(this);
                break;
            default:
                LogUtils.error(TAG, "I don't need this state " + state);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fold state may have changed, so the orientation button is refreshed. On a foldable
        // that is not on its main screen, the activity is locked to portrait.
        updateOrientationButton();
        if (SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isFoldableMainScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onAllPermissionsGranted(int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "grantAllPermissions requestCode = ", TAG);
        // Request code 2 is the storage request from the download button; granting it saves the
        // current image.
        if (requestCode == 2) {
            saveCurrentImage();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "grantOnePermission requestCode = ", TAG);
        // A single grant of the storage permission also saves the image.
        if (requestCode == 2) {
            saveCurrentImage();
        }
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "denySomePermission requestCode = ", TAG);
        // If storage is still not granted, the settings dialog is shown so the user can grant it
        // there.
        if (requestCode == 2 && permissions != null && permissions.size() > 0) {
            int result = ContextCompat.checkSelfPermission(this, permissions.get(0));
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.showSettingDialogMiddle(permissions, requestCode, false);
            }
        }
    }

    @Override
    public void onRequestHandled(int requestCode) {
        androidx.constraintlayout.widget.b_2.b(requestCode, "onCancel requestCode = ", TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions still not granted are passed on to permissionHelper, and when there are none
        // its settings dialog is dismissed first. An empty result, as after a cancelled request,
        // also dismisses it.
        if (requestCode == 2) {
            if (permissions != null && permissions.length > 0) {
                if (permissionHelper != null) {
                    ArrayList<String> deniedPermissions = permissionHelper.getNotGrantedPermissions(permissions);
                    if (deniedPermissions.isEmpty()) {
                        permissionHelper.dismissSettingDialog();
                    }
                    permissionHelper.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
                }
            } else {
                permissionHelper.dismissSettingDialog();
            }
        }
    }

    /**
     * One callback instance shared by every AlbumPage built in initPages.
     */
    private AlbumPage.TapCallback imageLoadListener = new PageTapHandler(this);

    /** The pages' tap callback: PhotoTapListener reaches the album through it on a single tap. */
    static final class PageTapHandler implements AlbumPage.TapCallback {
        final AlbumActivity activity;

        PageTapHandler(AlbumActivity activity) {
            this.activity = activity;
        }
    }

    /** The album's image mode ("rate" pages keep the toolbar and toggle it on a tap). */
    static String getPageType(AlbumActivity activity) {
        return activity.imageMode;
    }

    /**
     * Static accessors let classes in the same package read this activity's private fields.
     */
    static RelativeLayout getToolbarLayout(AlbumActivity activity) {
        return activity.mToolbarLayout;
    }

    /**
     * Returns the self reference stored in onCreate, so it is null before onCreate runs.
     */
    static AlbumActivity getHostActivity(AlbumActivity activity) {
        return activity.activity;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // currentIndex is updated before the branch, so saving and the orientation report use
            // the new page even on the close path.
            currentIndex = arg0;
            // Selecting the trailing layout page posts a PageCloseEvent on EventBus and finishes
            // after 20 ms. For example, with 3 images plus the layout page, index 3 closes the
            // album. Any other page is loaded.
            if (isBigImage && currentIndex == pageHolders.size() - 1) {//滑到大图布局，关闭大图Activity
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PageCloseEvent());
                        activity.finish();
                    }
                }, 20);
            } else {
                loadPage(currentIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * The fold screen's settings changed: the orientation button follows them, as on a
     * configuration change.
     */
    static void handleValueChanged(AlbumActivity activity) {
        activity.updateOrientationButton();
    }

    private void updateOrientationButton() {
        // The button shows only when the fold screen shows an attached page. In half-screen status
        // landscapeMode is true and the full-screen icon is shown.
        if (FoldScreenStatusUtils.isFoldShowAttachPage(this)) {
            landscapeMode = FoldScreenStatusUtils.isHalfScreenStatus(this);
            orientationButton.setImageResource(landscapeMode ? R.drawable.space_album_full_screen_icon : R.drawable.space_album_half_screen_icon);
            orientationButton.setVisibility(View.VISIBLE);
        } else {
            orientationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterAgreeContinueAction(boolean isRetry) {
        super.afterAgreeContinueAction(isRetry);
        // On a retry the current page is loaded again.
        if (isRetry) {
            loadPage(currentIndex);
        }
    }
}
