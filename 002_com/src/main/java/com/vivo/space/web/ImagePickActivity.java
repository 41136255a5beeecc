/*
 * Runs an image picker over the device's media store. Loader 0 reads one row per album, and
 * onLoadFinished puts an "all" entry (bucket -1) in front. It then calls selectAlbum(0), which
 * restarts loader 1 to fill the multi-selection grid with that album's images. Tapping an image or
 * the confirm text opens ImageDetailActivity with request code 0, and its result either replaces
 * the grid selection or is passed back as the final pick. A camera shot (request 9527) is inserted
 * into the media store and previewed. Storage broadcasts and a media-store observer restart loader
 * 0, which runs the whole chain again.
 */
package com.vivo.space.web;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vivo.space.func.mediaupload.MediaQueryHelper;
import com.vivo.space.func.mediaupload.data.ImageSelectionConfig;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.CameraHelper;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.web.widget.mutiselection.MultiSelectAble;
import com.vivo.space.web.widget.mutiselection.MultiSelectionGridView;
import com.vivo.space.web.widget.mutiselection.SelectionChangeListener;
import com.vivo.space.web.widget.mutiselection.SelectionLimitListener;
import com.vivo.space.web.widget.mutiselection.SelectionSet;
import com.vivo.space.widget.web.ImageGridAdapter;
import com.vivo.space.widget.web.OnTakePhotoListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One object serves as the loader callbacks, the grid's selection and limit listener, the click
 * handler for both lists, the touch listener of the mask view and the grid's take-photo listener,
 * so every path below runs on this activity's state.
 */
public class ImagePickActivity extends BaseActivity implements SelectionChangeListener, LoaderManager.LoaderCallbacks, ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, AdapterView.OnItemClickListener, TouchEventListener, SelectionLimitListener, OnTakePhotoListener {
    /**
     * Shown only while external storage isn't mounted; onCreate and MediaReceiver switch it.
     */
    View storageTipView;
    private ImageGridAdapter imageAdapter;
    ActionBar actionBar;
    AlbumAdapter albumAdapter;

    private ImageSelectionConfig selectionConfig;
    private EatTouchEventView touchMaskView;
    TextView albumNameText;
    private TextView confirmText;
    MultiSelectionGridView gridView;
    private ListView albumListView;
    /**
     * Read from the "image_count" extra. With extras but no such key, Bundle.getInt gives 0, and
     * with no extras at all it stays -1. It is passed to the grid, shown as the denominator of the
     * confirm text and compared in takePhoto.
     */
    private int selectionLimit = -1;
    /**
     * -1 means the "all" entry. selectAlbum sets it, loader 1 filters by it and startPreview
     * forwards it.
     */
    private long currentBucketId = 0;
    /**
     * Comes from the "orgin_image" extra, goes to every preview and is replaced by what a preview
     * returns with RESULT_OK.
     */
    HashMap originImageMap;
    /**
     * Selection handed in by the caller. The first grid cursor applies it, and then it is set to
     * null so later reloads don't undo what the user picked since.
     */
    private ArrayList pickedImages;
    /**
     * Read by MediaObserver so no reload is started while storage is gone.
     */
    boolean storageMounted = true;
    private boolean fromWebView = false;
    /**
     * Built with the activity, registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mediaReceiver = new MediaReceiver(this);
    private IntentFilter mediaFilter;
    private MediaObserver mediaObserver;
    private CameraHelper permissionHelper;
    /**
     * Backing list of AlbumAdapter. After each album load, index 0 is the "all" entry.
     */
    ArrayList albums;
    /**
     * Target of the camera shot. It is saved in the instance state so the 9527 result still finds
     * it if the activity was recreated while the camera ran.
     */
    File photoFile;
    /**
     * Built in onCreate from selectionConfig, before any loader starts, because onCreateLoader
     * needs it.
     */
    private MediaQueryHelper mediaQuery;

    // One row per album: latest modification time, cover image id, image count and mime type
    private static final String[] ALBUM_PROJECTION = new String[]{"MAX (date_modified)AS date_modifed", "_id AS cover_id", "bucket_id", "bucket_display_name", "COUNT(_id) AS COUNT", "mime_type"};

    /**
     * Id 0 builds the album query and id 1 the image query of one bucket; id 2 looks up images by
     * display name, and any other id yields no loader. For ids 1 and 2 the bundle must be
     * non-null, and selectAlbum supplies one for id 1.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        if (0 == id) {
            // The album query uses the flag true with bucket 0, while the grid query below passes
            // false and the chosen bucket.
            String projection = this.mediaQuery.buildSelection(this.mediaQuery.getMediaType(), true, 0);
            String[] selectionArgs = this.mediaQuery.buildSelectionArgs(true, 0);
            return new CursorLoader(this, MediaQueryHelper.CONTENT_URI, ALBUM_PROJECTION, projection, selectionArgs, "_display_name");
        } else if (1 == id) {
            long bucket_id = bundle.getLong("bucket_id");
            String selection = this.mediaQuery.buildSelection(this.mediaQuery.getMediaType(), false, bucket_id);
            String[] selectionArgs = this.mediaQuery.buildSelectionArgs(false, bucket_id);
            // Newest images first, so the grid opens on the latest ones.
            return new CursorLoader(this, MediaQueryHelper.CONTENT_URI, MediaQueryHelper.PROJECTION, selection, selectionArgs, "date_modified DESC");
        } else if (2 != id) {
            return null;
        } else {
            String name = bundle.getString("key_display_name");
            // Matches one exact display name, passed as a bound argument, against the external
            // images table.
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaQueryHelper.PROJECTION, "_display_name = ?", new String[]{name}, "date_modified DESC");
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // A null cursor falls through every branch, so nothing changes on screen.
        Cursor c = (Cursor) data;
        boolean isSingleMode = false;
        if (c != null) {
            int id = loader.getId();
            if (id == 1) {
                // The first image cursor builds the adapter and wires the grid once. Later
                // cursors, from album switches or reloads, only swap the data.
                if (this.imageAdapter == null) {
                    this.imageAdapter = new ImageGridAdapter(this, c);
                    this.imageAdapter.setTakePhotoListener(this);
                    if (currentBucketId == -1) {
                        imageAdapter.setAllAlbum(true);
                    } else {
                        imageAdapter.setAllAlbum(false);
                    }
                    this.gridView.setAdapter(this.imageAdapter);
                    this.gridView.setSelectionChangeListener(this);
                    this.gridView.setMode(MultiSelectAble.Mode.MULTISELECT);
                    // This activity is passed as the limit listener, so going past the limit ends
                    // in onSelectionLimitReached.
                    this.gridView.setSelectionLimit(this.selectionLimit, this);
                    this.gridView.setOnItemClickListener(this);
                    if (this.fromWebView) {
                        // The local flag only carries fromWebView into the grid here, not the
                        // selection type.
                        isSingleMode = true;
                    }
                    this.gridView.setFromWebView(isSingleMode);
                } else {
                    if (currentBucketId == -1) {
                        imageAdapter.setAllAlbum(true);
                    } else {
                        imageAdapter.setAllAlbum(false);
                    }
                    this.imageAdapter.changeCursor(c);
                }
                // The caller's selection is applied once and then dropped, so later reloads keep
                // what the user picked since.
                if (this.pickedImages != null && !this.pickedImages.isEmpty()) {
                    this.gridView.setSelectedItems(this.pickedImages.iterator());
                    this.pickedImages.clear();
                    this.pickedImages = null;
                    return;
                }
                return;
            }
            if (id == 0) {
                if (this.albums == null) {
                    this.albums = new ArrayList();
                }
                // Config type 0 picks the other string for the "all" entry's name.
                if (this.selectionConfig.getType() == 0) {
                    isSingleMode = true;
                }
                // Cleared before refilling, so a reload after a mount event or media change
                // doesn't repeat albums.
                this.albums.clear();
                // The "all" entry starts at count 0, is checked, and collects counts and the
                // newest cover from the rows below.
                AlbumInfo all = new AlbumInfo();
                all.bucketId = -1;
                all.name = getString(isSingleMode ? 2131558974 : 2131558461);
                all.count = 0;
                all.checked = true;
                this.albums.add(all);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    int lastId = 0;
                    int lastModified = 0;
                    String lastMimeType = "";
                    do {
                        AlbumInfo item = new AlbumInfo();
                        item.bucketId = c.getLong(c.getColumnIndex("bucket_id"));
                        item.name = c.getString(c.getColumnIndex("bucket_display_name"));
                        item.count = c.getInt(c.getColumnIndex("COUNT"));
                        // Albums with no images are left out of the list and out of the total.
                        if (item.count > 0) {
                            item.coverId = c.getInt(c.getColumnIndex("cover_id"));
                            // The alias is read with the same spelling the projection gives it.
                            int modified = c.getInt(c.getColumnIndex("date_modifed"));
                            try {
                                item.mimeType = c.getString(c.getColumnIndexOrThrow("mime_type"));
                            } catch (Exception e) {
                                // the mime type column may be missing
                            }
                            all.count += item.count;
                            // Example: album A has count 3, time 100 and cover 7, and album B has
                            // count 2, time 200 and cover 9. Then "all" gets count 5, cover 9 and
                            // B's MIME type. With equal times, the strict comparison keeps the
                            // earlier row.
                            if (lastModified < modified) {
                                lastMimeType = item.mimeType;
                                lastId = item.coverId;
                                lastModified = modified;
                            }
                            this.albums.add(item);
                        }
                    } while (c.moveToNext());
                    // Reached only when the cursor had rows; otherwise "all" keeps cover 0 and "",
                    // and with count 0 its row shows no cover.
                    all.coverId = lastId;
                    all.mimeType = lastMimeType;
                }
                // The adapter reads albums directly and is made once. After a reload, the list is
                // refreshed by the delayed markAlbumChecked that selectAlbum posts.
                if (this.albumAdapter == null) {
                    this.albumAdapter = new AlbumAdapter(this, this);
                    this.albumListView.setAdapter(this.albumAdapter);
                }
                // Every album load, including one started by the observer or a mount event,
                // returns to the "all" entry and restarts loader 1 for it.
                this.albumListView.setItemChecked(0, true);
                selectAlbum(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.mediaReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the camera target survives a recreation and the 9527 result can
        // still find it.
        outState.putSerializable("photo_file", this.photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.photoFile = (File) savedInstanceState.getSerializable("photo_file");
    }

    /**
     * Order matters: the config must exist before mediaQuery, the views before the loader, and
     * loader 0 starts only when storage is mounted. permissionHelper is made last, and takePhoto
     * uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getIntent().getExtras() != null) {
            this.selectionLimit = this.getIntent().getExtras().getInt("image_count");
            this.fromWebView = this.getIntent().getExtras().getBoolean("isFromWebView", false);
            Serializable serializable = this.getIntent().getExtras().getSerializable("image_select_config");
            if (serializable != null) {
                this.selectionConfig = (ImageSelectionConfig) serializable;
            }
        } else {
            this.selectionLimit = -1;
        }
        // A default config keeps the later getType() calls from failing when the caller sent none.
        if (this.selectionConfig == null) {
            this.selectionConfig = new ImageSelectionConfig();
        }
        this.mediaQuery = new MediaQueryHelper(this.selectionConfig);
        // The key spelling "orgin_image" is the same one used in the preview intent and read from
        // its result.
        if (this.getIntent().getSerializableExtra("orgin_image") != null) {
            originImageMap = (HashMap) this.getIntent().getSerializableExtra("orgin_image");
        }
        // May be null; onLoadFinished checks before using it.
        this.pickedImages = (ArrayList) this.getIntent().getSerializableExtra("picked_image");
        this.setContentView(2131362007);
        this.gridView = (MultiSelectionGridView) this.findViewById(2131231112);
        this.storageTipView = this.findViewById(2131231495);
        // Pauses Glide while the grid flings.
        this.gridView.setOnScrollListener(new GridScrollListener(this));
        HeaderView headerView = (HeaderView) View.inflate(this, 2131361925, null);
        headerView.setLeftImage(this.getResources().getDrawable(2131165776));
        headerView.setBackgroundColor(this.getResources().getColor(2131034474));
        // Config type 0 chooses the other title string, as it does for the "all" album name and
        // the limit toast.
        boolean isSingleMode = this.selectionConfig.getType() == 0;
        headerView.setMiddleTitles(this.getString(isSingleMode ? 2131559444 : 2131559443));
        headerView.setRightTitle(this.getString(2131559179));
        headerView.setRightClickListener(new HeaderRightClickListener(this));
        this.actionBar = this.getActionBar();
        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so the action bar shows the custom header set just
        // below.
        this.actionBar.setDisplayOptions(16);
        // Full screen width and a height of -2, which is WRAP_CONTENT.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ScreenUtils.getInstance().getScreenWidth(), -2);
        this.actionBar.setCustomView(headerView, params);
        this.albumListView = (ListView) this.findViewById(2131231004);
        this.touchMaskView = (EatTouchEventView) this.findViewById(2131230987);
        this.touchMaskView.setTouchListener(this);
        this.albumNameText = (TextView) this.findViewById(2131231002);
        this.confirmText = (TextView) this.findViewById(2131231613);
        // 1 is CHOICE_MODE_SINGLE, so setItemChecked marks one album at a time.
        this.albumListView.setChoiceMode(1);
        // Rows can't take focus, so taps on them reach onItemClick.
        this.albumListView.setItemsCanFocus(false);
        this.albumListView.setOnItemClickListener(this);
        this.findViewById(2131231003).setOnClickListener(this);
        this.confirmText.setOnClickListener(this);
        // Hidden until onSelectionChanged sees at least one picked image.
        this.confirmText.setVisibility(View.GONE);
        // Created here but registered only between onResume and onPause.
        this.mediaObserver = new MediaObserver(this, new Handler());
        // "mounted" is the value of Environment.MEDIA_MOUNTED. If storage is missing, the tip
        // shows and that header view is disabled, the same view MediaReceiver toggles later.
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.storageMounted = true;
            this.storageTipView.setVisibility(View.GONE);
        } else {
            this.storageMounted = false;
            this.storageTipView.setVisibility(View.VISIBLE);
            this.actionBar.getCustomView().findViewById(2131231721).setEnabled(false);
        }
        this.mediaFilter = new IntentFilter();
        this.mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        this.mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        this.mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTABLE");
        this.mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
        this.mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
        this.mediaFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        // Media broadcasts carry a file URI, so the filter needs the "file" scheme to match them.
        this.mediaFilter.addDataScheme("file");
        this.registerReceiver(this.mediaReceiver, this.mediaFilter);
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(2131034474));
        if (this.storageMounted) {
            // Starts the chain: albums load, selectAlbum(0) then restarts loader 1, and the grid
            // fills.
            this.getLoaderManager().restartLoader(0, null, this);
        }
        this.permissionHelper = new CameraHelper(this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true means changes to any row under the images URI also notify the observer.
        this.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.mediaObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.getContentResolver().unregisterContentObserver(this.mediaObserver);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Action 0 is ACTION_DOWN. A touch on the mask while the album list is open closes it the
        // same way toggleAlbumList does.
        if (event.getAction() == 0 && this.albumListView.getVisibility() == View.VISIBLE) {
            this.albumListView.startAnimation(AnimationUtils.loadAnimation(this, 2130771996));
            this.albumListView.setVisibility(View.GONE);
            this.touchMaskView.setVisibility(View.GONE);
            this.gridView.setEnabled(true);
        }
    }

    @Override
    public final void onSelectionChanged(SelectionSet selection) {
        int size = selection.size();
        // Example: 2 picked with a limit of 9 shows the label followed by "(2/9)".
        this.confirmText.setText(this.getText(2131559302) + "(" + size + "/" + this.selectionLimit + ")");
        if (size == 0) {
            // When opened with "from_reply" true, the header's right title stays enabled even with
            // nothing picked.
            if (!getIntent().getBooleanExtra("from_reply", false)) {
                ((HeaderView) this.actionBar.getCustomView()).setRightTitleEnabled(false);
            }
            this.confirmText.setVisibility(View.GONE);
            this.confirmText.setEnabled(false);
        } else {
            this.confirmText.setVisibility(View.VISIBLE);
            this.confirmText.setEnabled(true);
            ((HeaderView) this.actionBar.getCustomView()).setRightTitleEnabled(true);
        }
    }

    @Override
    public final void onSelectionLimitReached() {
        boolean isSingleMode = this.selectionConfig.getType() == 0;
        // The limit is formatted into the message, and type 0 picks the single-mode wording.
        Toast.makeText(this, this.getString(isSingleMode ? 2131558978 : 2131558979, this.selectionLimit), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Without an image adapter or a selection iterator nothing is returned and the activity
        // stays open. Otherwise the picked media go back as ids and as objects with result -1,
        // which is RESULT_OK.
        if (itemId == 2131230942) {
            if (this.gridView.getAdapter() == null) {
                return false;
            }
            ArrayList pickedMedia = new ArrayList();
            Iterator iterator = this.gridView.getSelectedItems();
            if (iterator == null) {
                return false;
            }
            while (iterator.hasNext()) {
                pickedMedia.add(iterator.next());
            }
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("picked_image", LocalMedia.toIds(pickedMedia));
            intent.putExtra("pick_media_info", pickedMedia);
            this.setResult(-1, intent);
            this.finish();
        } else if (itemId == android.R.id.home) {
            this.finish();
        }
        // Reached also after finish(), so super still sees every item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (parent == this.gridView) {
            // Opens the preview on the tapped image along with the whole current selection.
            this.previewMedia(this.imageAdapter.getMedia(position), false);
        } else if (parent == this.albumListView) {
            this.selectAlbum(position);
            // Posted to the row's view, so the list closes after this click has been handled.
            view.post(new AlbumListToggleRunnable(this));
        }
    }

    /**
     * A null iterator leaves the list unchanged, so callers need not check.
     */
    private static void addAll(ArrayList listPlus, Iterator elements) {
        if (elements == null) {
            return;
        }
        while (elements.hasNext()) {
            listPlus.add(elements.next());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview returned RESULT_OK: its selection replaces the grid's and its origin map
        // replaces this one.
        if (requestCode == 0 && resultCode == -1 && data != null) {
            ArrayList pickedImages = (ArrayList) data.getSerializableExtra("picked_image");
            this.gridView.setSelectedItems(pickedImages.iterator());
            this.originImageMap = (HashMap) data.getSerializableExtra("orgin_image");
        } else if (requestCode == 0 && resultCode == 5 && data != null) {
            ArrayList pickedMedia = (ArrayList) data.getSerializableExtra("picked_image");
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("picked_image", LocalMedia.toIds(pickedMedia));
            intent.putExtra("pick_media_info", pickedMedia);
            intent.putExtra("picked_image_orgin", data.getSerializableExtra("orgin_image"));
            this.setResult(-1, intent);
            this.finish();
        } else if (9527 == requestCode && this.photoFile != null && this.photoFile.exists()) {
            ContentValues values = new ContentValues();
            values.put("title", this.photoFile.getName());
            values.put("datetaken", System.currentTimeMillis());
            values.put("_data", this.photoFile.getAbsolutePath());
            // The new row's id is the last path segment of the returned URI. If insert returns
            // null or the segment isn't a number, the exception is caught and the selection stays
            // as it was.
            Uri imageUri = this.getContentResolver().insert(MediaQueryHelper.CONTENT_URI, values);
            try {
                int imageId = Integer.parseInt(imageUri.getLastPathSegment());
                ArrayList pickedMedia = new ArrayList();
                Iterator iterator = this.gridView.getSelectedItems();
                while (iterator.hasNext()) {
                    pickedMedia.add(iterator.next());
                }
                LocalMedia tmpMedia = new LocalMedia(imageId, 1);
                tmpMedia.setPath(this.photoFile.getAbsolutePath());
                tmpMedia.setUri(this.photoFile.getName());
                pickedMedia.add(tmpMedia);
                // The new shot is added to the current selection in the grid and in the preview,
                // and the preview opens on it.
                this.gridView.setSelectedItems(pickedMedia.iterator());
                this.startPreview(tmpMedia, true, pickedMedia.iterator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectAlbum(int position) {
        // The position must be a valid index into albums, and albumAdapter must already exist, as
        // it does after the first album load.
        this.currentBucketId = ((AlbumInfo) albumAdapter.getItem(position)).bucketId;
        Bundle args = new Bundle();
        args.putLong("bucket_id", this.currentBucketId);
        this.getLoaderManager().restartLoader(1, args, this);
        this.albumNameText.setText(((AlbumInfo) albumAdapter.getItem(position)).name);
        // The check mark is set 50 ms later through AlbumCheckRunnable.
        this.albumListView.postDelayed(new AlbumCheckRunnable(this, position), 50L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The album bar opens or closes the album list, while the confirm text opens the preview
        // on the whole selection with the "preview" flag.
        if (id == 2131231003) {
            this.toggleAlbumList();
        } else if (id == 2131231613) {
            this.previewMedia(LocalMedia.EMPTY, true);
        }
    }

    final void toggleAlbumList() {
        // From GONE it shows with the in animation, locks the grid and puts up the touch mask;
        // from VISIBLE it reverses all three. INVISIBLE matches neither branch, so nothing
        // happens.
        if (this.albumListView.getVisibility() == View.GONE) {
            this.albumListView.setVisibility(View.VISIBLE);
            this.albumListView.startAnimation(AnimationUtils.loadAnimation(this, 2130771995));
            this.gridView.setEnabled(false);
            this.touchMaskView.setVisibility(View.VISIBLE);
        } else if (this.albumListView.getVisibility() == View.VISIBLE) {
            this.albumListView.startAnimation(AnimationUtils.loadAnimation(this, 2130771996));
            this.albumListView.setVisibility(View.GONE);
            this.touchMaskView.setVisibility(View.GONE);
            this.gridView.setEnabled(true);
        }
    }

    private void previewMedia(LocalMedia select, boolean isOptionConfirm) {
        // Uses the grid's current selection; compare the 9527 path, which passes its own list.
        this.startPreview(select, isOptionConfirm, this.gridView.getSelectedItems());
    }

    private void startPreview(LocalMedia select, boolean isOptionConfirm, Iterator pickedMediaInterator) {
        // The shown image travels as a one-element list under "image_selected_id".
        ArrayList<LocalMedia> tempList = new ArrayList<LocalMedia>();
        tempList.add(select);
        ArrayList pickedMedia = new ArrayList();
        addAll(pickedMedia, pickedMediaInterator);
        Intent intent = new Intent();
        intent.setClass(this, ImageDetailActivity.class);
        intent.putExtra("image_selected_id", tempList);
        intent.putExtra("bucket_id", this.currentBucketId);
        intent.putExtra("picked_image", pickedMedia);
        intent.putExtra("selection_limit", this.selectionLimit);
        intent.putExtra("orgin_image", originImageMap);
        intent.putExtra("from_reply", this.getIntent().getBooleanExtra("from_reply", false));
        intent.putExtra("is_from_webview", this.fromWebView);
        intent.putExtra("image_select_config", selectionConfig);
        // The "preview" extra is set only for the confirm path, whose shown media is
        // LocalMedia.EMPTY.
        if (isOptionConfirm) {
            intent.putExtra("preview", true);
        }
        // Request code 0 routes the answer to the first two branches of onActivityResult.
        this.startActivityForResult(intent, 0);
    }

    @Override
    public final void takePhoto() {
        // Example: with a limit of 9 and 9 picked, the limit toast shows and no camera starts.
        // With a limit of -1 or 0, it always shows.
        if (this.gridView.getSelectedCount() >= this.selectionLimit) {
            boolean isSingleMode = this.selectionConfig.getType() == 0;
            Toast.makeText(this, this.getString(isSingleMode ? 2131558978 : 2131558979, this.selectionLimit), Toast.LENGTH_SHORT).show();
        } else {
            // Shots go to a "vivospace_Pictures" folder on external storage, created if missing.
            String photoDir = Environment.getExternalStorageDirectory() + "/vivospace_Pictures";
            File file = new File(photoDir);
            if (!file.exists()) {
                file.mkdir();
            }
            // Named IMG_ plus the current time in milliseconds, so successive shots get distinct
            // names.
            this.photoFile = new File(photoDir, String.format("IMG_%s.jpg", System.currentTimeMillis()));
            this.permissionHelper.takePhoto(this.photoFile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open album list without animation and consumes the key; every other case
        // gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.albumListView == null || this.albumListView.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        this.albumListView.setVisibility(View.GONE);
        this.touchMaskView.setVisibility(View.GONE);
        this.gridView.setEnabled(true);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes and results are handled by CameraHelper, which asked for the permissions.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    // Marks only the album at the given position as checked and refreshes the album list
    static void markAlbumChecked(ImagePickActivity activity, int position) {
        // Clearing every entry first leaves exactly one checked; the position must be inside
        // albums.
        for (int index = 0; index < activity.albums.size(); index++) {
            ((AlbumInfo) activity.albums.get(index)).checked = false;
        }
        ((AlbumInfo) activity.albums.get(position)).checked = true;
        activity.albumAdapter.notifyDataSetChanged();
    }

    /**
     * One album of the picker: its bucket (-1 for "all"), name, image count, cover image and its
     * MIME type, and whether it is the one shown.
     */
    static final class AlbumInfo {
        long bucketId;
        String name;
        int count;
        int coverId;
        /**
         * Starts as "", so the "all" entry and rows without a mime_type column still have a
         * non-null value.
         */
        String mimeType = "";
        boolean checked;
    }

    /**
     * The album list: each row shows the album's cover, name and count, the shown album marked.
     */
    static final class AlbumAdapter extends BaseAdapter {
        /**
         * Used only to build new rows.
         */
        private final Context context;
        private final ImagePickActivity activity;

        AlbumAdapter(Context context, ImagePickActivity activity) {
            this.context = context;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // No albums yet, before the first album load, gives an empty list.
            return activity.albums == null ? 0 : activity.albums.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the bucket id, so the "all" row has id -1.
            return ((AlbumInfo) activity.albums.get(position)).bucketId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is an AlbumRow; any other view gets a fresh
            // row.
            AlbumRow row = convertView instanceof AlbumRow ? (AlbumRow) convertView : new AlbumRow(context);
            AlbumInfo album = (AlbumInfo) getItem(position);
            row.bind(album);
            return row;
        }
    }

    /**
     * A row of the album list: cover, "name (count)" and a check mark for the shown album.
     */
    static final class AlbumRow extends LinearLayout {
        private final ImageView coverView;
        private final TextView nameView;
        private final CheckBox checkView;

        AlbumRow(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // 56 dp in pixels. Example: at density 3 the cover is 168 px, side padding 42 px and
            // top and bottom 21 px.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            int padding = size / 4;
            setPadding(padding, padding / 2, padding, padding / 2);
            coverView = new ImageView(context);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(coverView, new LinearLayout.LayoutParams(size, size));
            nameView = new TextView(context);
            nameView.setPadding(padding, 0, padding, 0);
            addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            checkView = new CheckBox(context);
            // The check box can't be clicked or focused, so taps land on the list row and go to
            // onItemClick.
            checkView.setClickable(false);
            checkView.setFocusable(false);
            addView(checkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(AlbumInfo album) {
            nameView.setText(album.name + " (" + album.count + ")");
            checkView.setChecked(album.checked);
            // A count of 0 clears the cover, so a recycled row doesn't keep an image from another
            // album.
            if (album.count > 0) {
                // The cover is the image with that id in the same table the queries read.
                Uri cover = ContentUris.withAppendedId(MediaQueryHelper.CONTENT_URI, album.coverId);
                Glide.with(getContext()).load(cover).centerCrop().into(coverView);
            } else {
                coverView.setImageDrawable(null);
            }
        }
    }

    /**
     * Storage mounted or gone: the tip and the header's confirm follow it, and the albums are
     * read again once storage is back.
     */
    static final class MediaReceiver extends BroadcastReceiver {
        private final ImagePickActivity activity;

        MediaReceiver(ImagePickActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action other than MEDIA_MOUNTED counts as storage gone.
            boolean mounted = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction());
            activity.storageMounted = mounted;
            activity.storageTipView.setVisibility(mounted ? View.GONE : View.VISIBLE);
            // The checks skip the header update when there is no custom header or it lacks that
            // view.
            if (activity.actionBar != null && activity.actionBar.getCustomView() != null) {
                View confirm = activity.actionBar.getCustomView().findViewById(2131231721);
                if (confirm != null) {
                    confirm.setEnabled(mounted);
                }
            }
            if (mounted) {
                activity.getLoaderManager().restartLoader(0, null, activity);
            }
        }
    }

    /**
     * The media store changed while the picker is resumed: the albums, and through them the
     * grid, are read again.
     */
    static final class MediaObserver extends ContentObserver {
        private final ImagePickActivity activity;

        MediaObserver(ImagePickActivity activity, Handler handler) {
            super(handler);
            this.activity = activity;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Nothing reloads while storage is gone or the activity is finishing. Each reload also
            // sends the grid back to the "all" entry through selectAlbum(0).
            if (activity.storageMounted && !activity.isFinishing()) {
                activity.getLoaderManager().restartLoader(0, null, activity);
            }
        }
    }

    /**
     * Thumbnails aren't loaded while the grid flings; they are once it settles.
     */
    static final class GridScrollListener implements AbsListView.OnScrollListener {
        private final ImagePickActivity activity;

        GridScrollListener(ImagePickActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any state other than a fling, whether idle or a touch scroll, lets thumbnails load
            // again.
            if (scrollState == SCROLL_STATE_FLING) {
                Glide.with(activity).pauseRequests();
            } else {
                Glide.with(activity).resumeRequests();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * The header's confirm: the picked media go back to the caller, as ids and as media, under
     * RESULT_OK, as the confirm menu item does.
     */
    static final class HeaderRightClickListener implements View.OnClickListener {
        private final ImagePickActivity activity;

        HeaderRightClickListener(ImagePickActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Without an image adapter no result is set and the activity stays open.
            if (activity.gridView.getAdapter() == null) {
                return;
            }
            ArrayList pickedMedia = new ArrayList();
            addAll(pickedMedia, activity.gridView.getSelectedItems());
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("picked_image", LocalMedia.toIds(pickedMedia));
            intent.putExtra("pick_media_info", pickedMedia);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /** Closes the album list after an album was picked. */
    static final class AlbumListToggleRunnable implements Runnable {
        private final ImagePickActivity activity;

        AlbumListToggleRunnable(ImagePickActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Shares the toggle, so it closes the list only while it is visible.
            activity.toggleAlbumList();
        }
    }

    /** Marks the picked album in the album list. */
    static final class AlbumCheckRunnable implements Runnable {
        private final ImagePickActivity activity;
        private final int position;

        AlbumCheckRunnable(ImagePickActivity activity, int position) {
            this.activity = activity;
            // The album list position to mark, taken when selectAlbum ran.
            this.position = position;
        }

        @Override
        public void run() {
            // Runs on the main thread 50 ms after selectAlbum posted it on the album list.
            markAlbumChecked(activity, position);
        }
    }
}
