/*
 * Manages a horizontal strip of picked-image thumbnails that ends with an add button, with a count
 * line below it. addImages hands URIs to PickedImageManager and inserts a preview cell for each,
 * so a thumbnail's child index equals its position in the manager. removeImageAt and clearImages
 * remove from both places. The add button is dropped when the strip reaches selectionLimit and put
 * back after a removal. Clicks either ask the InputAreaView to open the picker or open the detail
 * activity on the tapped image. A registered change listener hears about every add, remove or
 * clear.
 */
package com.vivo.space.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.e_2;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.imageloader.SizedBitmapDisplayer;
import com.vivo.space.web.ImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImagePickedContainerView extends LinearLayout implements View.OnClickListener {

    private static int requestCode;
    private long selectionLimit = 0L;
    private Context context;
    private LinearLayout imageContainer;
    HorizontalScrollView scrollView;
    private ImageView addButton;
    private PickedImageManager pickedImages;
    private TextView countText;
    private InputAreaView inputArea;
    private int horizontalPadding;
    /**
     * Set to true by addImages and to false by removeImageAt.
     */
    boolean hasChanged;
    private DisplayImageOptions displayOptions;
    int imageSize;
    /**
     * Local copy of the map given to setOriginalImages; it is passed on to the detail activity
     * when a thumbnail is tapped.
     */
    private HashMap originalImages = new HashMap();
	private PickedChangeListener changeListener;

    public ImagePickedContainerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public ImagePickedContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setInputArea(View view) {
        inputArea = (InputAreaView)view;
    }

    public ImagePickedContainerView(Context context) {
        this(context, null);
    }

    /**
     * Builds the layout vertically: a horizontal scroll view holding the image row, then the count
     * text.
     */
    private void initLayout(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        this.context = context;

        imageSize = getResources().getDimensionPixelSize(2131100704);

        int thumbWidth = getResources().getDimensionPixelSize(2131100702);
        int thumbHeight = getResources().getDimensionPixelSize(2131100701);

        pickedImages = new PickedImageManager(this.context);
        // Thumbnail display options use a SizedBitmapDisplayer sized to the thumbnail width and
        // height read just above.
        displayOptions = new e_2().a(
                2131165582).b(
                2131165582).c(
                2131165582).a(
                true).b(true).a()
                .a(new SizedBitmapDisplayer(new com.nostra13.universalimageloader.core.b.c(),
                        thumbWidth, thumbHeight))
                .a(thumbWidth, thumbHeight).c();

        horizontalPadding = getResources().getDimensionPixelSize(2131100700);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        scrollViewParams.topMargin = getResources().getDimensionPixelOffset(2131101063);
        scrollView = new HorizontalScrollView(this.context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.addOnLayoutChangeListener(new ScrollLayoutChangeListener(this));

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER_VERTICAL;
        imageContainer = new LinearLayout(this.context);
        imageContainer.setOrientation(HORIZONTAL);
        imageContainer.setGravity(Gravity.CENTER_VERTICAL);
        imageContainer.setLayoutParams(containerParams);

        // Zero height with weight 1 makes the count text take the vertical space left below the
        // strip, and its gravity pins it to the bottom.
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        
        countParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        countParams.weight = 1;
        countText = new TextView(this.context);
        countText.setGravity(Gravity.CENTER);
        countText.setLayoutParams(countParams);
        countText.setTextColor(this.context.getResources().getColor(2131034221));
        

        int iconWidth = getResources().getDimensionPixelSize(2131100704);
        int iconHeight = getResources().getDimensionPixelSize(2131100703);
        
        // The add button uses the same size and right margin as each preview cell, so it lines up
        // with the thumbnails.
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        addButton = new ImageView(this.context);
        addButton.setImageResource(2131165768);
        addButton.setOnClickListener(this);
        addButton.setImageResource(2131165768);
        addButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addParams.rightMargin = getResources().getDimensionPixelOffset(2131101796);
        addButton.setLayoutParams(addParams);
        // The add button is the row's only child at first; thumbnails are inserted in front of it.
        imageContainer.addView(addButton);

        scrollView.addView(imageContainer);
        addView(scrollView);
        addView(countText);
    }

    /**
     * Ignores a null or empty list. Each URI becomes a preview cell inserted just before the last
     * child. With a limit of 9, the add button is removed only when the row holds exactly 10
     * children, that is 9 thumbnails plus the button.
     */
    public final void addImages(ArrayList uris) {
        if (uris == null || uris.isEmpty())
            return;

        pickedImages.addImages(uris);

        Iterator it = uris.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri)it.next();
            ImagePreviewImage previewImage = new ImagePreviewImage(context);
            previewImage.loadImage(uri, displayOptions);
            previewImage.setOnClickListener(this);
            // Inserting at childCount - 1 keeps the add button last while it is present.
            imageContainer.addView(previewImage, imageContainer.getChildCount() - 1);
        }

        // Hide the add button once the limit is reached
        if (imageContainer.getChildCount() == selectionLimit + 1)
            imageContainer.removeView(addButton);

        updateCountText();
        hasChanged = true;
        
        if(changeListener != null){
        	changeListener.onPickedChanged();
        }
    }


    /**
     * A null map leaves the local copy as it was, but the null is still passed to the manager.
     */
    public final void setOriginalImages(HashMap originalImages) {
        if (originalImages != null) {
            this.originalImages.clear();
            this.originalImages.putAll(originalImages);
        }

        pickedImages.setOriginalImages(originalImages);
    }

    public final ArrayList getPickedImages() {
        return pickedImages.getPickedImages();
    }

    public final ArrayList getPickedPaths() {
        return pickedImages.getPickedPaths();
    }

    public final ArrayList getSelectedIds() {
        return pickedImages.getSelectedIds();
    }

    public final int getPickedCount() {
        return pickedImages.getCount();
    }

    /**
     * Empties the row, then re-adds the add button so the strip can be filled again from the
     * start.
     */
    public final void clearImages() {
        imageContainer.removeAllViews();
        imageContainer.addView(addButton);
        pickedImages.clear();
        updateCountText();
        
        if(changeListener != null){
        	changeListener.onPickedChanged();
        }
    }

    /**
     * position indexes the manager and the row alike, because thumbnails come before the add
     * button.
     */
    public final void removeImageAt(int position) {
        hasChanged = false;
        pickedImages.remove(position);
        imageContainer.removeViewAt(position);
        // With a limit of 9, a full strip holds 9 thumbnails and no button; after one removal 8
        // children remain, which equals 9 - 1, so the button is appended.
        if (imageContainer.getChildCount() == selectionLimit - 1) {
            // The check on the last child keeps the button from being added twice.
            if (imageContainer.getChildAt(imageContainer.getChildCount() - 1) != addButton)
                imageContainer.addView(addButton);
        }

        updateCountText();
        if(changeListener != null){
        	changeListener.onPickedChanged();
        }
    }

    public final void setSelectionLimit(long selectionLimit) {
        this.selectionLimit = selectionLimit;
        updateCountText();
    }

    /**
     * The format receives the picked count and the remaining count, for example 3 and 6 with a
     * limit of 9.
     */
    private void updateCountText() {
        String countStr = context.getString(2131559304, pickedImages.getCount(), selectionLimit - pickedImages.getCount());

        SpannableStringBuilder b = new SpannableStringBuilder(countStr);
        // The pattern matches a single digit, so each digit in the text gets its own color span,
        // and a two-digit number is colored digit by digit.
        String reg = "([0-9]{1})";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(countStr);
        while (m.find()) {
            b.setSpan(new ForegroundColorSpan(getResources().getColor(2131034204)),
                    m.start(), m.end(), 33);
        }
        countText.setText(b);
    }

    @Override
    public void onClick(View v) {
        // Order matters: preview cells are FrameLayouts, so this branch is reached by the add
        // button, while each delete button has its own listener.
        if (v instanceof ImageView) {
            inputArea.openImagePicker();
        } else if (v instanceof ImagePreviewImage) {
            // The tapped cell's child index is also its index into the manager's selected ids.
            int index = -1;
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                View view = imageContainer.getChildAt(i);
                if (view == v) {
                    index = i;
                    break;
                }
            }

            if (index < 0)
                return;

            // The tapped image is sent as a one-item selection, and the full picked set goes along
            // for preview.
            int preSelectId = (Integer) pickedImages.getSelectedIds().get(index);
            ArrayList selectedPics = new ArrayList();
            selectedPics.add(new LocalMedia(preSelectId));

            // The context must be an Activity, because the result is requested through
            // startActivityForResult using the shared static request code.
            Intent intent = new Intent();
            intent.setClass(context, ImageDetailActivity.class);
            intent.putExtra("image_selected_id", selectedPics);
            intent.putExtra("orgin_image", originalImages);
            intent.putExtra("bucket_id", -1L);
            intent.putExtra("picked_image", LocalMedia.fromIds(pickedImages.getSelectedIds()));
            intent.putExtra("selection_limit", selectionLimit);
            intent.putExtra("preview", true);

            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

	public final void setChangeListener(PickedChangeListener changeListener) {
		this.changeListener = changeListener;
	}
	
}
