/*
 * Runs a media picker screen: once storage permission is settled, it queries MediaStore through
 * loaders, groups the rows into albums (buckets) and shows the chosen album in a multi-select
 * grid. Control runs from onCreate to init, then through the permission callbacks to initViews,
 * which starts the album loader; its result rebuilds buckets and calls selectBucket(0), which
 * starts the preview loader that fills the grid. The grid's selection, bucketId, photoFile and the
 * buckets list are shared by the loader callbacks, click handlers and activity results. Taps lead
 * to a detail screen, a video confirm or editor screen, or the camera, and confirmed picks go back
 * to the caller through setResult.
 */
package com.vivo.space.ui.imagepick;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.ui.FastClickUtils;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.component.mediaupload.UploadRestrict;
import com.vivo.space.component.mediaupload.data.ImageSelectionConfig;
import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.CameraHelper;
import com.vivo.space.web.widget.mutiselection.MultiSelectAble;
import com.vivo.space.widget.multiselect.MultiSelectUtils;
import com.vivo.space.widget.multiselect.MultiSelectionGridView;
import exit.ExitEvent;
import image.ImageLoadHelper;
import logging.DebugLogger;
import media.MimeUtils;
import mediaquery.MediaQueryBuilder;
import orientation.OrientationHelper;
import permission.PermissionChecker;
import permission.PermissionHelper;
import com.vivo.space.lib.sp.SettingPreferences;
import app.stats.VivoDataReportUtils;
import device.DeviceUtils;
import app.device.StatusBarUtils;
import selection.SelectionInfo;
import selection.SelectionLimitListener;
import selection.SelectionListener;
import storage.StorageUtils;
import suggest.SuggestEvent;
import com.vivo.space.lib.widget.SpaceToast;
import toast.ToastHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a router path so it can be opened by path; it implements the loader, selection,
 * click, touch-mask and permission callbacks, so this one instance receives all of them.
 */
@Route(path = "/app/image_pick_activity")
public class ImagePickActivity extends AppBaseActivity implements LoaderManager.LoaderCallbacks, SelectionLimitListener, SelectionListener, AdapterView.OnItemClickListener, View.OnClickListener, MediaCursorAdapter.ItemSelectListener, EatTouchEventView.TouchListener, PermissionHelper.PermissionResultListener {
    public static final int NO_LOADER_ID = 0;
    /**
     * Loader ids for the album list, the media of the chosen album, and a lookup of a captured
     * photo by display name; onCreateLoader and onLoadFinished branch on these values.
     */
    private static final int ALBUM_LOADER_ID = 0x00;
    private static final int PREVIEW_LOADER_ID = 0x01;
    private static final int DISPLAY_NAME_LOADER_ID = 0x02;
    /**
     * Request code used for every storage permission request and checked in the permission
     * callbacks.
     */
    private static final int STORAGE_REQ_CODE = 2;
    private MediaObserver mediaObserver;
    /**
     * Maximum number of picks given to the grid. It stays -1 when the intent has no extras, and
     * becomes 0 when extras exist without image_count, because Bundle.getInt defaults to 0.
     */
    private int selectionLimit = -1;
    private PickerAdapter folderAdapter;
    private MediaCursorAdapter adapter;
    /**
     * Preselected media from the intent; applied to the grid once after the first preview load,
     * then cleared and set to null.
     */
    private ArrayList<LocalMedia> pickedMedia;
    /**
     * Albums shown in the folder panel and rebuilt on each album load; index 0 is always the
     * aggregate entry with bucketId -1.
     */
    private ArrayList<Bucket> buckets;
    private MediaQueryBuilder queryBuilder;
    /**
     * Multi-select grid found in initViews; it holds the selection state that the click handlers,
     * results and camera limit check read.
     */
    MultiSelectionGridView gridView;
    private ListView folderListView;
    private TextView folderNameText;
    private SpaceTextView permissionButton;
    private TextView doneText;
    private View permissionView;
    private ImageSelectionConfig selectionConfig;
    private IntentFilter mediaFilter;
    /**
     * Target file of the last camera capture; saved across recreation and read by the photo result
     * and by MediaObserver.
     */
    private File photoFile;

    /**
     * Album currently shown; -1 means all media, which also makes the grid show the camera tile.
     */
    private long bucketId = 0;
    /**
     * Storage availability, set in initViews and by mediaStateReceiver; in initViews it decides
     * whether the first album load starts.
     */
    private boolean mediaMounted = true;
    private boolean fromWebView = false;
    /**
     * Taken from the selection config and passed to the grid and the detail screen.
     */
    private boolean needFilter = false;
    private String startSource;
    /**
     * Passed on to the share-moment confirm screen.
     */
    private String firstVideoPath;
    /**
     * Map passed to and from the detail screen under the orgin_image key and returned to the
     * caller on final confirm.
     */
    HashMap<Integer, Boolean> originImages;
    int imageSelectId;

    private EatTouchEventView touchMask;
    private SpaceVToolbar toolbar;
    private SpaceVButton confirmButton;
    private ImagePickActivity activity;
    private View mountWarningView;
    /**
     * Copied from the selection config's type in onCreate; the value 2 together with startSource
     * selects the single-video flows.
     */
    int pickType;
    private long commentSpuid;
    private CameraHelper cameraHelper;
    private PermissionHelper permissionHelper;
    /**
     * Obtained in initViews and recycled in onDestroy.
     */
    VelocityTracker velocityTracker = null;

    /**
     * Used below Android Q. onLoadFinished reads each row as one bucket with its newest
     * modification time, a cover id and a file count, so the aliases date_modifed, cover_id and
     * COUNT must match the names read back there.
     */
    private static final String[] ALBUM_PROJECTION = {
            "MAX(date_modified) AS date_modifed",
            MediaStore.Files.FileColumns._ID + " AS cover_id",
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            "COUNT(" + MediaStore.Files.FileColumns._ID + ") AS COUNT",
            MediaStore.Files.FileColumns.MIME_TYPE};

    /**
     * Used on Android Q and later: plain per-file columns that onLoadFinished groups into buckets
     * in Java.
     */
    private static final String[] MEDIA_PROJECTION = {
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE};
    /**
     * Limits the album query on Android Q and later to rows whose media_type is image.
     */
    private static final String[] SELECTION_ARGS = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
    /**
     * Set when the album loader is created; onLoadFinished reports the elapsed time.
     */
    private long loadStartTime;
    /**
     * When true, onResume clears it and runs init once more.
     */
    boolean needReinit = false;

    /**
     * Builds the screen after storage access is settled: wires the grid, toolbar and folder panel,
     * registers the media observer and the mount receiver, and starts the album loader only when
     * storage is mounted.
     */
    private void initViews() {
        velocityTracker = VelocityTracker.obtain();
        gridView = findViewById(R.id.gridView);
        gridView.setNeedFilter(needFilter);
        mountWarningView = findViewById(R.id.mount_warning);
        if (!TextUtils.isEmpty(startSource)) {
            gridView.setSourceInfo(pickType, startSource);
        }
        gridView.setOnScrollListener(new GridScrollListener());
        gridView.setOnTouchListener(new GridTouchListener(this));
        toolbar = findViewById(R.id.toolbar);

        confirmButton = findViewById(R.id.confirm_checkbox);
        confirmButton.setFollowSystemColor(true);
        toolbar.setNavigationClickListener(v -> finish());
        // Type 0 gets the picture-only title; any other type gets the picture-or-video title.
        boolean isPhotoPick = selectionConfig.getType() == 0;

        // The two single-video sources get a video title and no confirm click listener; only the
        // else branch wires ConfirmClickListener.
        if (pickType == 2 && TextUtils.equals(startSource, "product_comment")) {
            toolbar.setTitleText(getString(R.string.space_forum_select_video));
            VivoDataReportUtils.reportEvent(1, "127|001|02|077", null);
        } else if (pickType == 2 && TextUtils.equals(startSource, "share_moment_type")) {
            toolbar.setTitleText(getString(R.string.space_forum_select_video));
        } else {
            toolbar.setTitleText(getString(isPhotoPick ? R.string.space_forum_select_pic : R.string.space_forum_select_pic_video));
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }

        folderListView = findViewById(R.id.folder_list);
        touchMask = findViewById(R.id.select_folder_touch_mask);
        touchMask.setTouchListener(this);
        folderNameText = findViewById(R.id.folder_name);
        doneText = findViewById(R.id.did_select);
        folderListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        folderListView.setItemsCanFocus(false);
        folderListView.setOnItemClickListener(this);

        // These same two sources hide the title row, so the album switcher is never wired for
        // them.
        if (pickType == 2
                && (TextUtils.equals(startSource, "product_comment")
                || TextUtils.equals(startSource, "share_moment_type"))) {
            RelativeLayout rl = findViewById(R.id.rl_tool_title);
            rl.setVisibility(View.GONE);
        } else {
            findViewById(R.id.switch_album).setOnClickListener(this);
        }

        doneText.setOnClickListener(this);
        // Done stays hidden until onSelectionChanged reports at least one pick.
        doneText.setVisibility(View.GONE);
        // Runs after the grid is found, because updateColumnCount does nothing while gridView is
        // null.
        updateColumnCount();
        //监听媒体数据库变化
        mediaObserver = new MediaObserver(new Handler());
        // notifyForDescendants is true, so a change under any image row triggers
        // MediaObserver.onChange, which reloads the albums.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        // 检测判断媒体储存可用性
        if (StorageUtils.isSdCardMounted()) {
            mediaMounted = true;
            mountWarningView.setVisibility(View.GONE);
        } else {
            mediaMounted = false;
            mountWarningView.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
        }
        // Forum comment picks and share-moment video picks hide the confirm button; their picks
        // leave through other screens reached from item taps.
        boolean isForumCommentChose = pickType == 1 && TextUtils.equals(startSource, "forum_comment");
        boolean isSuggestChoose = pickType == 2 && TextUtils.equals(startSource, "share_moment_type");
        if (isForumCommentChose || isSuggestChoose) {
            confirmButton.setVisibility(View.GONE);
        }
        //注册媒体状态的变化监听
        mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry file: URIs, so this scheme is needed for the filter to match
        // them.
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaStateReceiver, mediaFilter);

        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.upgradelibrary.R.color.white), this);

        // restartLoader discards any earlier loader with this id, so a later run of initViews
        // reloads instead of reusing an old result.
        if (mediaMounted) {
            getLoaderManager().restartLoader(ALBUM_LOADER_ID, null, this);
        }
        // Refreshes startSource from the intent after the checks above have used the value read in
        // onCreate.
        Intent intent = getIntent();
        if (intent != null) {
            startSource = intent.getStringExtra("com.vivo.space.ikey.start_source");
        }
    }

    /**
     * Re-reads storage access after a rationale or retry. Access counts as fully denied only when
     * every listed permission is denied and, on Android 14 and later, user-selected media access
     * is denied too. In that case the helper's dialog is shown and the activity finishes if
     * showPermissionDialog returns false; otherwise initViews runs. getStoragePermissions never
     * returns an empty list, so the outer check always passes.
     */
    private void checkStoragePermission() {
        ArrayList<String> perms = getStoragePermissions();
        if (!perms.isEmpty()) {
            int deniedCount = 0;
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    deniedCount++;
                }
            }

            boolean isAllDenied;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                //Android 14 升级
                isAllDenied = (deniedCount == perms.size()) &&
                        (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED);
            } else {
                //Android 14以下
                isAllDenied = deniedCount == perms.size();
            }
            if (isAllDenied) {
                if (!permissionHelper.showPermissionDialog(perms, true, STORAGE_REQ_CODE)) {
                    finish();
                }
            } else {
                initViews();
            }
        }
    }

    /**
     * Both branches add at least one entry: two media permissions on Android 13 and later,
     * otherwise write storage alone.
     */
    static ArrayList<String> getStoragePermissions() {
        final ArrayList<String> permission = new ArrayList<>();
        //Android 13 只申请图片和视频读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission.add(Manifest.permission.READ_MEDIA_IMAGES);
            permission.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            //以下申请写入权限（含读取权限）
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permission;
    }

    /**
     * Switches the grid to the album at position: stores its id, restarts the preview loader with
     * that id under MediaStore's bucket_id column name, which onCreateLoader reads back, and
     * updates the folder label. The check mark moves 50 ms later through highlightBucket.
     */
    private void selectBucket(int position) {
        bucketId = ((Bucket) folderAdapter.getItem(position)).bucketId;
        Bundle args = new Bundle();
        args.putLong(MediaStore.Files.FileColumns.BUCKET_ID, bucketId);

        getLoaderManager().restartLoader(PREVIEW_LOADER_ID, args, this);
        folderNameText.setText(((Bucket) folderAdapter.getItem(position)).bucketName);

        folderListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                highlightBucket(ImagePickActivity.this, position);
            }
        }, 50);
    }

    /**
     * Clears every selected flag, marks only position and refreshes the folder list; it returns
     * early when no album load has built buckets yet. position must be a valid index.
     */
    static void highlightBucket(ImagePickActivity thiz, int position) {
        ArrayList<Bucket> buckets = thiz.buckets;
        if (buckets == null) return;
        for (int i = 0; i < buckets.size(); i++) {
            buckets.get(i).selected = false;
        }
        buckets.get(position).selected = true;
        thiz.folderAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail screen with request code 0. The tapped item goes alone in
     * image_selected_id, while iter is drained into picked_image, and a null iter sends an empty
     * list. The detail screen also gets the current album, limit, flags and config, and
     * onActivityResult handles what it returns.
     */
    private void openImageDetail(LocalMedia localMedia, boolean preview, Iterator<LocalMedia> iter) {
        ArrayList<LocalMedia> vals = new ArrayList<>();
        vals.add(localMedia);

        ArrayList<LocalMedia> mediaIDs = new ArrayList<>();
        if (iter != null) {
            while (iter.hasNext()) {
                LocalMedia selectedMedia = iter.next();
                mediaIDs.add(selectedMedia);
            }
        }

        Intent intent = new Intent();
        intent.setClass(ImagePickActivity.this, ImageDetailActivity.class);
        intent.putExtra("image_selected_id", vals);
        intent.putExtra("bucket_id", bucketId);
        intent.putExtra("source", startSource);
        intent.putExtra("need_filter", needFilter);
        intent.putExtra("picked_image", mediaIDs);
        intent.putExtra("selection_limit", selectionLimit);
        intent.putExtra("orgin_image", originImages);
        intent.putExtra("from_reply", getIntent().getBooleanExtra("from_reply", false));
        intent.putExtra("is_from_webview", fromWebView);
        intent.putExtra("image_select_config", selectionConfig);
        intent.putExtra("is_from_forum_comment", "forum_comment".equals(startSource));

        // The preview extra is added only when requested; otherwise the intent carries no preview
        // key.
        if (preview) {
            intent.putExtra("preview", true);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Either shows the folder panel with an enter animation, disables the grid and raises the
     * touch mask, or reverses all three with the exit animation; any visibility other than GONE or
     * VISIBLE leaves everything unchanged.
     */
    private void toggleFolderList() {
        if (folderListView.getVisibility() == View.GONE) {
            folderListView.setVisibility(View.VISIBLE);
            folderListView.startAnimation(AnimationUtils.loadAnimation(ImagePickActivity.this, R.anim.forum_image_folder_enter));
            gridView.setEnabled(false);
            touchMask.setVisibility(View.VISIBLE);
        } else if (folderListView.getVisibility() == View.VISIBLE) {
            folderListView.startAnimation(AnimationUtils.loadAnimation(ImagePickActivity.this, R.anim.forum_image_folder_exit));
            folderListView.setVisibility(View.GONE);
            touchMask.setVisibility(View.GONE);
            gridView.setEnabled(true);
        }
    }

    /**
     * 更新GridView中列数
     */
    private void updateColumnCount() {
        // onConfigurationChanged can arrive before initViews has found the grid.
        if (gridView == null) {
            return;
        }
        // Fold screens get 5 columns, pads 8, and all other screens 3.
        ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getScreenType(activity);
        int colNum;
        switch (screenType) {
            case Fold:
                colNum = 5;
                break;
            case Pad:
                colNum = 8;
                break;
            default:
                colNum = 3;
        }
        gridView.setNumColumns(colNum);
        // Screen width minus the padding and one grid spacing is split with integer division; for
        // example, a 1080 px screen with 40 px taken by the two dimensions gives 1040 / 3 = 346 px
        // per column, and the remainder is dropped.
        int availableWidth = AppInfoUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.vivospace_forum_padding)
                - getResources().getDimensionPixelSize(R.dimen.vivospace_forum_grid_spacing);
        gridView.setColumnWidth(availableWidth / colNum);
    }

    /**
     * Entry into the permission flow from onCreate and onResume. With every storage permission
     * granted, the helper is notified directly; its listener is this activity, set in onCreate.
     * Otherwise a request is made, and initViews runs at once only when no request was issued.
     */
    private void init() {
        final ArrayList<String> storagePermissions = getStoragePermissions();
        int grantedCount = 0;
        for (String perm : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            }
        }
        if (grantedCount == storagePermissions.size()) {
            permissionHelper.notifyGranted(storagePermissions, STORAGE_REQ_CODE);
        } else if (!requestStoragePermission()) {
            initViews();
        }
    }

    /**
     * 申请存储权限
     *
     * @return 是否已发起申请
     */
    public boolean requestStoragePermission() {
        // Android 13 and later asks for both media permissions, and M through 12 asks for write
        // storage; below M there are no runtime permissions, so false lets init build the screen
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //获取权限列表
            final ArrayList<String> permissions = getStoragePermissions();
            //申请权限
            permissionHelper.requestPermissions(permissions.toArray(new String[permissions.size()]), STORAGE_REQ_CODE);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_REQ_CODE, null);
            return true;
        }
        return false;
    }

    /**
     * Runs before onCreate: large screens unlock orientation, and other devices pass mode 5 to
     * OrientationHelper.setOrientation.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (DeviceUtils.isLargeScreen(base)) {
            OrientationHelper.unlockOrientation(this);
        } else {
            OrientationHelper.setOrientation(this, 5);
        }
    }

    /**
     * Handles four cases: the detail screen (code 0) returning picks or a final confirm, a
     * captured photo (9527), and the product-comment camera screen (9528).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册照片多选
        if (requestCode == 0 && resultCode == Activity.RESULT_OK
                && data != null) {
            ArrayList<LocalMedia> imageIds = (ArrayList<LocalMedia>) data.getSerializableExtra("picked_image");
            gridView.setSelectedItems(imageIds.iterator());
            originImages = (HashMap<Integer, Boolean>) data.getSerializableExtra("orgin_image");
        } else if (requestCode == 0 && resultCode == 5
                && data != null) {//相册视频选择确定
            ArrayList<LocalMedia> media = (ArrayList<LocalMedia>) data.getSerializableExtra("picked_image");
            ArrayList<Integer> mediaIds = LocalMedia.toIdList(media);
            Intent result = new Intent();
            result.putIntegerArrayListExtra("com.vivo.space.ikey.picked_image", mediaIds);
            result.putExtra("com.vivo.space.ikey.pick_media_info", media);
            result.putExtra("image_selete_id", imageSelectId);
            result.putExtra("com.vivo.space.ikey.picked_image_orgin", data.getSerializableExtra("orgin_image"));
            setResult(Activity.RESULT_OK, result);
            finish();
            //拍照
        } else if (9527 == requestCode) {
            if (photoFile != null && photoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, photoFile.getName());
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                }
                Uri uri = getContentResolver().insert(MediaQueryBuilder.QUERY_URI, values);
                try {
                    // The new id is the last path segment of the inserted Uri. A null Uri or a
                    // non-numeric segment throws into the catch, which only logs, so the selection
                    // stays unchanged.
                    int imageId = Integer.parseInt(uri.getLastPathSegment());
                    ArrayList<LocalMedia> mediaArrayList = new ArrayList<>();
                    Iterator<LocalMedia> iterator = gridView.getSelectedItems();
                    while (iterator.hasNext()) {
                        LocalMedia localMedia = iterator.next();
                        mediaArrayList.add(localMedia);
                    }
                    LocalMedia localMedia = new LocalMedia(imageId, 1);
                    localMedia.setPath(photoFile.getAbsolutePath());
                    localMedia.setDisplayName(photoFile.getName());
                    mediaArrayList.add(localMedia);

                    // The selection is applied before the detail screen opens, so the grid already
                    // includes the photo when the user comes back.
                    gridView.setSelectedItems(mediaArrayList.iterator());
                    openImageDetail(localMedia, true, mediaArrayList.iterator());
                } catch (Exception e) {
                    DebugLogger.e("ImagePickActivity", "ex", e);
                }
            }
        } else if (9528 == requestCode && TextUtils.equals("product_comment", startSource)) {
            Bundle args = new Bundle();
            args.putLong(MediaStore.Files.FileColumns.BUCKET_ID, bucketId);
            LoaderManager loaderManager = getLoaderManager();
            if (loaderManager != null) {
                loaderManager.restartLoader(PREVIEW_LOADER_ID, args, this);
            }
        }
    }

    /**
     * switch_album toggles the folder panel; did_select opens detail in preview mode with a
     * placeholder item plus every current pick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_album:
                toggleFolderList();
                break;
            case R.id.did_select:
                openImageDetail(LocalMedia.PLACEHOLDER, true, gridView.getSelectedItems());
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes columns when a handled configuration change, such as a resize, arrives without
     * recreating the activity.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColumnCount();
    }

    /**
     * Reads the launch extras, builds the query builder from the selection config and starts the
     * permission flow; the grid itself is built later in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        cameraHelper = new CameraHelper(this);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the subscribed events either finish the screen
        // (ExitEvent) or return a video path (SuggestEvent).
        EventBus.getDefault().register(this);

        this.activity = this;
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setResultListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startSource = getIntent().getExtras().getString("com.vivo.space.ikey.start_source");
            firstVideoPath = getIntent().getExtras().getString("first_video_path");
            selectionLimit = getIntent().getExtras().getInt("image_count");
            fromWebView = getIntent().getExtras().getBoolean("isFromWebView", false);
            Serializable selectionConfig = getIntent().getExtras().getSerializable("image_select_config");
            imageSelectId = getIntent().getExtras().getInt("image_selete_id");
            commentSpuid = getIntent().getExtras().getLong("com.vivo.space.ikey.COMMENT_SPUID");
            // needFilter and pickType come only from a supplied config; without one they stay
            // false and 0.
            if (selectionConfig != null) {
                ImageSelectionConfig config = (ImageSelectionConfig) selectionConfig;
                this.selectionConfig = config;
                needFilter = config.isFilter();
                pickType = config.getType();
            }
        } else {
            selectionLimit = -1;
        }

        // The default config keeps selectionConfig non-null for the query builder and for every
        // getType check.
        if (this.selectionConfig == null) {
            this.selectionConfig = new ImageSelectionConfig();
        }

        this.queryBuilder = new MediaQueryBuilder(this.selectionConfig);
        if (getIntent().getSerializableExtra("orgin_image") != null) {
            originImages = (HashMap<Integer, Boolean>) getIntent().getSerializableExtra("orgin_image");
        }
        // May be null; onLoadFinished checks it before use.
        pickedMedia = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("picked_image");

        setContentView(R.layout.forum_activity_pick_image);
        permissionView = findViewById(R.id.permission_view);
        permissionButton = findViewById(R.id.permission_button);
        init();
    }

    /**
     * Builds one of three CursorLoaders by id; any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 相册列表
        if (id == ALBUM_LOADER_ID) {
            loadStartTime = System.currentTimeMillis();
            String allCondition = queryBuilder.buildSelection(queryBuilder.getMediaCondition(), true, 0L, false);
            DebugLogger.d("ImagePickActivity", "onCreateLoader and allCondition " + allCondition
                    + " and selectArgs = " + queryBuilder.buildSelectionArgs(0L, true));
            // Below Q the aggregate projection and the builder's selection are used. From Q on,
            // the query selects every image row by media_type, and grouping happens in
            // onLoadFinished. Rows are sorted by _display_name.
            boolean aboveQ = AppInfoUtils.getSdkInt() >= Build.VERSION_CODES.Q;
            return new CursorLoader(this, MediaQueryBuilder.QUERY_URI, !aboveQ ? ALBUM_PROJECTION : MEDIA_PROJECTION,
                    aboveQ ? "media_type=?" : allCondition,
                    !aboveQ ? queryBuilder.buildSelectionArgs(0L, true) : SELECTION_ARGS, "_display_name");
        }
        // 相册内媒体
        if (id == PREVIEW_LOADER_ID) {
            // Reads the id that selectBucket stored; -1, the all-media album, is passed on to the
            // builder like any other id.
            long selectedBucketId = args.getLong("bucket_id");
            boolean isProductComment = pickType == 2 && TextUtils.equals(startSource, "product_comment");
            String selection;
            // Below Android M, product-comment video picks filter by duration in the query. The
            // format yields 3000 <= duration and duration < 16000, so only clips from 3 s up to
            // under 16 s appear. A tip toast shows once, guarded by a preference flag that is
            // cleared after the first showing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isProductComment) {
                selection = queryBuilder.buildSelection(String.format(Locale.CHINA, "%d <%s duration and duration < %d",
                        3000L, "=", 16000L), false, selectedBucketId, true);
                if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.VERSION_UNDER_SIX_TOAST_ONCE", true)) {
                    ToastHelper.getInstance();
                    SpaceToast.makeText(BaseApplication.getAppContext(), R.string.space_forum_video_low_version_tip, Toast.LENGTH_SHORT).show();
                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.VERSION_UNDER_SIX_TOAST_ONCE", false);
                }
            } else {
                selection = queryBuilder.buildSelection(queryBuilder.getMediaCondition(), false, selectedBucketId, false);
            }
            // Newest first.
            return new CursorLoader(this, MediaQueryBuilder.QUERY_URI, MediaQueryBuilder.PROJECTION, selection,
                    queryBuilder.buildSelectionArgs(selectedBucketId, false), "date_modified DESC");
        }
        // 按文件名查询拍照图片
        if (id == DISPLAY_NAME_LOADER_ID) {
            // Finds the captured photo by file name; MediaObserver restarts this loader when
            // photoFile is set.
            String displayName = args.getString("key_display_name");
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaQueryBuilder.PROJECTION,
                    "_display_name = ?", new String[]{displayName}, "date_modified DESC");
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer, receiver and tracker are created together in initViews, so a non-null
        // observer means all three exist; if initViews never ran, none of them is touched.
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
            unregisterReceiver(mediaStateReceiver);
            velocityTracker.recycle();
        }
        EventBus.getDefault().unregister(this);
        if (cameraHelper != null) {
            cameraHelper.release();
        }
    }

    /**
     * Handles taps from both the grid and the folder list; rapid repeat taps are dropped first.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (FastClickUtils.isFastClick()) return;
        if (parent == gridView) {
            LocalMedia localMedia = adapter.getMedia(position);
            // Whole seconds, truncated; for example, a 15 900 ms clip counts as 15 s.
            int videoSecond = localMedia.getDuration() / 1000;
            // Product-comment flow: the media is tagged with the spu id, the comment mark and the
            // select id, then routed by duration.
            if (2 == pickType && TextUtils.equals(startSource, "product_comment")) {
                VivoDataReportUtils.reportEvent(2, "127|003|01|077", null);
                localMedia.setSpuId(commentSpuid);
                localMedia.markForComment();
                localMedia.setImageSelectId(imageSelectId);
                // Clips from the minimum up to below getVideoLimitMaxTimeMinute() are accepted.
                // Those that are also below getVideoLimitMaxTimeSecond() go to the confirm screen
                // with source 1, and the rest go to the editor. Anything outside the outer range
                // shows the limit tip.
                if (videoSecond >= UploadRestrict.getVideoLimitMinTimeSecond() && videoSecond < UploadRestrict.getVideoLimitMaxTimeMinute()) {
                    if (videoSecond >= UploadRestrict.getVideoLimitMinTimeSecond() && videoSecond < UploadRestrict.getVideoLimitMaxTimeSecond()) {
                        Intent i1 = new Intent();
                        i1.setClass(ImagePickActivity.this, VideoConfirmActivity.class);
                        i1.putExtra("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "1");
                        i1.putExtra("com.vivo.space.ikey.VIDEO", localMedia);
                        startActivity(i1);
                        return;
                    }
                    //超过可直接上传的时长，跳转视频编辑
                    Intent i = new Intent();
                    i.setClass(ImagePickActivity.this, VideoEditorActivity.class);
                    i.putExtra("com.vivo.space.ikey.VIDEO", localMedia);
                    startActivity(i);
                    return;
                }

                MultiSelectUtils.showVideoLimitTip(this, localMedia.getMimeType(), fromWebView, localMedia.getSize(), localMedia.getPath(), localMedia.getDuration());
                return;
            } else if (2 == pickType && TextUtils.equals(startSource, "share_moment_type")) {
                String type = localMedia.getMimeType();
                boolean illegal = MultiSelectUtils.isVideoIllegal(this, localMedia.getSize(), type, localMedia.getPath());
                if (illegal) {
                    return;
                }
                Intent i = new Intent();
                i.setClass(ImagePickActivity.this, VideoConfirmActivity.class);
                i.putExtra("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "4");
                i.putExtra("first_video_path", firstVideoPath);
                i.putExtra("com.vivo.space.ikey.VIDEO", localMedia);
                ImagePickActivity.this.startActivity(i);
            } else {
                // Every other flow opens detail for the tapped item together with the current
                // picks.
                openImageDetail(localMedia, false, gridView.getSelectedItems());
            }
        } else if (parent == folderListView) {
            selectBucket(position);
            v.post(new Runnable() {
                @Override
                public void run() {
                    toggleFolderList();
                }
            });
        }
    }

    /**
     * Back first closes an open folder panel, without animation, and consumes the key; otherwise
     * the default back handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (folderListView != null && folderListView.getVisibility() == View.VISIBLE) {
                folderListView.setVisibility(View.GONE);
                touchMask.setVisibility(View.GONE);
                gridView.setEnabled(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor) object;
        // Null cursors are ignored.
        if (null == cursor) {
            return;
        }
        int loaderId = loader.getId();
        if (loaderId == PREVIEW_LOADER_ID) {
            // The first preview result creates the adapter and wires the grid's listeners, mode
            // and limit; later results only swap the cursor. The camera tile appears only for the
            // all-media album (bucketId -1).
            if (adapter == null) {
                adapter = new MediaCursorAdapter(this, cursor, startSource, pickType);
                adapter.setItemSelectListener(this);
                if (bucketId == -1) {
                    adapter.setShowCamera(true);
                } else {
                    adapter.setShowCamera(false);
                }
                gridView.setAdapter(adapter);
                gridView.setSelectionListener(this);
                gridView.setMode(MultiSelectAble.Mode.MULTISELECT);
                gridView.setSelectionLimit(selectionLimit, this);
                gridView.setOnItemClickListener(this);
                gridView.setFromWebView(fromWebView);
            } else {
                if (bucketId == -1) {
                    adapter.setShowCamera(true);
                } else {
                    adapter.setShowCamera(false);
                }
                adapter.changeCursor(cursor);
            }
            // Initial picks apply once; clearing and nulling them keeps later reloads from
            // restoring them over the user's changes.
            if (pickedMedia != null && !pickedMedia.isEmpty()) {
                gridView.setSelectedItems(pickedMedia.iterator());
                pickedMedia.clear();
                pickedMedia = null;
            }
        } else if (loaderId == ALBUM_LOADER_ID) {
            // Measured from loader creation in onCreateLoader.
            long loadDuration = System.currentTimeMillis() - loadStartTime;
            // Below Q each cursor row is read as one bucket.
            if (AppInfoUtils.getSdkInt() < Build.VERSION_CODES.Q) {
                if (buckets == null) {
                    buckets = new ArrayList<>();
                }
                boolean imageOnly = selectionConfig.getType() == 0;
                buckets.clear();
                Bucket all = new Bucket();
                all.bucketId = -1;
                if (2 == pickType) {
                    all.bucketName = getString(imageOnly ? R.string.space_forum_all_pic : R.string.space_forum_all_pic_or_video);
                } else {
                    all.bucketName = getString(imageOnly ? R.string.space_forum_all_pic : R.string.space_forum_all_media);
                }
                all.count = 0;
                // Below Q the aggregate entry starts selected; selectBucket(0) later sets the flag
                // in both branches anyway.
                all.selected = true;
                buckets.add(all);

                if (cursor.getCount() > 0) {
                    int maxModified = 0, maxIndex = 0;
                    String maxMimeType = "";
                    cursor.moveToFirst();
                    do {
                        Bucket bucket = new Bucket();
                        bucket.bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                        bucket.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                        bucket.count = cursor.getInt(cursor.getColumnIndex("COUNT"));
                        // Rows with a zero count are skipped and add nothing to the total.
                        if (bucket.count > 0) {
                            bucket.coverId = cursor.getInt(cursor.getColumnIndex("cover_id"));
                            int modifyTime = cursor.getInt(cursor.getColumnIndex("date_modifed"));
                            // mimeType stays null when the column is missing; PickerAdapter uses
                            // this value to choose the thumbnail collection.
                            try {
                                bucket.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                            } catch (Exception e) {
                            }
                            all.count += bucket.count;
                            // The aggregate cover and type come from the bucket with the newest
                            // modification time. For example, A (5 files, time 100) and B (3
                            // files, time 200) give all.count 8 and B's cover. The compare is
                            // strict, so a tie keeps the earlier row.
                            if (maxModified < modifyTime) {
                                maxModified = modifyTime;
                                maxMimeType = bucket.mimeType;
                                maxIndex = bucket.coverId;
                            }
                            buckets.add(bucket);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                    all.coverId = maxIndex;
                    all.mimeType = maxMimeType;
                }
            } else {
                if (buckets == null) {
                    buckets = new ArrayList<>();
                }
                boolean imageOnly = selectionConfig.getType() == 0;
                buckets.clear();
                Bucket all = new Bucket();
                all.bucketId = -1;
                if (2 == pickType) {
                    all.bucketName = getString(imageOnly ? R.string.space_forum_all_pic : R.string.space_forum_all_pic_or_video);
                } else {
                    all.bucketName = getString(imageOnly ? R.string.space_forum_all_pic : R.string.space_forum_all_media);
                }
                all.count = 0;
                buckets.add(all);

                HashMap<Long, Bucket> bucketMap = new HashMap<>();
                if (cursor.getCount() > 0) {
                    int maxModified = 0, maxIndex = 0;
                    cursor.moveToFirst();
                    do {
                        long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                        Bucket bucket;
                        if (bucketMap.get(bucketId) == null) {
                            bucket = new Bucket();
                            bucket.bucketId = bucketId;
                            bucket.count = 1;
                            bucket.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                            bucketMap.put(bucket.bucketId, bucket);
                        } else {
                            bucket = bucketMap.get(bucketId);
                            bucket.count++;
                        }
                        // Each row overwrites the cover, so a bucket's cover ends up as its last
                        // row in _display_name order.
                        bucket.coverId = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                        bucket.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                        int modifyTime = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        // The aggregate cover and type track the single newest file across all
                        // rows.
                        if (maxModified < modifyTime) {
                            maxModified = modifyTime;
                            maxIndex = bucket.coverId;
                            all.mimeType = bucket.mimeType;
                        }
                    } while (cursor.moveToNext());

                    // Buckets with empty names are dropped and left out of the total; HashMap
                    // iteration leaves the order of the albums after index 0 unspecified.
                    for (Bucket bkt : bucketMap.values()) {
                        if (bkt == null || bkt.count == 0 || TextUtils.isEmpty(bkt.bucketName)) {
                            continue;
                        }
                        all.count += bkt.count;
                        buckets.add(bkt);
                    }
                    cursor.close();
                    all.coverId = maxIndex;
                }
            }

            // The adapter is created once and reads the shared buckets list, so a reload only
            // needs to rebuild the list and select again.
            if (folderAdapter == null) {
                folderAdapter = new PickerAdapter(this);
                folderListView.setAdapter(folderAdapter);
            }
            // Every album reload, including those from MediaObserver, sends the grid back to the
            // all-media album.
            folderListView.setItemChecked(0, true);
            selectBucket(0);

            // Reports the aggregate count and the load time; the convert duration is always sent
            // as 0.
            if (ArouterLogger.isNotEmpty(buckets)) {
                int imageNum = buckets.get(0).count;
                HashMap<String, String> params = new HashMap<>();
                params.put("image_counts", String.valueOf(imageNum));
                params.put("convert_duration", "0");
                params.put("query_duration", String.valueOf(loadDuration));
                params.put("duration", String.valueOf(loadDuration));
                VivoDataReportUtils.reportEvent("00059|077", params);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Reacts to MediaStore image changes; its Handler is created in initViews on the main thread,
     * so onChange runs there.
     */
    final class MediaObserver extends ContentObserver {

        public MediaObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reloads the albums, which also resets the grid to all media; if a photo was taken,
            // it also queries that photo by file name.
            ImagePickActivity.this.getLoaderManager().restartLoader(ALBUM_LOADER_ID, null, ImagePickActivity.this);
            if (photoFile != null) {
                String fileName = photoFile.getName();
                Bundle args = new Bundle();
                args.putString("key_display_name", fileName);
                ImagePickActivity.this.getLoaderManager().restartLoader(DISPLAY_NAME_LOADER_ID, args, ImagePickActivity.this);
            }
        }
    }

    /**
     * photoFile survives recreation, so a camera result delivered to a new instance still finds
     * the file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo_file", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = (File) savedInstanceState.getSerializable("photo_file");
    }

    /**
     * Shows the permission tip and its click handler whenever PermissionChecker asks for it;
     * otherwise it hides the tip and drops the listener. needReinit makes init run once more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PermissionChecker.needShowPermissionTip(getStoragePermissions())) {
            permissionView.setVisibility(View.VISIBLE);
            permissionButton.setOnClickListener(new PermissionTipClickListener(this));
        } else {
            permissionView.setVisibility(View.GONE);
            permissionButton.setOnClickListener(null);
        }
        if (needReinit) {
            needReinit = false;
            init();
        }
    }

    /**
     * Folder-list adapter reading the activity's buckets list directly; item ids are bucket ids.
     */
    private class PickerAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        public PickerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public Object getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return buckets.get(position).bucketId;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder stored in the view's tag.
            if (v == null) {
                v = inflater.inflate(R.layout.forum_picker_item, null);
                holder = new ViewHolder();
                holder.title = v.findViewById(R.id.picker_title);
                holder.countText = v.findViewById(R.id.picker_count);
                holder.thumbnail = v.findViewById(R.id.picker_thumbnail);
                holder.checkMark = v.findViewById(R.id.check);
                v.setTag(holder);
            }
            Bucket bucket = buckets.get(position);
            holder = (ViewHolder) v.getTag();
            holder.title.setText(bucket.bucketName);
            String countName = getString(R.string.space_forum_pic_count, bucket.count);
            holder.countText.setText("(" + countName + ")");
            boolean isImage = MimeUtils.getMediaType(bucket.mimeType) == 1;
            Uri uri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String path = uri.buildUpon().appendEncodedPath(Long.toString(bucket.coverId)).build().toString();
            if (bucket.selected) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }

            ImageLoadHelper.loadImage(context, path, holder.thumbnail);
            return v;
        }

        private final class ViewHolder {
            ImageView thumbnail;
            TextView title;
            TextView countText;
            ImageView checkMark;
        }
    }

    /**
     * The toast text depends on pickType and on whether the config is image-only; the limit fills
     * its placeholder.
     */
    @Override
    public void onSelectionLimitReached() {
        boolean isImageOnly = selectionConfig.getType() == 0;
        int toastStrId;
        if (2 == pickType) {
            toastStrId = isImageOnly ? R.string.space_forum_pick_image_count_limit : R.string.space_forum_pick_image_video_count_limit;
        } else {
            toastStrId = isImageOnly ? R.string.space_forum_pick_image_count_limit : R.string.space_forum_pick_image_count_limit_no_video;
        }
        Toast.makeText(this, getString(toastStrId, selectionLimit), Toast.LENGTH_SHORT).show();
    }

    /**
     * The done label shows the count over the limit; for example, 2 picks with limit 9 gives the
     * done text followed by (2/9).
     */
    @Override
    public void onSelectionChanged(SelectionInfo info) {
        int selected = info.getSelectedCount();
        doneText.setText(getText(R.string.space_forum_done) + "(" + selected + "/" + selectionLimit + ")");

        // With no picks, done is hidden and disabled; confirm is disabled too unless the screen
        // was started from a reply, where it is left as it is.
        if (selected == 0) {
            if (!getIntent().getBooleanExtra("from_reply", false)) {
                confirmButton.setEnabled(false);
            }
            doneText.setVisibility(View.GONE);
            doneText.setEnabled(false);
        } else {
            doneText.setVisibility(View.VISIBLE);
            doneText.setEnabled(true);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * ItemSelectListener callback for the camera tile. When picks have reached the limit it shows
     * the same toast as onSelectionLimitReached. Product comments open a dedicated camera screen
     * for result 9528; every other flow names a file IMG_ plus the current millis under
     * vivospace_Pictures in external storage and captures through cameraHelper, keeping photoFile
     * for the result and the observer.
     */
    @Override
    public void openCamera() {
        if (gridView.getSelectedCount() >= selectionLimit) {
            boolean isImageOnly = selectionConfig.getType() == 0;
            int toastStrId;
            if (2 == pickType) {
                toastStrId = isImageOnly ? R.string.space_forum_pick_image_count_limit : R.string.space_forum_pick_image_video_count_limit;
            } else {
                toastStrId = isImageOnly ? R.string.space_forum_pick_image_count_limit : R.string.space_forum_pick_image_count_limit_no_video;
            }
            Toast.makeText(this, getString(toastStrId, selectionLimit), Toast.LENGTH_SHORT).show();
        } else {
            if (2 == pickType && TextUtils.equals("product_comment", startSource)) {
                VivoDataReportUtils.reportEvent(2, "127|002|01|077", null);
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("com.vivo.space.ikey.COMMENT_SPUID", commentSpuid);
                intent.putExtra("image_selete_id", imageSelectId);
                startActivityForResult(intent, 9528);
                return;
            }
            String dirPath = StorageUtils.getExternalStoragePath() + "/vivospace_Pictures";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            photoFile = new File(dirPath, String.format("IMG_%s.jpg", System.currentTimeMillis()));
            cameraHelper.takePhoto(photoFile);
        }
    }

    /**
     * A press on the mask closes an open folder panel with the exit animation, undoing the same
     * three changes as the toggle.
     */
    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (folderListView.getVisibility() == View.VISIBLE) {
                folderListView.startAnimation(AnimationUtils.loadAnimation(ImagePickActivity.this, R.anim.forum_image_folder_exit));
                folderListView.setVisibility(View.GONE);
                touchMask.setVisibility(View.GONE);
                gridView.setEnabled(true);
            }
        }
    }

    /**
     * An ExitEvent delivered on the main thread finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    /**
     * A SuggestEvent returns its video path as a PickedVideo with id 0, then finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuggestEvent event) {
        if (event == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("image_picker_result_key", new ForumShareSuggestActivity.PickedVideo(0L, event.getVideoPath()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Any granted request builds the screen; the request code is not checked.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        initViews();
    }

    /**
     * After a rationale or a retry, storage state is read again rather than relying on the earlier
     * request.
     */
    @Override
    public void onRationaleConfirmed(ArrayList<String> strArr, int requestCode) {
        if (requestCode == STORAGE_REQ_CODE) {
            checkStoragePermission();
        }
    }

    @Override
    public void onPermissionRetry(int requestCode) {
        if (requestCode == STORAGE_REQ_CODE) {
            checkStoragePermission();
        }
    }

    /**
     * Any denial closes the picker.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    /**
     * Storage results are filtered through the helper; an empty filtered list or an empty result
     * resets it, and a non-empty result is handled even after a reset. cameraHelper receives the
     * results of every request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        if (requestCode == STORAGE_REQ_CODE) {
            if (strArr != null && strArr.length > 0) {
                if (permissionHelper != null) {
                    ArrayList<String> perms = permissionHelper.filterPermissions(strArr);
                    if (perms.isEmpty()) {
                        permissionHelper.reset();
                    }
                    permissionHelper.handleRequestResult(requestCode, perms, iArr);
                }
            } else {
                permissionHelper.reset();
            }
        }
        if (cameraHelper != null) {
            cameraHelper.onRequestPermissionsResult(requestCode, strArr, iArr);
        }
    }

    /**
     * A mount clears the warning. Any other registered action marks storage unavailable, shows the
     * warning, disables the folder label and enables confirm only when picks exist.
     */
    private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String sdStatus = intent.getAction();
            if (sdStatus.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                ImagePickActivity.this.mediaMounted = true;
                mountWarningView.setVisibility(View.GONE);
                confirmButton.setEnabled(false);
            } else {
                ImagePickActivity.this.mediaMounted = false;
                folderNameText.setEnabled(false);
                mountWarningView.setVisibility(View.VISIBLE);
                if (gridView.getSelectedCount() == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        }

    };

    /**
     * One album row: bucketId -1 marks the aggregate, coverId is the MediaStore _ID of the
     * thumbnail item, count is its number of files, and selected drives the check mark.
     */
    static final class Bucket {
        public long bucketId;
        public String bucketName;
        public int coverId;
        public int count;
        public String mimeType;
        public boolean selected;
    }

}
