/*
 * Shows local media one per page in a swipeable pager, lets the user pick or unpick each item up
 * to a limit, and returns the picked list as the activity result. onCreate reads the intent extras
 * and builds the views. Pages then come either from a CursorLoader over one media bucket, which
 * onLoadFinished turns into a LocalMedia list, or straight from the picked list in preview mode.
 * File sizes for the "origin" total are read on worker threads into the shared fileSizes map, and
 * a main-looper handler then refreshes the size text. A tap on a page runs toggleBars, which uses
 * animations and delayed tasks; the barsShowing and barsHiding flags stop a second tap from
 * starting a transition before the first one ends.
 */
package com.vivo.space.web;

import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.ContentUris;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.vivo.space.func.mediaupload.MediaQueryHelper;
import com.vivo.space.func.mediaupload.data.ImageSelectionConfig;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.func.mediaupload.data.MediaTypeUtils;
import com.vivo.space.imageloader.SizedDisplayer;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.web.widget.mutiselection.MultiSelectionCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * One object serves as loader callbacks, page listener, click, pre-draw and animation listener,
 * select-box listener and toggle interceptor, so all of them share the fields below without
 * passing state around.
 */
public class ImageDetailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks,
		ViewPager.OnPageChangeListener, View.OnClickListener, ViewTreeObserver.OnPreDrawListener, Animation.AnimationListener,
		CompoundButton.OnCheckedChangeListener, MultiSelectionCheckBox.ToggleInterceptor {
	DisplayImageOptions displayOptions;
	private DisplayImageOptions thumbOptions;
	private ViewPager pager;
	private MultiSelectionCheckBox selectCheckBox;
	ImagePagerAdapter pagerAdapter;
	private LocalMedia currentMedia;
	private long bucketId;
	boolean fullscreen;
	private int currentIndex;
	/**
	 * The picked list from the intent. It is edited in place, returned as the result, and in
	 * preview mode it is also the list the pager shows.
	 */
	ArrayList selectedMedia;
	private int selectionLimit;
	private boolean previewMode;
	/**
	 * Each flag is true only while a show or hide transition is running, and toggleBars ignores
	 * taps while either is set.
	 */
	boolean barsShowing;
	boolean barsHiding;
	/**
	 * These two views are never attached to a layout. They only act as targets, so the loader
	 * fetches the thumbnail two pages away before the user swipes to it.
	 */
	private ImageView prevImage;
	private ImageView nextImage;
	private boolean fromWebview;
	CheckBox originCheckBox;
	TextView sizeText;
	TextView extraText;
	View bottomBar;
	Animation fadeOutAnimation;
	Animation fadeInAnimation;
	private ImageSelectionConfig selectionConfig;
	private MediaQueryHelper mediaQuery;
	private ActionBar actionBar;
	/**
	 * Maps a media id to its MediaSizeInfo. Worker threads write it and the UI thread reads it,
	 * and every access here synchronizes on the map itself.
	 */
	HashMap fileSizes;
	/**
	 * When set, the bottom bar stays gone and bar transitions skip its fade animations.
	 */
	boolean fromNewThread;
	Handler handler;

	public ImageDetailActivity() {
		currentMedia = LocalMedia.EMPTY;
		bucketId = -1L;
		fullscreen = false;
		currentIndex = -1;
		selectionLimit = -1;
		previewMode = false;
		barsShowing = false;
		barsHiding = false;
		fromWebview = false;
		fileSizes = new HashMap();
		fromNewThread = false;
		// The handler is bound to the main looper, so size messages sent from worker threads run
		// updateSizeText on the UI thread.
		handler = new DetailHandler(this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		long bucketId = args.getLong("bucket_id");
		Uri uri = MediaQueryHelper.CONTENT_URI;
		// The query is limited to the bucket id passed in the bundle, and rows come
		// newest-modified first.
		String selection = mediaQuery.buildSelection(mediaQuery.getMediaType(), false, bucketId);
		String[] selectionArgs = mediaQuery.buildSelectionArgs(false, bucketId);

		return new CursorLoader(this, uri, MediaQueryHelper.PROJECTION, selection, selectionArgs, "date_modified DESC");
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		if (cursor != null) {
			// An empty result closes the cursor and leaves the pager without an adapter.
			if (cursor.getCount() == 0) {
				cursor.close();
			} else {
				ArrayList localMedias = new ArrayList();
				cursor.moveToFirst();

				do {
					int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
					String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
					String path = cursor.getString(cursor.getColumnIndex("_data"));
					String title = cursor.getString(cursor.getColumnIndex("_display_name"));
					int duration = cursor.getInt(cursor.getColumnIndex("duration"));
					// The media type is derived from the row's mime type, and later decides
					// whether the origin controls show.
					int mediaType = MediaTypeUtils.fromMimeType(mimeType);

					LocalMedia localMedia = new LocalMedia(mediaId, mediaType);
					localMedia.setPath(path);
					localMedia.setUri(title);
					localMedia.setDuration(duration);
					localMedia.setThumbnailPath(mimeType);
					localMedias.add(localMedia);
				} while (cursor.moveToNext());

				cursor.close();
				pagerAdapter = new ImagePagerAdapter(this, localMedias);
				pager.setAdapter(pagerAdapter);

				// currentMedia is the first item the intent asked for; if the bucket does not hold
				// it, the pager opens at the first page.
				if (localMedias.contains(currentMedia)) {
					currentIndex = localMedias.indexOf(currentMedia);
				} else {
					currentIndex = 0;
				}

				try {
					// The media id is read back from the last segment of the page's URI. A parse
					// failure is caught and leaves the select box unchanged.
					Uri uri = Uri.parse(pagerAdapter.getItemUri(currentIndex));
					int mediaId = Integer.parseInt(uri.getLastPathSegment());
					selectCheckBox.setChecked(selectedMedia.contains(new LocalMedia(mediaId)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				updateBottomVisibility();
				// The header shows the position as "index+1/count", e.g. "3/20" for index 2 of 20
				// items. Sizes of the picked media then load in the background.
				pager.setCurrentItem(currentIndex);
				((HeaderView) actionBar.getCustomView()).setMiddleTitles(String.valueOf(currentIndex + 1) + "/" + localMedias.size());
				startSizeLoading();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(9);
		super.onCreate(savedInstanceState);
		// The intent must carry extras, since getExtras() is dereferenced without a check.
		bucketId = getIntent().getExtras().getLong("bucket_id");
		ArrayList medias = (ArrayList) getIntent().getSerializableExtra("image_selected_id");
		if (medias != null && medias.size() > 0) {
			currentMedia = (LocalMedia) medias.get(0);
		}

		// The picked_image extra must be present, because its size is read below without a null
		// check.
		selectedMedia = (ArrayList) getIntent().getSerializableExtra("picked_image");
		selectionLimit = getIntent().getExtras().getInt("selection_limit");
		previewMode = getIntent().getExtras().getBoolean("preview", false);
		fromWebview = getIntent().getExtras().getBoolean("is_from_webview", false);
		selectionConfig = (ImageSelectionConfig) getIntent().getExtras().get("image_select_config");
		if (selectionConfig == null) {
			selectionConfig = new ImageSelectionConfig();
		}

		mediaQuery = new MediaQueryHelper(selectionConfig);
		// The inflated view is added at index 0 of the decor view, so it is drawn beneath the
		// window's content.
		View end = LayoutInflater.from(this).inflate(2131362005, (ViewGroup) null);
		((ViewGroup) getWindow().getDecorView()).addView(end, 0);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, 2130771996);
		fadeInAnimation = AnimationUtils.loadAnimation(this, 2130771995);
		fadeInAnimation.setAnimationListener(this);
		fadeOutAnimation.setAnimationListener(this);
		// Maps a media id to a Boolean that marks the item for sending as the original file;
		// hasSelectedOrigin reduces it to the box's starting state.
		HashMap originImages = new HashMap();
		if (getIntent().getSerializableExtra("orgin_image") != null) {
			originImages = (HashMap) getIntent().getSerializableExtra("orgin_image");
		}

		findViewById(2131231936).setOnClickListener(this);
		originCheckBox = (CheckBox) findViewById(2131231596);
		sizeText = (TextView) findViewById(2131231597);
		extraText = (TextView) findViewById(2131231598);
		// The box is not clickable itself, so only the row's click, handled in onClick, toggles
		// it. The two texts mirror its checked state.
		originCheckBox.setChecked(hasSelectedOrigin((HashMap) originImages));
		originCheckBox.setClickable(false);
		sizeText.setSelected(originCheckBox.isChecked());
		extraText.setSelected(originCheckBox.isChecked());
		originCheckBox.setOnCheckedChangeListener(new OriginCheckListener(this));
		pager = ((ViewPager) findViewById(2131232272));
		// The pre-draw listener rebuilds both options with the pager's size once it is laid out.
		// The unsized options below only cover loads that start before that.
		pager.getViewTreeObserver().addOnPreDrawListener(this);
		pager.setOnPageChangeListener(this);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		thumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		prevImage = new ImageView(this);
		nextImage = new ImageView(this);
		actionBar = getActionBar();
		bottomBar = findViewById(2131231935);
		selectCheckBox = (MultiSelectionCheckBox) findViewById(2131231808);
		selectCheckBox.setOnCheckedChangeListener(this);
		selectCheckBox.setInterceptor(this);
		HeaderView headerView = (HeaderView) View.inflate(this, 2131361925, (ViewGroup) null);
		headerView.setLeftImage(this.getResources().getDrawable(2131165776));
		headerView.setBackgroundColor(this.getResources().getColor(2131034474));
		headerView.setRightTitle(this.getString(2131559179));
		headerView.setRightClickListener(new RightClickListener(this));
		actionBar = this.getActionBar();
		actionBar.setDisplayOptions(16);
		android.app.ActionBar.LayoutParams layoutParams = new android.app.ActionBar.LayoutParams(ScreenUtils.getInstance().getWidth(), -2);
		actionBar.setCustomView(headerView, layoutParams);
		// The header's confirm is enabled only while at least one item is picked. onCheckedChanged
		// keeps this in step afterwards.
		if (selectedMedia.size() > 0) {
			headerView.setRightTitleEnabled(true);
		} else {
			headerView.setRightTitleEnabled(false);
		}

		// The views above must exist first, because onLoadFinished uses the pager, the select box
		// and the header. restartLoader discards any earlier loader with id 0.
		if (!previewMode) {
			Bundle bundle = new Bundle();
			bundle.putLong("bucket_id", bucketId);
			getLoaderManager().restartLoader(0, bundle, this);
		} else {
			// The listener is already set, so setChecked(true) may call onCheckedChanged. Its
			// contains check keeps the current item from being added twice.
			pagerAdapter = new ImagePagerAdapter(this, selectedMedia);
			pager.setAdapter(pagerAdapter);
			if (LocalMedia.EMPTY.equals(currentMedia)) {
				currentIndex = 0;
			} else {
				currentIndex = selectedMedia.indexOf(currentMedia);
			}

			pager.setCurrentItem(currentIndex);
			selectCheckBox.setChecked(true);
			headerView.setMiddleTitles(String.valueOf(currentIndex + 1) + "/" + selectedMedia.size());
			startSizeLoading();
			updateBottomVisibility();
		}

		fromNewThread = getIntent().getBooleanExtra("from_newthread", false);
		if (fromNewThread) {
			findViewById(2131231935).setVisibility(8);
		}

		// The bottom bar is lifted by the navigation bar height so it is not covered by it.
		StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(2131034474));
		((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).setMargins(0, 0, 0, DeviceUtils.getNavigationBarHeight(this));
		// Image loader setup runs as a named task, and onDestroy removes the task by the same
		// name.
		AppInitializer.getInstance().postTask(new InitTask(this, "ImageDetailActivity"), false);
	}

	@Override
	public void onClick(View view) {
		// A click on the origin row toggles the box, starts reading the current page's size if it
		// is unknown, and refreshes the total. Before any adapter exists the click is ignored.
		if (2131231936 == view.getId()) {
			if (pagerAdapter == null) {
				return;
			}

			originCheckBox.toggle();
			prefetchSize(pager.getCurrentItem());
			updateSizeText();
		}
	}

	@Override
	protected void onDestroy() {
		AppInitializer.getInstance().removeTask("ImageDetailActivity");
		super.onDestroy();
	}

	@Override
	public boolean onPreDraw() {
		// Rebuilt on every pre-draw because the listener is never removed. Thumbnails use a
		// quarter of the pager size, so a 1080x1920 pager gives 270x480; SizedDisplayer keeps each
		// bitmap within that box.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).displayer(new SizedDisplayer(new SimpleBitmapDisplayer(), pager.getWidth(), pager.getHeight())).build();
		thumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).displayer(new SizedDisplayer(new SimpleBitmapDisplayer(), pager.getWidth() / 4, pager.getHeight() / 4)).build();
		// Returning true lets the frame draw as usual.
		return true;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		updateBottomVisibility();
		// Warms the cache two pages ahead or behind. With 10 pages, position 0 loads page 2,
		// position 8 loads page 6, and positions 2 to 7 load both; positions 1 and 9 load nothing.
		if (position == 0 && position + 2 < pagerAdapter.getCount()) {
			ImageLoader.getInstance().displayImage(pagerAdapter.getItemUri(position + 2), nextImage, thumbOptions);
		} else if (position == pagerAdapter.getCount() - 2 && position - 2 > 0) {
			ImageLoader.getInstance().displayImage(pagerAdapter.getItemUri(position - 2), prevImage, thumbOptions);
		} else if (position > 1 && position < pagerAdapter.getCount() - 2) {
			ImageLoader.getInstance().displayImage(pagerAdapter.getItemUri(position + 2), nextImage, thumbOptions);
			ImageLoader.getInstance().displayImage(pagerAdapter.getItemUri(position - 2), prevImage, thumbOptions);
		}

		// The select box is set from whether the page's media id is in the picked list, and the
		// header becomes e.g. "5/10".
		Uri uri = Uri.parse(pagerAdapter.getItemUri(position));
		int mediaId = Integer.parseInt(uri.getLastPathSegment());
		selectCheckBox.setChecked(selectedMedia.contains(new LocalMedia(mediaId)));
		((HeaderView) actionBar.getCustomView()).setMiddleTitles(String.valueOf(currentIndex + 1) + "/" + pagerAdapter.getCount());
		// The new page's file size is read now, so the total is ready if the origin box is
		// checked.
		prefetchSize(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void updateBottomVisibility() {
		if (originCheckBox == null) {
			return;
		}

		if (sizeText == null) {
			return;
		}

		if (extraText == null) {
			return;
		}

		// An index out of range yields LocalMedia.EMPTY from getMedia. A media of type 2 hides the
		// origin box and both texts.
		int mediaType = pagerAdapter.getMedia(currentIndex).getMediaType();
		boolean isVideo = mediaType == 2;
		originCheckBox.setVisibility(isVideo ? 8 : 0);
		sizeText.setVisibility(isVideo ? 8 : 0);
		extraText.setVisibility(isVideo ? 8 : 0);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps the picked list in step with the box. The contains check matters because
		// shouldToggle may already have added the item.
		try {
			LocalMedia media = pagerAdapter.getMedia(currentIndex);
			if (isChecked) {
				if (!selectedMedia.contains(media)) {
					selectedMedia.add(media);
				}
			} else {
				selectedMedia.remove(media);
			}

			// Without a custom header there is nothing to enable, so the method returns before the
			// size refresh.
			if (actionBar.getCustomView() == null) {
				return;
			}

			HeaderView headerView = (HeaderView) actionBar.getCustomView();
			if (selectedMedia.size() > 0) {
				headerView.setRightTitleEnabled(true);
			} else {
				headerView.setRightTitleEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This also runs after a caught exception, so the size text follows whatever state the
		// list reached.
		updateSizeText();
	}

	@Override
	public void onBackPressed() {
		Intent intent;
		// Back returns result -1 with the picked list and the origin map; with no list it returns
		// 0.
		if (selectedMedia != null) {
			intent = new Intent();
			intent.putExtra("picked_image", selectedMedia);
			intent.putExtra("orgin_image", buildCheckedMap(selectedMedia));
			setResult(-1, intent);
		} else {
			setResult(0);
		}

		super.onBackPressed();
	}

	@Override
	public final boolean shouldToggle(CheckBox checkBox) {
		// Returns true where the current item is not to be added: there is no adapter, the path is
		// blocked, it is webp (shown with a toast), or the limit is reached. It returns false
		// after the list was changed.
		if (pagerAdapter == null) {
			return true;
		}

		try {
			LocalMedia media = pagerAdapter.getMedia(currentIndex);
			String path = media.getPath();
			if (ImageUrlUtils.isBlocked(this, path, fromWebview, media.getMediaType(), media.getThumbnailPath())) {
				return true;
			} else if (!TextUtils.isEmpty(path) && path.endsWith("webp")) {
				Toast.makeText(this, 2131558798, 0).show();
				return true;
			} else if (selectedMedia.size() < selectionLimit && !selectedMedia.contains(media)) {
				selectedMedia.add(media);
				return false;
			} else if (selectedMedia.size() >= selectionLimit && !selectedMedia.contains(media)) {
				return true;
			} else {
				// This is reached only for an item that is already picked, which is then removed.
				selectedMedia.remove(media);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateSizeText();
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			// Confirm returns the picked list under result 5, without the origin map that back
			// adds.
			case 2131230942:
				if (selectedMedia != null) {
					intent = new Intent();
					intent.putExtra("picked_image", selectedMedia);
					setResult(5, intent);
				} else {
					setResult(0);
				}

				finish();
				break;
			case 16908332:
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Once the bottom bar has faded out it is set gone, and the window goes fullscreen 300 ms
		// later in BarsHideTask, which also clears barsHiding.
		if (animation == fadeOutAnimation) {
			if (!fromNewThread) {
				bottomBar.setVisibility(8);
			}

			handler.postDelayed(new BarsHideTask(this), 300L);
		} else {
			if (animation == fadeInAnimation) {
				// The show transition ends only when the fade-in finishes, so taps during it are
				// ignored.
				barsShowing = false;
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * When the origin box is checked, every picked id maps to true, e.g. ids 4 and 9 give {4:true,
	 * 9:true}. Otherwise the map is empty.
	 */
	private HashMap buildCheckedMap(ArrayList selectedMedias) {
		HashMap retMap = new HashMap();

		for (int i = 0; i < selectedMedias.size(); ++i) {
			if (originCheckBox.isChecked()) {
				retMap.put((int) ((LocalMedia) selectedMedias.get(i)).getMediaId(), true);
			}
		}

		return retMap;
	}

	/**
	 * True when some entry marked true names a media that is still picked, e.g. {12:true} with
	 * item 12 picked. Otherwise the caller's map is cleared in place.
	 */
	private boolean hasSelectedOrigin(HashMap originMap) {
		boolean flag = false;
		if (originMap == null) {
			return false;
		}

		if (originMap.size() < 0) {
			return false;
		}

		Set entries = originMap.entrySet();
		Iterator iterator = entries.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				break;
			}

			Map.Entry entry = (Map.Entry) iterator.next();
			int mediaId = (Integer) entry.getKey();
			if ((Boolean) entry.getValue() && selectedMedia.contains(new LocalMedia(mediaId))) {
				flag = true;
				break;
			}
		}

		if (!flag) {
			originMap.clear();
		}

		return flag;
	}

	/**
	 * The size text is visible only while the origin box is checked, at least one size is known
	 * and something is picked; every other case hides it.
	 */
	final void updateSizeText() {
		if (originCheckBox == null) {
			return;
		}

		if (sizeText == null) {
			return;
		}

		if (selectedMedia == null) {
			return;
		}

		if (originCheckBox.isChecked()) {
			if (fileSizes.size() > 0 && selectedMedia.size() > 0) {
				sizeText.setText(createSelectSizesText());
				LocalMedia media = pagerAdapter.getMedia(currentIndex);
				// The text is not revealed again while the current page is of type 2.
				if (sizeText.getVisibility() != 0 && media.getMediaType() != 2) {
					sizeText.setVisibility(0);
				}
			} else if (sizeText.getVisibility() != 8) {
				sizeText.setVisibility(8);
			}
		} else if (sizeText.getVisibility() != 8) {
			sizeText.setVisibility(8);
		}
	}

	// Sums the known file sizes of the selected non-video items, empty when nothing is known
	private String createSelectSizesText() {
		if (selectedMedia == null) {
			return "";
		}

		// Only ids with a recorded size count, so a total taken while worker threads are still
		// reading covers the sizes read so far.
		long totalSize = 0L;
		synchronized (fileSizes) {
			for (int i = 0; i < selectedMedia.size(); ++i) {
				LocalMedia media = (LocalMedia) selectedMedia.get(i);
				int mediaId = (int) media.getMediaId();
				if (media.getMediaType() != 2 && fileSizes.containsKey(mediaId)) {
					MediaSizeInfo sizeInfo = (MediaSizeInfo) fileSizes.get(mediaId);
					if (sizeInfo != null) {
						totalSize += sizeInfo.size;
					}
				}
			}
		}

		// A total of zero, from no known sizes or from files read as 0 bytes, gives an empty
		// string.
		if (totalSize <= 0L) {
			return "";
		}

		String sizeString = Formatter.formatFileSize(this, totalSize).replace("\n", "");
		// The byte total is divided by the size unit twice. With a unit of 1024, 3145728 bytes
		// gives 3 and 500000 bytes gives 0.
		long sizeInMb = (long) ((float) totalSize / StatusBarUtils.getSizeUnit() / StatusBarUtils.getSizeUnit());
		// The warning string is put before the size only when the warning setting is on and the
		// whole-unit count is at least 1, e.g. "(<warning>3.0 MB)".
		return "(" + (AppInitializer.getInstance().isSizeWarningEnabled() && sizeInMb >= 1L ? getResources().getString(2131558980) + sizeString : sizeString) + ")";
	}

	/**
	 * Each call starts a new thread that reads the sizes of a snapshot of the picked list.
	 */
	private void startSizeLoading() {
		(new Thread(new SizeLoadTask(this))).start();
	}

	/**
	 * Skips ids whose size is already recorded. The check repeats in loadSize because another
	 * thread may record the id in between.
	 */
	private void prefetchSize(int position) {
		try {
			LocalMedia media = pagerAdapter.getMedia(position);
			int mediaId = (int) media.getMediaId();
			synchronized (fileSizes) {
				if (fileSizes.containsKey(mediaId)) {
					return;
				}
			}

			// LocalMedia.EMPTY, which getMedia returns for an out-of-range position, is never sent
			// to the task.
			if (media != LocalMedia.EMPTY) {
				TaskRunner.execute(new PrefetchTask(this, media));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each accepted tap flips fullscreen. Hiding hides the action bar and fades out the bottom
	 * bar, and the rest finishes in onAnimationEnd and BarsHideTask. Showing clears the fullscreen
	 * flag and brings the bars back 300 ms later in BarsShowTask.
	 */
	void toggleBars() {
		if (!barsShowing && !barsHiding) {
			if (fullscreen) {
				fullscreen = false;
			} else {
				fullscreen = true;
			}

			if (fullscreen) {
				getActionBar().hide();
				barsHiding = true;
				// With no bottom bar there is no animation to wait for, so barsHiding is cleared
				// at once and the window flag is left unchanged.
				if (!fromNewThread) {
					bottomBar.startAnimation(fadeOutAnimation);
					return;
				}

				barsHiding = false;
				return;
			}

			barsShowing = true;
			// Leave fullscreen mode (clear FLAG_FULLSCREEN) before the bars come back
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			attributes.flags &= ~0x400;
			getWindow().setAttributes(attributes);
			handler.postDelayed(new BarsShowTask(this), 300L);
		}
	}

	/**
	 * The size of one media file, once it has been read.
	 */
	static final class MediaSizeInfo {
		final long size;

		MediaSizeInfo(long size) {
			this.size = size;
		}
	}

	/**
	 * Reads the file size of a media into fileSizes, unless it is known already, and tells the
	 * screen so the total is shown again. Runs off the UI thread.
	 */
	static void loadSize(ImageDetailActivity activity, LocalMedia media) {
		// Media that are null, LocalMedia.EMPTY or without a path are skipped, so no size entry is
		// made for them.
		if (media == null || LocalMedia.EMPTY.equals(media) || TextUtils.isEmpty(media.getPath())) {
			return;
		}
		int mediaId = (int) media.getMediaId();
		synchronized (activity.fileSizes) {
			if (activity.fileSizes.containsKey(mediaId)) {
				return;
			}
		}
		// The lock is released while the file is read, so the UI thread's sum never waits on disk
		// access. Two threads may read the same file, and the later put replaces an equal entry.
		// File.length gives 0 for a missing file.
		long size = new java.io.File(media.getPath()).length();
		synchronized (activity.fileSizes) {
			activity.fileSizes.put(mediaId, new MediaSizeInfo(size));
		}
		activity.handler.sendEmptyMessage(DetailHandler.MSG_SIZE_LOADED);
	}

	/**
	 * The screen's main-thread handler: a loaded file size updates the total shown.
	 */
	static final class DetailHandler extends Handler {
		static final int MSG_SIZE_LOADED = 1;
		private final ImageDetailActivity activity;

		DetailHandler(ImageDetailActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity starts finishing are dropped instead of
			// touching its views.
			if (msg.what == MSG_SIZE_LOADED && !activity.isFinishing()) {
				activity.updateSizeText();
			}
		}
	}

	/** Reads the sizes of all selected media. */
	static final class SizeLoadTask implements Runnable {
		private final ImageDetailActivity activity;
		private final ArrayList selected;

		SizeLoadTask(ImageDetailActivity activity) {
			this.activity = activity;
			// The copy is taken on the calling thread, so the loop does not walk the list the UI
			// thread edits.
			this.selected = activity.selectedMedia == null ? null : new ArrayList(activity.selectedMedia);
		}

		@Override
		public void run() {
			if (selected == null) {
				return;
			}
			for (Object media : selected) {
				loadSize(activity, (LocalMedia) media);
			}
		}
	}

	/** Reads the size of the media of one page. */
	static final class PrefetchTask implements Runnable {
		private final ImageDetailActivity activity;
		private final LocalMedia media;

		PrefetchTask(ImageDetailActivity activity, LocalMedia media) {
			this.activity = activity;
			this.media = media;
		}

		@Override
		public void run() {
			loadSize(activity, media);
		}
	}

	/**
	 * The screen's start-up work: the image loader it shows pages with is set up, if nothing has
	 * done so yet.
	 */
	static final class InitTask extends AppInitializer.Task {
		private final ImageDetailActivity activity;

		InitTask(ImageDetailActivity activity, String name) {
			super(name);
			this.activity = activity;
		}

		@Override
		public void run() {
			ImageLoader loader = ImageLoader.getInstance();
			// Set up only if nothing has done so yet, since the page adapter may run this same
			// task earlier.
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
			}
		}
	}

	/**
	 * The header's confirm: the picked list goes back under result 5, as the confirm menu item
	 * sends it.
	 */
	static final class RightClickListener implements View.OnClickListener {
		private final ImageDetailActivity activity;

		RightClickListener(ImageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (activity.selectedMedia != null) {
				Intent intent = new Intent();
				intent.putExtra("picked_image", activity.selectedMedia);
				activity.setResult(5, intent);
			} else {
				activity.setResult(RESULT_CANCELED);
			}
			activity.finish();
		}
	}

	/** The origin box's state is shown by its size and note texts as well. */
	static final class OriginCheckListener implements CompoundButton.OnCheckedChangeListener {
		private final ImageDetailActivity activity;

		OriginCheckListener(ImageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Selecting the texts lets their look follow the box.
			activity.sizeText.setSelected(isChecked);
			activity.extraText.setSelected(isChecked);
		}
	}

	/** After the bottom bar has faded out, the window goes fullscreen. */
	static final class BarsHideTask implements Runnable {
		private final ImageDetailActivity activity;

		BarsHideTask(ImageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			// The flag is set only after the fade-out, so the bar fades before the window changes.
			attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(attributes);
			activity.barsHiding = false;
		}
	}

	/** The bars come back: the action bar at once, the bottom bar fading in. */
	static final class BarsShowTask implements Runnable {
		private final ImageDetailActivity activity;

		BarsShowTask(ImageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.getActionBar().show();
			// With no bottom bar there is no fade-in to end the transition, so barsShowing is
			// cleared here.
			if (activity.fromNewThread) {
				activity.barsShowing = false;
				return;
			}
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.bottomBar.startAnimation(activity.fadeInAnimation);
		}
	}

	/**
	 * One page per media: the picture, loaded from the media store; a tap on it shows or hides
	 * the bars.
	 */
	static final class ImagePagerAdapter extends PagerAdapter {
		private final ImageDetailActivity activity;
		private final ArrayList medias;

		ImagePagerAdapter(ImageDetailActivity activity, ArrayList medias) {
			this.activity = activity;
			this.medias = medias;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages.
			return medias == null ? 0 : medias.size();
		}

		/** The media of a page, or LocalMedia.EMPTY for a position out of range. */
		LocalMedia getMedia(int position) {
			if (position < 0 || position >= getCount()) {
				return LocalMedia.EMPTY;
			}
			return (LocalMedia) medias.get(position);
		}

		/** The media store address of a page's media; its last segment is the media id. */
		String getItemUri(int position) {
			return ContentUris.withAppendedId(MediaQueryHelper.CONTENT_URI, getMedia(position).getMediaId()).toString();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view, and a tap on it runs toggleBars.
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.toggleBars();
				}
			});
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// The start-up task may not have run yet; the loader is then set up here first.
			if (!ImageLoader.getInstance().isInited()) {
				new InitTask(activity, "ImageDetailActivity").run();
			}
			// The options read here are the latest ones, sized to the pager once the first
			// pre-draw has run.
			ImageLoader.getInstance().displayImage(getItemUri(position), imageView, activity.displayOptions);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view was its own key object, so removing it frees the page.
			container.removeView((View) object);
		}
	}
}
