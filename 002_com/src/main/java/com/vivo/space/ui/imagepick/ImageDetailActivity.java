/*
 * Shows local images and videos full screen in a swipeable pager so the user can review and pick
 * them, then hands the picks back to the caller. Pages come either from the passed picked list
 * (preview) or from a MediaStore query for one bucket, built in onLoadFinished. The check box
 * edits pickedMedia through interceptCheck and onCheckedChanged. The "origin" row toggles a flag
 * whose total file size is measured through prefetchSize and the handler, then shown by
 * updateSizeText. Back and confirm both return pickedMedia plus an id-to-flag map, and tapping a
 * page slides the title and bottom bars out or in.
 */
package com.vivo.space.ui.imagepick;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmerel.account.base.R;
import com.vivo.space.component.mediaupload.data.ImageSelectionConfig;
import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.MediaCheckUtils;
import com.vivo.space.utils.VideoPlayUtils;
import com.vivo.space.widget.multiselect.MediaSelectChecker;

import collection.CollectionUtils;
import dimens.DimenUtils;
import app.socket.ThreadPoolManager;
import executor.TaskDispatcher;
import filecheck.FileChecker;
import imageloader.ImageLoader;
import mediaquery.MediaQuery;
import mime.MimeTypeUtils;
import screen.ScreenState;
import settings.SettingsManager;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;
import app.device.StatusBarUtils;
import systemui.SystemUiStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageDetailActivity extends AppBaseActivity
        implements LoaderManager.LoaderCallbacks,
        ViewTreeObserver.OnPreDrawListener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener,
        SpaceVCheckBox.OnCheckInterceptListener, Animation.AnimationListener, View.OnClickListener {

    /**
     * What value identifies messages that prefetchSize posts to the handler carrying a file path
     * and id to measure.
     */
    private static final int MSG_GET_FILE_LENGTH = 0xff;
    private static final String TAG = "ImageDetailActivity";


    private ViewPager viewPager;
    private MediaPagerAdapter adapter;
    /**
     * Taken from the first element of the "image_selected_id" extra and used to pick the starting
     * page; it stays LocalMedia.EMPTY when that extra is absent or empty.
     */
    private LocalMedia initialMedia;
    private long bucketId;
    /**
     * Flipped by toggleBars; true while the title and bottom bars are hidden.
     */
    private boolean controlsHidden;
    /**
     * Index of the page on screen, updated in onPageSelected; -1 until an adapter has been set.
     */
    private int currentIndex;
    /**
     * Measured in onPreDraw and used as the decode size for each full page in instantiateItem.
     */
    private int viewWidth, viewHeight;
    /**
     * A quarter of the pager size, used when warming pages two steps away in onPageSelected.
     */
    private int sampleWidth, sampleHeight;
    /**
     * The selection shared with the caller: interceptCheck and onCheckedChanged add and remove
     * items, and it is returned on back or confirm.
     */
    private ArrayList<LocalMedia> pickedMedia;
    /**
     * Read with getInt, so it is 0 if the extra is missing, and interceptCheck then refuses every
     * item not already picked.
     */
    private int selectionLimit;
    private boolean preview;
    /**
     * animatingShow and animatingHide make toggleBars ignore taps until the current slide and its
     * delayed window update finish.
     */
    private boolean animatingShow;
    private boolean animatingHide;
    private View overlayView;
    /**
     * These views serve only as load targets for neighbouring pages in onPageSelected; they are
     * not placed in any layout here.
     */
    private ImageView prevImage;
    private ImageView nextImage;
    private boolean fromWebview;
    /**
     * File sizes keyed by media id; written only by the handler and summed in getSizeText.
     */
    private HashMap<Integer, FileSizeHolder> fileSizes;
    private SpaceVRadioButton selectRadio;
    private TextView sizeText;
    private TextView selectText;
    /**
     * When set, the bottom bar stays hidden and toggleBars skips its animations.
     */
    private boolean fromNewThread;

    private boolean needFilter;

    private ImageSelectionConfig selectionConfig;

    private MediaQuery mediaQuery;
    /**
     * Hides the check box, tip and size text, and keeps the confirm button enabled even with
     * nothing picked.
     */
    private boolean fromForumComment;

    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private SpaceVButton confirmButton;
    private TextView tipText;

    /**
     * Chooses which rule set checkSelectable applies.
     */
    private String source;
    private View bottomBar;
    private SpaceVCheckBox checkBox;

    private Animation showAnim;
    private Animation hideAnim;

    /**
     * Built with the no-argument Handler, so it runs on the thread that created the activity. The
     * background task in prefetchSize only posts the path; File.length runs here and gives 0 for a
     * missing file. An id of -1 is not stored, but the text is refreshed anyway.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == MSG_GET_FILE_LENGTH) {
                String filePath = message.getData().getString("file_path");
                int id = message.getData().getInt("file_id");
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        long length = new File(filePath).length();
                        FileSizeHolder holder = new FileSizeHolder();
                        holder.size = length;
                        if (id != -1) {
                            fileSizes.put(id, holder);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "get File is null", e);
                    }
                }
                updateSizeText();
            }
            super.handleMessage(message);
        }

    };

    public ImageDetailActivity() {
        initialMedia = LocalMedia.EMPTY;
        bucketId = -1;
        controlsHidden = false;
        currentIndex = -1;
        selectionLimit = -1;
        preview = false;
        animatingShow = false;
        animatingHide = false;
        fromWebview = false;
        fileSizes = new HashMap<Integer, FileSizeHolder>();
        fromNewThread = false;
        needFilter = false;
        fromForumComment = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A finished slide-out removes the bottom bar, then waits 300 ms before going fullscreen.
        // Only then is animatingHide cleared, so taps stay blocked until the window change lands.
        if (animation == hideAnim) {
            if (!fromNewThread) {
                bottomBar.setVisibility(View.GONE);
            }
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    animatingHide = false;
                }
            }, 300);
        } else if (animation == showAnim) {
            animatingShow = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // Back still returns RESULT_OK with the current picks, so changes made here are kept; only
        // a null list gives RESULT_CANCELED.
        if (pickedMedia != null) {
            Intent intent = new Intent();
            intent.putExtra("picked_image", pickedMedia);
            intent.putExtra("orgin_image", originMap(pickedMedia));
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            LocalMedia media = adapter.getMedia(currentIndex);
            if (isChecked) {
                if (!pickedMedia.contains(media)) {
                    pickedMedia.add(media);
                }
            } else {
                pickedMedia.remove(media);
            }
            // Without a title bar it returns before updateSizeText; an exception instead falls
            // through to the size refresh.
            if (titleBar == null) {
                return;
            }
            if (CollectionUtils.isNotEmpty(pickedMedia) || fromForumComment) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ex", e);
        }
        updateSizeText();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate sets up the content, or
        // requestWindowFeature fails.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        source = getIntent().getExtras().getString("source");
        bucketId = getIntent().getExtras().getLong("bucket_id");
        ArrayList<LocalMedia> list = (ArrayList<LocalMedia>) getIntent().
                getSerializableExtra("image_selected_id");
        if (list != null && list.size() > 0) {
            initialMedia = list.get(0);
        }
        needFilter = getIntent().getExtras().getBoolean("need_filter");
        pickedMedia = (ArrayList<LocalMedia>) getIntent().
                getSerializableExtra("picked_image");
        selectionLimit = getIntent().getExtras().getInt("selection_limit");
        preview = getIntent().getExtras().getBoolean("preview", false);
        fromWebview = getIntent().getExtras().getBoolean("is_from_webview", false);
        fromForumComment = getIntent().getExtras().getBoolean("is_from_forum_comment", false);

        selectionConfig = (ImageSelectionConfig) getIntent().getExtras().get("image_select_config");
        if (selectionConfig == null) {
            selectionConfig = new ImageSelectionConfig();
        }

        mediaQuery = new MediaQuery(selectionConfig);

        // The overlay goes into the decor view at index 0, below the other decor children; every
        // later findViewById resolves against it.
        overlayView = LayoutInflater.from(this).inflate(R.layout.activity_image_detail_overlay, null);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(overlayView, 0);

        hideAnim = AnimationUtils.loadAnimation(this, R.anim.spacelib_slide_out_to_bottom_image_detail);
        showAnim = AnimationUtils.loadAnimation(this, R.anim.spacelib_slide_in_from_bottom_image_detail);
        showAnim.setAnimationListener(this);
        hideAnim.setAnimationListener(this);

        // Keeps the origin radio checked only if a true entry's id matches a picked item. For
        // example, {5:true, 9:false} with id 5 picked checks it; with only id 9 picked the radio
        // starts unchecked and the map is cleared.
        HashMap<Integer, Boolean> tempOriginMap = new HashMap<Integer, Boolean>();
        if (getIntent().getSerializableExtra("orgin_image") != null) {
            tempOriginMap = (HashMap<Integer, Boolean>) getIntent().getSerializableExtra("orgin_image");
        }
        findViewById(R.id.select_item_layout).setOnClickListener(this);
        selectRadio = (SpaceVRadioButton) findViewById(R.id.select_item_radio);
        sizeText = (TextView) findViewById(R.id.detail_size);
        selectText = (TextView) findViewById(R.id.select_item_text);
        boolean originFlag = false;
        if (tempOriginMap != null && tempOriginMap.size() >= 0) {
            for (Map.Entry<Integer, Boolean> entry : tempOriginMap.entrySet()) {
                int key = entry.getKey();
                boolean value = entry.getValue();
                if (value) {
                    if (pickedMedia.contains(new LocalMedia(key, 1))) {
                        originFlag = true;
                        break;
                    } else {
                        continue;
                    }
                }
            }
            if (!originFlag) {
                tempOriginMap.clear();
            }
        }
        selectRadio.setChecked(originFlag);
        // The radio cannot be tapped directly; it toggles only through the row's click listener in
        // onClick.
        selectRadio.setClickable(false);

        sizeText.setSelected(selectRadio.isChecked());
        selectText.setSelected(selectRadio.isChecked());
        viewPager = (ViewPager) findViewById(R.id.drag_view_pager);
        // The pre-draw listener is never removed, so the stored sizes follow every layout pass.
        viewPager.getViewTreeObserver().addOnPreDrawListener(this);
        viewPager.setOnPageChangeListener(this);

        prevImage = new ImageView(this);
        nextImage = new ImageView(this);

        bottomBar = findViewById(R.id.bottom_menu_bar);
        checkBox = (SpaceVCheckBox) findViewById(R.id.select_checkbox);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setOnCheckInterceptListener(this);

        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(androidx.media.R.id.title);
        confirmButton = (SpaceVButton) findViewById(R.id.compose_publish_send);
        // Picks the confirm button's colour from night mode and the system UI style.
        if (ThemeUtils.isNightMode(this)) {
            if (SystemUiStyle.isNewStyle()) {
                confirmButton.setButtonColor(getResources().getColor(R.color.vigour_text_disabled_color));
            } else {
                confirmButton.setButtonColor(getResources().getColor(R.color.bbk_text_disabled_color));
            }
        } else {
            if (SystemUiStyle.isNewStyle()) {
                confirmButton.setButtonColor(getResources().getColor(R.color.vigour_btn_disabled));
            } else {
                confirmButton.setButtonColor(getResources().getColor(R.color.bbk_btn_disable));
            }
        }
        confirmButton.setColorEnabled(true);
        tipText = (TextView) findViewById(R.id.size_tip);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Returns the same extras as onBackPressed, then finishes.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("picked_image", pickedMedia);
                intent.putExtra("orgin_image", originMap(pickedMedia));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (fromForumComment) {
            checkBox.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(pickedMedia) || fromForumComment) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

        // Preview pages over pickedMedia itself, so unchecking a page removes it from the very
        // list the adapter was built from. Without a starting item it opens at page 0.
        if (preview) {
            adapter = new MediaPagerAdapter(pickedMedia);
            viewPager.setAdapter(adapter);
            if (LocalMedia.EMPTY.equals(initialMedia)) {
                currentIndex = 0;
            } else {
                currentIndex = pickedMedia.indexOf(initialMedia);
            }
            viewPager.setCurrentItem(currentIndex);
            checkBox.setChecked(true);
            titleText.setText((currentIndex + 1) + "/" + pickedMedia.size());
            // The init task receives the activity only after the adapter and page are set, in both
            // this branch and onLoadFinished.
            TaskDispatcher.getInstance().dispatch(new ImageDetailInitTask(this));
            updateSelectViews();
        } else {
            Bundle args = new Bundle();
            args.putLong("bucket_id", bucketId);
            // restartLoader drops any earlier load with id 0, and onLoadFinished later builds the
            // adapter from the result.
            getLoaderManager().restartLoader(0, args, this);
        }

        fromNewThread = getIntent().getBooleanExtra("from_newthread", false);
        if (fromNewThread) {
            findViewById(R.id.bottom_menu_bar).setVisibility(View.GONE);
        }

        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.upgradelibrary.R.color.white), this);
        rootView.setPadding(0, 0, 0, 0);
        getWindow().setStatusBarColor(getResources().getColor(com.vivo.upgradelibrary.R.color.white));
        getWindow().setNavigationBarColor(getResources().getColor(com.vivo.upgradelibrary.R.color.white));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Screen types above 2 place the title bar 50 px higher than the status bar height.
        if (DeviceUtils.getScreenType() > 2) {
            params.topMargin = DeviceUtils.getStatusBarHeight() - 50;
        } else {
            params.topMargin = DeviceUtils.getStatusBarHeight();
        }

        // Registered under the activity's name; onDestroy removes it by that same name.
        SettingsManager.getInstance().addListener(new SettingsManager.Listener("ImageDetailActivity") {
            @Override
            public void onChanged() {
                updateSizeText();
            }

        }, false);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        long bucketId = args.getLong("bucket_id");
        Uri uri = MediaQuery.QUERY_URI;
        MediaQuery query = mediaQuery;
        String selection = query.buildSelection(bucketId, query.getMediaTypeSelection());
        String[] selectionArgs = mediaQuery.getSelectionArgs(bucketId);

        return new CursorLoader(this, uri, MediaQuery.PROJECTION,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    protected void onDestroy() {
        SettingsManager.getInstance().removeListener("ImageDetailActivity");
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // On a null or empty cursor the adapter stays null, so interceptCheck blocks every check
        // and onClick ignores the origin row.
        if (cursor == null) {
            return;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        ArrayList<LocalMedia> buckets = new ArrayList<LocalMedia>();
        cursor.moveToFirst();
        do {
            int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));

            // Each row becomes a LocalMedia whose type is derived from its MIME type.
            LocalMedia bucket = new LocalMedia(mediaId, MimeTypeUtils.getMediaType(mimeType));
            bucket.setPath(imgPath);
            bucket.setDisplayName(displayName);
            bucket.setDuration(duration);
            bucket.setMimeType(mimeType);
            buckets.add(bucket);
        } while (cursor.moveToNext());

        // The cursor is closed here once it has been copied into the list.
        cursor.close();

        adapter = new MediaPagerAdapter(buckets);
        viewPager.setAdapter(adapter);

        // The page opens on initialMedia if the query returned it, otherwise on page 0.
        if (buckets.contains(initialMedia)) {
            currentIndex = buckets.indexOf(initialMedia);
        } else {
            currentIndex = 0;
        }
        try {
            // The adapter's URI ends with the media id, so its last path segment gives back the id
            // used to test membership in pickedMedia.
            int id = Integer.parseInt(Uri.parse(adapter.getUriString(currentIndex)).getLastPathSegment());
            checkBox.setChecked(pickedMedia.contains(new LocalMedia(id, 1)));
        } catch (Exception e) {
            LogUtils.e(TAG, "ex", e);
        }
        updateSelectViews();
        viewPager.setCurrentItem(currentIndex);
        titleText.setText((currentIndex + 1) + "/" + buckets.size());
        TaskDispatcher.getInstance().dispatch(new ImageDetailInitTask(this));
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float position_offset, int position_offset_pixels) {
    }

    @Override
    public boolean onPreDraw() {
        // Always returns true so drawing continues. A 1080 × 2340 pager gives a sample size of 270
        // × 585.
        viewWidth = viewPager.getWidth();
        viewHeight = viewPager.getHeight();

        sampleWidth = viewPager.getWidth() / 4;
        sampleHeight = viewPager.getHeight() / 4;
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateSelectViews();

        // Warms the page two steps away at quarter size. With 10 pages, page 0 loads 2, page 8
        // loads 6, pages 2–7 load both sides, and pages 1 and 9 load none.
        if (position == 0
                && ((position + 2) < adapter.getCount())) {
            ImageLoader.getInstance().loadImage(this, adapter.getUriString(position + 2), nextImage, sampleWidth, sampleHeight);

        } else if (position == (adapter.getCount() - 2)
                && (position - 2) > 0) {
            ImageLoader.getInstance().loadImage(this, adapter.getUriString(position - 2), prevImage, sampleWidth, sampleHeight);
        } else if (1 < position && position < (adapter.getCount() - 2)) {
            ImageLoader.getInstance().loadImage(this, adapter.getUriString(position + 2), nextImage, sampleWidth, sampleHeight);
            ImageLoader.getInstance().loadImage(this, adapter.getUriString(position - 2), prevImage, sampleWidth, sampleHeight);
        }

        // Setting the box here fires onCheckedChanged with the new currentIndex. Since the value
        // matches pickedMedia, the list does not change.
        int id = Integer.parseInt(Uri.parse(adapter.getUriString(position)).getLastPathSegment());
        checkBox.setChecked(pickedMedia.contains(new LocalMedia(id, 1)));

        titleText.setText((currentIndex + 1) + "/" + adapter.getCount());

        // Starts measuring the new page's file so the origin size total can include it.
        prefetchSize(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves the bottom bar above the navigation area. Immersive mode uses the navigation bar
        // height, or 60 dp with gesture navigation.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        if (DeviceUtils.isImmersiveMode()) {
            int nbHeight = NavigationBarUtils.getNavigationBarHeight(this);
            if (SystemUiStyle.isGestureNavigation()) {
                nbHeight = DimenUtils.getPixelSize(R.dimen.dp60, this);
            }
            params.setMargins(0, 0, 0, nbHeight);
        } else {
            // Outside immersive mode, an overlay shorter than the screen height plus 100 px gets
            // no bottom margin; a taller one gets 76 dp.
            overlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oleft, int otop, int oright, int obottom) {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                    int height = overlayView.getHeight();
                    ScreenState.refresh();
                    if (height < DeviceUtils.getScreenHeight() + 100) {
                        param.setMargins(0, 0, 0, 0);
                    } else {
                        param.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp76));
                    }
                }
            });
        }
    }

    // Returns true to keep the check box from changing its state.
    @Override
    public boolean interceptCheck(SpaceVCheckBox checkbox) {
        // Rules apply in order: media checks, then limit, then removal. For example, with a limit
        // of 9 and 9 picked, a new item is refused, while unchecking a picked one removes it.
        // Exceptions fall through and allow the change.
        if (adapter == null) {
            return true;
        }
        try {
            LocalMedia media = adapter.getMedia(currentIndex);
            // checkbox.isChecked() is still the state before the tap, so true means the user is
            // unchecking.
            if (checkSelectable(media, checkbox.isChecked())) {
                return true;
            }
            if (pickedMedia.size() < selectionLimit && !pickedMedia.contains(media)) {
                pickedMedia.add(media);
                return false;
            } else if (pickedMedia.size() >= selectionLimit && !pickedMedia.contains(media)) {
                return true;
            } else {
                pickedMedia.remove(media);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ex", e);
        }
        updateSizeText();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (R.id.select_item_layout == v.getId()) {
            if (adapter == null) {
                return;
            }
            selectRadio.setChecked(!selectRadio.isChecked());
            sizeText.setSelected(selectRadio.isChecked());
            selectText.setSelected(selectRadio.isChecked());
            // Toggling the origin row also starts measuring the current page, so its size can join
            // the total.
            prefetchSize(viewPager.getCurrentItem());
            updateSizeText();
        }
    }

    /**
     * The cache check comes first, so an id already measured is never queued again. The pool
     * thread only posts the path; the file is measured on the handler's thread.
     */
    private void prefetchSize(final int position) {
        try {
            LocalMedia media = adapter.getMedia(position);
            int id = (int) media.getId();
            if (fileSizes.containsKey(id)) {
                return;
            }
            if (media != LocalMedia.EMPTY) {
                ThreadPoolManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        Message message = handler.obtainMessage();
                        message.what = MSG_GET_FILE_LENGTH;
                        Bundle bundle = new Bundle();
                        bundle.putString("file_path", media.getPath());
                        bundle.putInt("file_id", (int) media.getId());
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                });
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "ex", e);
        }

    }

    /**
     * Marks every picked id true when the origin radio is checked, or returns an empty map. Picked
     * ids 3 and 7 give {3:true, 7:true}.
     */
    private HashMap<Integer, Boolean> originMap(ArrayList<LocalMedia> pickedList) {
        HashMap<Integer, Boolean> map = new HashMap();
        for (int i = 0; i < pickedList.size(); i++) {
            if (selectRadio.isChecked()) {
                map.put((int) pickedList.get(i).getId(), true);
            }
        }

        return map;
    }

    /**
     * Type 2 items get a play button in the adapter; for them the origin radio, its label and the
     * size text are hidden. The size text also stays hidden for forum comments.
     */
    private void updateSelectViews() {
        if (selectRadio == null) {
            return;
        }
        if (sizeText == null) {
            return;
        }
        if (selectText == null) {
            return;
        }
        LocalMedia media = adapter.getMedia(currentIndex);
        boolean visible = media.getType() == 2 ? true : false;
        selectRadio.setVisibility(visible ? View.GONE : View.VISIBLE);
        sizeText.setVisibility((visible || fromForumComment) ? View.GONE : View.VISIBLE);
        selectText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void updateSizeText() {
        if (selectRadio == null) {
            return;
        }
        if (sizeText == null) {
            return;
        }
        if (pickedMedia == null) {
            return;
        }

        // The total shows only with the radio checked, at least one size cached and something
        // picked; otherwise the text is hidden.
        if (selectRadio.isChecked() && fileSizes.size() > 0
                && pickedMedia.size() > 0) {
            sizeText.setText(getSizeText(pickedMedia));
            LocalMedia media = adapter.getMedia(currentIndex);
            if (sizeText.getVisibility() != View.VISIBLE && media.getType() != 2 && !fromForumComment) {
                sizeText.setVisibility(View.VISIBLE);
            }
        } else {
            if (sizeText.getVisibility() != View.GONE) {
                sizeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums cached sizes of picked items whose type is not 2. Items not yet measured count as 0
     * until the handler stores them, and a zero total gives an empty string.
     */
    private String getSizeText(ArrayList<LocalMedia> selected) {
        if (selected == null) {
            return "";
        }

        long length = 0;
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia media = selected.get(i);
            int mediaId = (int) media.getId();
            if (media.getType() != 2) {
                if (fileSizes.containsKey(mediaId)) {
                    FileSizeHolder holeder = fileSizes.get(mediaId);
                    if (holeder != null) {
                        length += holeder.size;
                    }
                }
            }
        }

        String size = "";
        if (length > 0) {
            String lengthText = Formatter.formatFileSize(this, length).replace("\n", "");
            // Whole megabytes use a base of 1000 from API 26 and 1024 before it. For example,
            // 1,500,000 bytes on API 26 gives 1, so the tip prefix is added if enabled, while
            // 900,000 gives 0 and no prefix.
            long mb = (long) ((float) length / (Build.VERSION.SDK_INT >= 26 ? 1000 : 1024) / (Build.VERSION.SDK_INT >= 26 ? 1000 : 1024));
            if (SettingsManager.getInstance().isTipEnabled() && mb >= 1) {
                size = getResources().getString(R.string.detail_orign_tips) + lengthText;
            } else {
                size = lengthText;
            }
            size = "(" + size + ")";
        }
        return size;
    }

    /**
     * Returns true to refuse the item. The source picks one of three rule sets, and then the
     * filter and blocked-file checks apply to every source.
     */
    private boolean checkSelectable(LocalMedia media, boolean isChecked) {

        String path = media.getPath();

        if (TextUtils.equals(source, "product_comment")) {
            if (MediaSelectChecker.checkProductComment(this, path, fromWebview,
                    media.getType(), media.getMimeType(), media.getDuration())) {
                return true;
            }
        } else if (TextUtils.equals(source, "share_moment_type") || TextUtils.equals(source, "post_long_text") || TextUtils.equals(source, "forum_comment")) {
            if (MediaSelectChecker.checkShareMedia(this, media.getType(), path, media.getMimeType())) {
                return true;
            }
        } else {
            if (MediaCheckUtils.isUnsupportedMedia(this, path, media.getType(), media.getMimeType(), fromWebview)) {
                return true;
            }
        }

        if (MediaSelectChecker.isFiltered(path, needFilter)) {
            Toast.makeText(this, R.string.gallary_isFilter, Toast.LENGTH_SHORT).show();
            return true;
        }
        // The blocked-file test runs only when the item is about to be checked, so a blocked item
        // can still be unchecked.
        if (!isChecked && FileChecker.isBlockedFile(path)) {
            Toast.makeText(this, 2131820861, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Returns true to refuse the item. That happens when the file exists and is over 20971520
     * bytes (20 × 1024 × 1024, the 20 put into the message), or when the filter rejects the path.
     * A missing file skips the size test.
     */
    boolean checkFileSize(LocalMedia media) {
        String filePath = media.getPath();
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            LogUtils.d(TAG, "length " + imageFile.length());
            if (imageFile.length() > 20971520L) {
                String toastMessage = getString(R.string.img_share_limit_content, 20L);
                com.torviria.widget.toast.a_2.b(this, com.vivo.space.lib.R.drawable.space_lib_toast,
                        toastMessage, Toast.LENGTH_SHORT).e();
                return true;
            }
        }
        if (MediaSelectChecker.isFiltered(filePath, needFilter)) {
            Toast.makeText(this, R.string.gallary_isFilter, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Replaces the selection with a new list holding only the current page; the list object
     * received from the intent is no longer referenced.
     */
    void resetPickedToCurrent() {
        if (adapter != null) {
            pickedMedia = new ArrayList<>();
            LocalMedia media = adapter.getMedia(currentIndex);
            pickedMedia.add(media);
        }
    }

    /**
     * Wraps a measured size so fileSizes can store one entry per media id.
     */
    private static final class FileSizeHolder {
        public long size;

        public FileSizeHolder() {
        }
    }

    /**
     * Holds parallel lists of content URIs and media objects, one pair per page.
     */
    final class MediaPagerAdapter extends PagerAdapter {
        private ArrayList<Uri> uris;
        private ArrayList<LocalMedia> medias;
        private SparseArray<View> views;

        public MediaPagerAdapter(ArrayList<LocalMedia> mediaList) {
            uris = new ArrayList<Uri>();
            medias = new ArrayList<LocalMedia>();
            views = new SparseArray<View>();
            for (LocalMedia media : mediaList) {
                // Type 1 uses the images content URI and every other type the video URI, each with
                // the id appended. onPageSelected and onLoadFinished parse that last segment back
                // into the id.
                Uri uri = (media.getType() == 1 ?
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI).buildUpon().
                        appendPath(Long.toString(media.getId())).build();

                uris.add(uri);
                medias.add(media);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Keeps views in step with the pages the pager currently holds.
            views.remove(position);
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        public LocalMedia getMedia(int position) {
            // An index at or past the end yields LocalMedia.EMPTY instead of throwing.
            if (medias != null && medias.size() > position) {
                return medias.get(position);
            }
            return LocalMedia.EMPTY;
        }

        public String getUriString(int position) {
            // An index at or past the end yields null.
            if (uris != null && uris.size() > position) {
                return uris.get(position).toString();
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image_detail, container, false);

            ImageView image = (ImageView) view.findViewById(R.id.image);

            final LocalMedia media = medias.get(position);

            if (media != null) {
                // Decodes at the full pager size captured in onPreDraw.
                ImageLoader.getInstance().loadImage(ImageDetailActivity.this, media.getPath(), image, viewWidth, viewHeight);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleBars(ImageDetailActivity.this);
                }
            });
            final ImageView videoView = (ImageView) view.findViewById(R.id.video_play);
            // Only type 2 pages show the play button.
            if (media.getType() == 2) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = ImageDetailActivity.this;
                        if (media.getType() == 2) {
                            // Unplayable MIME types return before playback starts.
                            if (!MimeTypeUtils.isPlayable(media.getMimeType())) {
                                String toastContent = getString(R.string.local_video_warning);
                                com.torviria.widget.toast.a_2.b(context, com.vivo.space.lib.R.drawable.space_lib_toast, toastContent, Toast.LENGTH_SHORT).e();
                                return;
                            }
                        }
                        VideoData videoInfo = new VideoData();
                        videoInfo.setTitle(media.getTitle());
                        VideoPlayUtils.playVideo(context, media.getPath(),
                                false, videoInfo, true, true);
                    }
                });
            }

            container.addView(view);

            views.put(position, view);

            return view;
        }
    }

    private void toggleBars(ImageDetailActivity activity) {
        // Taps are ignored while either slide or its delayed window update is pending.
        if (activity.animatingShow || activity.animatingHide) {
            return;
        }

        controlsHidden = !controlsHidden;
        // Hiding removes the title bar at once and slides the bottom bar out; onAnimationEnd later
        // sets fullscreen. With fromNewThread no animation runs, so the flag is cleared right away
        // and fullscreen is not set.
        if (controlsHidden) {
            activity.titleBar.setVisibility(View.GONE);
            activity.animatingHide = true;
            if (!activity.fromNewThread) {
                activity.bottomBar.startAnimation(activity.hideAnim);
            } else {
                activity.animatingHide = false;
            }
        } else {
            activity.animatingShow = true;
            // Showing clears fullscreen first. After 300 ms the title bar appears and the bottom
            // bar slides in, and onAnimationEnd clears animatingShow.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    activity.titleBar.setVisibility(View.VISIBLE);
                    if (!activity.fromNewThread) {
                        activity.bottomBar.startAnimation(activity.showAnim);
                        activity.bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        activity.animatingShow = false;
                    }
                }
            }, 300);
        }
    }

}
