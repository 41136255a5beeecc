/*
 * Shows a full-screen, swipeable gallery of images and lets the user save the one on screen.
 * onCreate picks one of three sources: an image list passed in the intent, possibly with a rating
 * panel; a single avatar built from a user id; or an album fetched over the network by thread id,
 * whose result arrives through loadListener. setupPager builds one item view per image.
 * updateCurrentPage then binds the current page and its two neighbours, releases all other pages
 * and records currentImageUrl. Tapping save asks for write-storage permission. saveImage checks
 * storage, derives a file name from currentImageUrl and hands the download to SaveImageTask, whose
 * outcome comes back to onImageSaved.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.AlbumPagerAdapter;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.storage.PhotoStorage;
import app.obveto.NetConnectTask;
import com.vivo.space.net.ImageSaveCallback;
import com.vivo.space.net.SaveImageTask;
import com.vivo.space.jsonparser.AlbumJsonParser;
import com.vivo.space.jsonparser.data.ImageData;
import com.vivo.space.res.LoadState;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.base.ImageBrowseItem;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.ImageUrlUtils;
import permission.PermissionHelper.PermissionCallback;
import permission.PermissionHelper;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.TouchViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends BaseActivity
        implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener,
        ImageSaveCallback,
        PermissionCallback {
    private AlbumPagerAdapter pagerAdapter;
    private String tid;
    private NetConnectTask loadTask;
    AlbumJsonParser jsonParser;
    private String aid;

    private TouchViewPager viewPager;
    private ProgressBar progressBar;
    private TextView retryText;
    private ImageView backButton;
    private TextView pageIndexText;
    private TextView saveText;
    LinearLayout rateLayout;
    private ArrayList viewList = new ArrayList();

    private RelativeLayout bottomBar;

    List itemList = new ArrayList();
    ArrayList imageList = new ArrayList();
    /**
     * Zero-based index of the page on screen; it is also the page whose URL bindImageItem stores
     * in currentImageUrl.
     */
    int currentIndex = 0;
    int imageCount = 0;

    private ImageView avatarView; // 评价人信息
    private ImageView[] starViews = new ImageView[5];
    private TextView nameText;
    private TextView dateText;
    private TextView estimateText; // 评价内容
    private ImageView levelIcon;// 等级图标

    private String imageMode;

    private String currentImageUrl;

    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362011);
        getWindow().setBackgroundDrawableResource(R.dimen.check_push_image_bottom);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        context = this;

        Intent intent = getIntent();
        tid = intent.getStringExtra("com.vivo.space.ikey.TID");
        String uid = intent.getStringExtra("com.vivo.space.ikey.USER_ID");
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        // The intent's index is one-based with a default of 1, so a missing extra opens page 0.
        currentIndex = intent.getIntExtra("com.vivo.space.ikey.IMG_INDEX", 1) - 1;
        imageMode = intent.getStringExtra("com.vivo.space.ikey.IMG_MODE");
        imageList = (ArrayList) intent.getSerializableExtra("com.vivo.space.ikey.IMG_LIST");
        // imageCount stays 0 when the list is null or empty, and that sends the code below into
        // the album or avatar branch.
        if (!(null==imageList || imageList.isEmpty())) {
            imageCount = imageList.size();
        }
        // At least one of tid, uid or imageMode must be set. The return stops the view lookups
        // below from running on a screen that is closing.
        if ( TextUtils.isEmpty(tid) && TextUtils.isEmpty(uid) && TextUtils.isEmpty(imageMode)) {
            Toast.makeText(context, "tid is null", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        rateLayout = (LinearLayout) findViewById(R.id.rate_layout);
        rateLayout.setOnTouchListener(new ViewTouchListener(this));
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        dateText = (TextView) findViewById(R.id.tv_date);
        estimateText = (TextView) findViewById(R.id.tv_estimate);
        starViews[0] = (ImageView) findViewById(R.id.iv_star1);
        starViews[1] = (ImageView) findViewById(R.id.iv_star2);
        starViews[2] = (ImageView) findViewById(R.id.iv_star3);
        starViews[3] = (ImageView) findViewById(R.id.iv_star4);
        starViews[4] = (ImageView) findViewById(R.id.iv_star5);
        levelIcon = (ImageView) findViewById(R.id.iv_level_icon);

        retryText = (TextView) findViewById(R.id.retry_network_btn);
        viewPager = (TouchViewPager) findViewById(R.id.vp_pager);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading_data);
        bottomBar = (RelativeLayout) findViewById(R.id.home_header_layout);
        backButton = (ImageView) bottomBar.findViewById(R.id.headerview_back_img);
        pageIndexText = (TextView) bottomBar.findViewById(R.id.index_text);
        saveText = (TextView) bottomBar.findViewById(R.id.header_text_btn);
        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);

        // This runs before the album and avatar branches change imageCount, so the limit always
        // comes from the intent list.
        viewPager.setOffscreenPageLimit(imageCount);
        if (imageCount <= 0) {
            if (!TextUtils.isEmpty(tid)) {
                jsonParser = new AlbumJsonParser();
                aid = intent.getStringExtra("com.vivo.space.ikey.AID");
                // The request starts before the progress state is shown. Its result reaches the
                // activity only through loadListener.
                loadAlbumData();
                setLoadState(LoadState.LOADING);
            } else if(!TextUtils.isEmpty(uid)){
                String imgUrl = intent.getStringExtra("com.vivo.space.ikey.FRIEND_IMG_URL");
                imageList = new ArrayList();
                // For the signed-in user's own id, the account's avatar URL replaces the passed
                // friend URL. An empty URL falls back to the "big" URL built from the uid.
                if (uid.equals(AccountManager2.getInstance().getUserId())) {
                    imgUrl = AccountManager2.getInstance().getAvatarUrl();
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = ImageUrlUtils.buildAvatarUrl(uid, "big");
                }
                // A one-page gallery: a single entry marked as an avatar, so currentIndex is
                // forced to 0 whatever index the intent gave.
                ImageData data = new ImageData(imgUrl,0);
                data.setAvatar(true);
                imageList.add(data);
                imageCount = 1;
                currentIndex=0;
                setupPager();
                setLoadState(LoadState.SUCCESS);

            } else {
                // Reached when only imageMode is set and no list came in. finish() does not return
                // here, so the navigation-bar and "laser" steps below still run.
                Toast.makeText(context, "tid is null", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            // A passed list shows the rating panel only in "rate" mode; other modes go straight to
            // the pager.
            fillRateInfo();
            setupPager();
            setLoadState(LoadState.SUCCESS);
        }

        if (DeviceUtils.hasNavigationBar(this)) {
            StatusBarUtils.setNavigationBarColor(this, 0);
        }

        // This runs after setLoadState, so the SUCCESS branch above does not re-show the save
        // button in "laser" mode.
        if ("laser".equals(imageMode)) {
            saveText.setVisibility(View.GONE);
            pageIndexText.setVisibility(View.GONE);
        }

    }

    final void loadAlbumData() {
        reportPageStay();
        // Any unfinished earlier request is cancelled first, so retries never leave two album
        // loads running.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("from", "album");
        // aid is optional; without it the request carries only tid and the fixed "album" source.
        if (!TextUtils.isEmpty(aid)) {
            params.put("aid", aid);
        }
        loadTask = new NetConnectTask(this, loadListener, jsonParser, UrlConstants.ALBUM_URL, params);
        loadTask.start();
    }

    private void fillRateInfo() {
        // Every value comes from intent extras. Missing numbers default to 0, so a missing time
        // formats as the epoch date.
        if ("rate".equals(imageMode)) {
            rateLayout.setVisibility(View.VISIBLE);
            String estimate = getIntent().getStringExtra("estimate");
            String iconUrl = getIntent().getStringExtra("icon");
            int rate = getIntent().getIntExtra("rate", 0);
            long time = getIntent().getLongExtra("time", 0);
            String nick = getIntent().getStringExtra("nick");
            int level = getIntent().getIntExtra("memberLever", 0);

            ImageLoader.getInstance().displayImage(iconUrl, avatarView, ImageOptions.AVATAR_OPTIONS);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String date = formatter.format(time);

            if (null == nick) {
                nick = "";
            }
            // Masks the nickname to its first and last characters, e.g. "Alice" becomes "A***e"
            // and "A" becomes "A***". Null or empty stays empty.
            if (!TextUtils.isEmpty(nick)) {
                char[] chars = nick.toCharArray();
                if (chars.length > 0) {
                    nick = chars[0] + "***";
                }
                if (chars.length > 1) {
                    nick = nick + chars[chars.length - 1];
                }
            }
            nameText.setText(nick);
            dateText.setText(date);
            estimateText.setText(estimate);
            // Rates above 5 are capped to fit the five stars. With rate 3, stars 0–2 get the first
            // resource and stars 3–4 the second; a rate of 0 or less fills none.
            if (rate > 5) {
                rate = 5;
            }
            for (int i = 0; i < starViews.length; i++) {
                if (i < rate) {
                    starViews[i].setImageResource(2131165272);
                } else {
                    starViews[i].setImageResource(2131165273);
                }
            }
            // Only levels 1 to 3 set an icon; any other value leaves the layout's default image.
            if (level == 3) {
                levelIcon.setImageResource(2131165269);
            } else if (level == 2) {
                levelIcon.setImageResource(2131165271);
            } else if (level == 1) {
                levelIcon.setImageResource(2131165270);
            }
        }
    }

    /**
     * viewList and itemList are built in step with imageList, so one index refers to the same
     * image in all three. The pager, adapter and page listener depend on that.
     */
    final void setupPager() {
        ImageItemView itemView;
        for (int i = 0; i < imageCount; i++) {
            itemView = new ImageItemView(context, saveText, itemCallback);
            View view = itemView.getView();
            viewList.add(view);
            itemList.add(itemView);
        }

        pagerAdapter = new AlbumPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // setCurrentItem may not call the page listener for the first page, so the first bind is
        // done directly.
        viewPager.setCurrentItem(currentIndex);
        updateCurrentPage(currentIndex);
    }


    /**
     * Shows the one-based page text, makes position current, then loads that page and its
     * neighbours. For position 2 of 5 it shows "3/5", binds pages 2, 3 and 1, and releases pages 0
     * and 4.
     */
    final void updateCurrentPage(int position) {
        VLog.d("AlbumActivity", "mCurrentIndex " + currentIndex + " size " + imageList.size());
        int pageNum = position + 1;
        String pageInfo = String.valueOf(pageNum) + "/"
                + String.valueOf(imageCount);
        pageIndexText.setText(pageInfo);
        // currentIndex must be set before the bind calls, because bindImageItem records
        // currentImageUrl only for the index equal to currentIndex.
        currentIndex = position;
        // An out-of-range position falls back to the first page; pageNum then serves as the next
        // page's index (1).
        if (currentIndex < 0 || currentIndex >= itemList.size()) {
            currentIndex = 0;
            position = 0;
            pageNum = 1;
        }

        bindImageItem(position);
        // pageNum equals position + 1 here, so this binds the page after the current one.
        bindImageItem(pageNum);
        bindImageItem(position - 1);

        // release every page outside the current one and its two neighbours
        if (itemList != null && !itemList.isEmpty()) {
            for (int i = 0, size = itemList.size(); i < size; i++) {
                // Pages more than one step from the current one are released, so at most three
                // pages hold loaded images.
                if (i > position + 1 || i < position - 1) {
                    if (i < size) {
                        ((ImageBrowseItem) itemList.get(i)).release();
                    }
                }
            }
        }

    }

    private void bindImageItem(int index) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // Out-of-range indices are ignored, so edge calls such as position - 1 on the first page
        // or pageNum on the last page do nothing.
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        ImageData data = (ImageData) imageList.get(index);
        if (index == currentIndex) {
            currentImageUrl = data.getImageUrl();
        }
        ImageItemView item = (ImageItemView) itemList.get(index);
        item.setImageSize(data.getImageSize());
        item.setImageUrl(data.getImageUrl());
        // Copies every image setting onto the item before loadImage, so a page that was released
        // earlier reloads with full data.
        item.isAvatar = data.isAvatar();
        item.setOverlayList(data.getImageOverlayList());
        item.loadImage();
    }

    /**
     * Each helper gets the activity, so callbacks from the request, the items and the pager can
     * reach its fields and methods.
     */
    private NetConnectTask.ResultListener loadListener = new AlbumLoadListener(this);
    private ItemCallback itemCallback = new AlbumItemCallback(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeHandler(this);
    Context context;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headerview_back_img:
                finish();
                break;
            case R.id.header_text_btn:
                // Saving does not start here; it waits for the result of the write-storage
                // permission request (request code 2).
                permissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 2);
                break;
            case R.id.retry_network_btn:
                // The loading state is shown first and the reload is posted to the view's queue,
                // so it runs after this click has been handled.
                setLoadState(LoadState.LOADING);
                view.post(new ReloadRunnable(this));
                break;
            default:
        }

    }

    @Override
    public final void onImageSaved(String code, String path) {
        // Only the code "savesuccess" counts as success; any other code shows the failure toast.
        if (code.equals("savesuccess")) {
            Toast.makeText(context, 2131558977,
                    Toast.LENGTH_SHORT).show();
            // The media scanner broadcast asks the system to index the new file so other apps can
            // see it.
            Uri uri = Uri.parse("file://" + path);
            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intentBroadcast);
        } else {
            Toast.makeText(context, 2131558976,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FAILED and EMPTY look the same: both show the retry text and attach the click listener that
     * leads to a reload. SUCCESS leaves retryText alone, because LOADING has already hidden it.
     */
    protected final void setLoadState(LoadState state) {
        switch (state) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                saveText.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                retryText.setVisibility(View.GONE);
                saveText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                break;
            case FAILED:
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                saveText.setVisibility(View.GONE);
                retryText.setVisibility(View.VISIBLE);
                retryText.setOnClickListener(this);
                break;
            case EMPTY:
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                saveText.setVisibility(View.GONE);
                retryText.setVisibility(View.VISIBLE);
                retryText.setOnClickListener(this);
                break;
            default:
                VLog.e("AlbumActivity", "I don't need this state " + state);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an album request that is still running when the screen closes.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel();
        }
    }

    @Override
    public final void showPermissionRationale(ArrayList permissionList) {
        permissionHelper.showRationaleDialog(permissionList);
    }

    @Override
    public final void onPermissionGranted() {
        permissionHelper.handlePermissionGranted();
    }

    @Override
    public final void onPermissionDenied() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The permissions array passed in is ignored; the result is always handled as being for
        // the single write-storage permission.
        permissionHelper.handleRequestResult(requestCode, permissionHelper.buildPermissionList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}), grantResults);
    }

    @Override
    public final void saveImage(int code) {
        PhotoStorage photoStorage = new PhotoStorage("\u56fe\u7247");
        String status = Environment.getExternalStorageState();
        // Saving needs mounted external storage and enough free space; either failure shows a
        // toast and stops before any download.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, 2131558400, Toast.LENGTH_SHORT).show();
            return;
        } else if (!PhotoStorage.hasEnoughSpace()) {
            Toast.makeText(context, 2131559147, Toast.LENGTH_SHORT).show();
            return;
        }

        String TAG = "AlbumActivity";
        String imageName;
        // The name is the last path segment of currentImageUrl, e.g. ".../b/c.png" gives "c.png".
        // A whole URL without a separator is used as is.
        int index = currentImageUrl.lastIndexOf(File.separator);
        try {
            if (index < 0) {
                imageName = currentImageUrl;
            } else {
                imageName = currentImageUrl.substring(index + 1, currentImageUrl.length());
            }
            // A name without a jpg, png or gif ending is replaced by the URL's hash code plus
            // ".jpg", with the minus sign removed, e.g. -12345 gives "12345.jpg".
            if (!imageName.endsWith("jpg") && !imageName.endsWith("png") && !imageName.endsWith("gif")) {
                imageName = String.valueOf(currentImageUrl.hashCode()) + ".jpg";
                imageName = imageName.replaceAll("-", "");
            }

            // An image already stored under that name is not downloaded again.
            if (photoStorage.exists(imageName)) {
                Toast.makeText(context, 2131558975, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception exception) {
            VLog.e(TAG, "get img name error");
            exception.printStackTrace();
            // If deriving the name throws, a fixed name is used and the save goes ahead.
            imageName = "vivo_space.jpg";
        }
        VLog.d(TAG, "imageName " + imageName);
        SaveImageTask task = new SaveImageTask(photoStorage, imageName, currentImageUrl, this);
        if (!task.isCancelled()) {
            TaskExecutor.execute(task);
        }
    }

}
