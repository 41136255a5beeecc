/*
 * Builds one fixed-size thumbnail cell: a centre-cropped image with a delete button in its
 * top-right corner. The image is loaded through ImageLoader with caller-supplied options. Tapping
 * delete finds the cell's index in its parent row and walks up the view tree to the
 * ImagePickedContainerView that removes that image.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImagePreviewImage extends FrameLayout {

	private PreviewImage previewImage;
	private ImageView deleteButton;
	private Context context;

	public ImagePreviewImage(Context context) {
		super(context);
		this.context = context;
		int width = getResources().getDimensionPixelSize(
				2131100704);
		int height = getResources().getDimensionPixelSize(
				2131100703);
		
		// LinearLayout parameters, because the cell is placed in the picked-image container's
		// horizontal LinearLayout row; the right margin spaces cells apart.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		layoutParams.rightMargin = getResources().getDimensionPixelOffset(2131101796);
		setLayoutParams(layoutParams);

		previewImage = new PreviewImage(this.context);
		FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(
				width, height, Gravity.CENTER);
		// Centre crop fills the fixed cell and trims whatever overflows, instead of letting the
		// image change the cell size.
		previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(previewImage, previewParams);

		deleteButton = new ImageView(this.context);
		deleteButton.setImageResource(2131165751);
		deleteButton.setOnClickListener(new PreviewRemoveListener(this));
		FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		buttonParams.topMargin = getResources().getDimensionPixelOffset(
				2131101795);
		buttonParams.rightMargin = getResources().getDimensionPixelOffset(
				2131101795);
		addView(deleteButton, buttonParams);
	}

	/**
	 * The URI is passed to the shared ImageLoader as a string and shown in the inner image view.
	 */
	public final void loadImage(Uri uri, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri.toString(), previewImage, options);
	}

	/**
	 * Image view that always measures to the fixed cell dimensions, ignoring the parent's measure
	 * specs.
	 */
	static class PreviewImage extends ImageView {

		int width;
		int height;

		public PreviewImage(Context context) {
			super(context);
			width = getResources().getDimensionPixelSize(
					2131100704);
			height = getResources().getDimensionPixelSize(
					2131100703);
		}

		public PreviewImage(Context context, AttributeSet attrs) {
			super(context, attrs);
			width = getResources().getDimensionPixelSize(
					2131100704);
			height = getResources().getDimensionPixelSize(
					2131100703);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(width, height);
		}
	}

	/**
	 * Removes the cell's image through the picked-image strip that holds it; the cell's place in
	 * the strip is the image's index.
	 */
	static final class PreviewRemoveListener implements View.OnClickListener {
		private final ImagePreviewImage cell;

		PreviewRemoveListener(ImagePreviewImage cell) {
			this.cell = cell;
		}

		@Override
		public void onClick(View v) {
			// A cell that is no longer attached has no ViewGroup parent, and then the click does
			// nothing.
			ViewParent strip = cell.getParent();
			if (!(strip instanceof ViewGroup)) {
				return;
			}
			// Because thumbnails come before the add button, this index matches the image's
			// position in the container.
			int position = ((ViewGroup) strip).indexOfChild(cell);
			// Only the first ImagePickedContainerView ancestor is used; if none is found, the
			// click is ignored.
			for (ViewParent parent = strip.getParent(); parent != null; parent = parent.getParent()) {
				if (parent instanceof ImagePickedContainerView) {
					((ImagePickedContainerView) parent).removeImageAt(position);
					return;
				}
			}
		}
	}
}
