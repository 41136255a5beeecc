/*
 * Crop screen container that stacks a ClipZoomImageView under a ClipImageBorderView, both filling
 * the layout. It loads an image into the zoom view and returns that view's clipped bitmap.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;

public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;
	private int radius;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		android.view.ViewGroup.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(zoomImageView, params);
		// Added after the image view so the overlay draws on top of it.
		addView(borderView, params);

        // Half of the screen width left after taking the padding dimension off both sides.
        // Example: 1080px wide with 100px padding gives (1080 - 200) / 2 = 440, which becomes the
        // zoom view's horizontal padding.
        radius = (this.getResources().getDisplayMetrics().widthPixels
				- this.getResources()
				.getDimensionPixelOffset(R.dimen.aty_user_account_clip_image_padding) * 2) / 2;

		// 设置图片剪切区域
		zoomImageView.setHorizontalPadding(radius);
	}

	/**
	 * 设置图片
	 * @param path
	 */
	public final void loadImage(String path)
	{
		ImageLoader.getInstance()
				.displayImage(path, zoomImageView);
	}

	/**
	 * 裁剪图片
	 * @return  bitmap 裁剪好的图片
	 */
	public final Bitmap getBitmap()
	{
		return zoomImageView.getClippedBitmap();
	}

}
