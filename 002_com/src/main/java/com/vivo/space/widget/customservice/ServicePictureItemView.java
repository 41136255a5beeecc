/*
 * Shows an image or video-thumbnail chat message (view type 1011, where media type 2 marks video)
 * and opens it on tap. bindPicture first looks for a bitmap already in ImageLoader's memory cache,
 * using the local path and then the remote URL. Otherwise it starts an async load whose listener
 * records failures, saves the decoded size and resizes the view on the UI thread. A tap either
 * starts the video player, preferring a local file, or opens AlbumActivity with the image URL.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.ui.forum.AlbumActivity;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.db;
import com.vivo.space.widget.itemview.ItemView;

import java.io.File;

/**
 * 客服聊天：图片消息
 * 编号：1011
 */
public class ServicePictureItemView extends ItemView implements View.OnClickListener {
	
	CornerImageView imageView;
	private ImageView playIcon;
	private TextView durationView;
	
	/**
	 * This is the height-to-width ratio of a bundled drawable, left at 0 when that drawable
	 * reports no positive width.
	 */
	float imageRatio = 0;
	
	CtsPictureItem picture;
	int position;
	/**
	 * This screen-sized target is only used to build memory-cache keys, which combine the URI with
	 * a width and height, so it must match the size the images were cached under.
	 */
	private ImageSize displayOptions;
	
	public ServicePictureItemView(Context context) {
		this(context, null);
	}
	
	public ServicePictureItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	
	public ServicePictureItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(0x00000000);
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(2131165552);
		float iw = drawable.getIntrinsicWidth();
		float ih = drawable.getIntrinsicHeight();
		if(iw > 0) {
			imageRatio = ih / iw;
		}
		// 仅仅是作为数据加载，不进行实际的图片缩放
		int expectWidth = ScreenUtils.getInstance().getScreenWidth();
		int expectHeight = ScreenUtils.getInstance().getScreenHeight();
		displayOptions = new ImageSize(expectWidth, expectHeight);
	}
	
	@Override
	protected void onFinishInflate() {
		imageView = (CornerImageView) findViewById(R.id.picture);
		playIcon = (ImageView) findViewById(R.id.subsidiary_image);
		durationView = (TextView) findViewById(R.id.subsidiary_view);
		imageView.setOnClickListener(this);
		playIcon.setOnClickListener(this);
		super.onFinishInflate();
	}

	@Override
	public final void bindItem(Item item, int position, boolean isExportMode) {
		if (item == null || !(item instanceof CtsPictureItem)) {
			return;
		}
		bindPicture((CtsPictureItem) item, position);
	}
	
	public final void bindPicture(CtsPictureItem item, int position) {
		// The item and position are stored before the type check so that onClick and the load
		// listener work on the latest bound item.
		this.picture = item;
		this.position = position;
		if (picture.getItemViewType() != 1011) {
			return;
		}
		Bitmap cached = null;
		boolean isVideo = (picture.getMediaType() == 2);
		
		// 本地图片缓存
		if (!TextUtils.isEmpty(picture.getImageLocalPath())) {
			// The local path is tried first, so a picture just sent from the device shows without
			// another fetch.
			String key = MemoryCacheUtils.generateKey(picture.getImageLocalPath(), displayOptions);
			cached = ImageLoader.getInstance().getMemoryCache().get(key);
		}
		// 网络图片缓存
		if (cached == null && !TextUtils.isEmpty(item.getImageUrl())  && !isVideo) {
			String key = MemoryCacheUtils.generateKey(picture.getImageUrl(), displayOptions);
			cached = ImageLoader.getInstance().getMemoryCache().get(key);
		}
		
		// After a failed load the old bitmap is cleared, so a recycled view does not show another
		// message's picture.
		if (picture.hasLoadFailed()) {
			imageView.setImageResource(0);
		}
		
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// A known size fixes the box before any bitmap arrives; otherwise only the height wraps
		// and the width keeps its earlier value.
		if (picture.hasImageSize()) {
			lp.width = picture.getImageWidth();
			lp.height = picture.getImageHeight();
		} else {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		imageView.setLayoutParams(lp);
		
		if (cached != null) {
			// Any pending load for this view is cancelled first, so an older async result cannot
			// overwrite the cached bitmap.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageBitmap(cached);
		} else {
			String url = isVideo ? picture.getImageLocalPath() : picture.getImageUrl();
			DisplayImageOptions options = isVideo ? ImageOptions.VIDEO_THUMBNAIL_OPTIONS : ImageOptions.CHAT_PICTURE_OPTIONS;
			ImageLoader.getInstance().displayImage(url, imageView, options, imageLoadListener);
		}
		if (isVideo) {
			playIcon.setVisibility(View.VISIBLE);
			durationView.setVisibility(View.VISIBLE);
			durationView.setText(db.formatDuration(picture.getVideoDuration()));
		} else {
			playIcon.setVisibility(View.GONE);
			durationView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// With no remote URL nothing opens, even for a video that exists locally.
		if (picture == null || TextUtils.isEmpty(picture.getImageUrl())) {
			return;
		}
		if (picture.getMediaType() == 2) {
			String willPlayUrl = picture.getImageUrl();
			// 先检查是否有本地的视频文件
			boolean isLocal = false;
			// Existence is checked on getLocalPath, but when that file exists playback uses
			// getImageLocalPath.
			String localPath = picture.getLocalPath();
			if (!TextUtils.isEmpty(localPath)) {
				File file = new File(localPath);
				if (file.exists()) {
					isLocal = true;
					willPlayUrl = picture.getImageLocalPath();
				}
			}
			String remoteUrl = null;
			// 从本地播放时同时传入远程URL
			if (isLocal) {
				remoteUrl = picture.getImageUrl();
				if (TextUtils.isEmpty(remoteUrl) || remoteUrl.equals(willPlayUrl)) {
					remoteUrl = "";
				}
			} else {
				remoteUrl = "";
			}
			JumpHelper.playVideo(
					getContext(), 
					willPlayUrl,
					false, 
					null,
					true,
					isLocal, 
					remoteUrl);
		} else {
			Intent intent = new Intent(getContext(), AlbumActivity.class); //show picture
			intent.putExtra("com.vivo.space.ikey.USER_ID", "-------");
			intent.putExtra("com.vivo.space.ikey.FRIEND_IMG_URL", picture.getImageUrl());
			getContext().startActivity(intent);
		}
	}
	
	private ImageLoadingListener imageLoadListener = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// Only failures of the local-path load set the flag; bindPicture then clears the view
			// on its next bind.
			if(TextUtils.equals(imageUri, picture.getImageLocalPath()) == true) {
				picture.setLoadFailed(true);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// On success the first known size is saved and the layout refreshed. For a still image
			// loaded from its local path, that path is removed, so later binds look it up by
			// remote URL.
			picture.setLoadFailed(false);
			if(loadedImage != null) {
				if(picture.hasImageSize() == false) {
					picture.setImageSize(loadedImage.getWidth(), loadedImage.getHeight());
					refreshImageSize();
				}
				if(imageUri.equals(picture.getImageLocalPath()) && picture.getMediaType() != 2) {
					picture.removeImageLocalPath();
				}
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
		
	};
	
	// 图片尺寸确定后在主线程更新布局
	private void refreshImageSize() {
		// The resize is posted to the view's queue and rechecks the current item, which may have
		// changed through rebinding since the load began.
		post(new Runnable() {
			
			@Override
			public void run() {
				if (picture != null && picture.hasImageSize()) {
					ViewGroup.LayoutParams lp = imageView.getLayoutParams();
					lp.width = picture.getImageWidth();
					lp.height = picture.getImageHeight();
					imageView.setLayoutParams(lp);
				}
			}
		});
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if(imageView != null) {
			// The bitmap is released on detach; the next bind sets it again from the cache or a
			// new load.
			imageView.setImageResource(0);
		}
		super.onDetachedFromWindow();
	}
}
