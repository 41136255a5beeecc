/*
 * Item view that shows the image of an HtmlData and sets its height before loading, so the row
 * keeps the image's aspect ratio at the available width.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.HtmlData;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import imageloader.ImageLoader;

public class VPickDetailImageView extends ItemView {
    private Context context;
    private ImageView imageView;
    private int screenImageWidth;

    public VPickDetailImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VPickDetailImageView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
        this.context = context;
        // The available width is computed once: the screen width minus twice a dimension resource,
        // for example 1080 - 2 * 48 = 984 pixels.
        screenImageWidth = this.context.getResources().getDisplayMetrics().widthPixels -
                this.context.getResources().getDimensionPixelSize(2131165713) * 2;
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean isClick) {
        super.bindItem(baseItem, position, isClick);
        if (baseItem == null) {
            return;
        }
        HtmlData htmlData = (HtmlData) baseItem;
        String dataString = htmlData.getImageUrl();
        int height = htmlData.getImageHeight();
        int width = htmlData.getImageWidth();
        int dataHeight;
        // With a positive source width, the height is scaled to the available width; for example,
        // a 600x400 image gives 984 * 400 / 600 = 656 with integer division. A zero or negative
        // width keeps the reported height as it is.
        if (width > 0) {
            if (width == -1) {
                dataHeight = height;
            } else {
                dataHeight = screenImageWidth * height / width;
            }
        } else {
            dataHeight = height;
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The height is set before loading, so the row already has its final size while the image
        // loads.
        layoutParams.height = dataHeight;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(context, dataString, imageView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK_IMAGEVIEW);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(2131300273);
    }

}
