/*
 * Vertical header view for a shop classify page, inflated from one layout: a wide main image, a
 * row of three sub images and a title area. The constructor fixes the image heights from the
 * screen width once. bindItem then shows or hides the images from a ClassifyBaseAdPageItem and
 * adjusts the title area's top margin. bindTitle shows or hides that title area.
 */
package com.vivo.space.ui.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.utils.ScreenUtils;

public class ClassifyHeader extends LinearLayout{

    private ImageView mainImage;
    private ImageView subImage1;
    private ImageView subImage2;
    private ImageView subImage3;
    private TextView titleView;
    private LinearLayout contentLayout;
    private View subImagesLayout;
    
    public ClassifyHeader(Context context){
        this(context, null);
    }
    
    public ClassifyHeader(Context context, AttributeSet attrs){
        this(context, attrs, -1);
    }
    
    public ClassifyHeader(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.space_shop_pads_header, this);
        
        mainImage = (ImageView) findViewById(R.id.main_image);
        subImage1 = (ImageView) findViewById(R.id.sub_image_1);
        subImage2 = (ImageView) findViewById(R.id.sub_image_2);
        subImage3 = (ImageView) findViewById(R.id.sub_image_3);
        contentLayout = (LinearLayout)findViewById(R.id.text_content_layout);
        titleView = (TextView)findViewById(R.id.pads_title);
        subImagesLayout=findViewById(R.id.sub_image_layout);
        // Usable width is the screen width minus the header margin. The main image keeps a 280:112
        // shape, so w=1000 gives h=112*1000/280=400.
        int w = ScreenUtils.getInstance().getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.classify_header_margin);
        int h = 112 * w / 280;
        mainImage.getLayoutParams().height = h;
     
        int subH = getContext().getResources().getDimensionPixelSize(R.dimen.dp14_5);
        // Two dp14_5 gaps are removed from the width before it is split into three, and each sub
        // image keeps a 248:198 shape. With w=1000 and a 40 px gap, (1000-80)/3≈306.7, times
        // 198/248 and truncated, gives 244.
        w = (int) (w - subH * 2.0F);
        subH = (int) (198.0F * (w / 3.0F) / 248.0F);
        subImage1.getLayoutParams().height = subH;
        subImage2.getLayoutParams().height = subH;
        subImage3.getLayoutParams().height = subH;
        this.requestLayout();
    }
    
    public final void bindItem(final ClassifyBaseAdPageItem item){
        
        // The main image and its click handler are set only for a non-empty mImage1; otherwise it
        // is removed from layout.
        if(!TextUtils.isEmpty(item.mImage1)){
            mainImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.mImage1, mainImage, ImageOptions.displayOptions);
            mainImage.setOnClickListener(new MainImageClickListener(this, item));
        }else{
            mainImage.setVisibility(View.GONE);
        }
        
        // The sub-image row is all or nothing: if any of mImage2 to mImage4 is empty, the whole
        // row is hidden.
        if(!TextUtils.isEmpty(item.mImage2) 
                            && !TextUtils.isEmpty(item.mImage3) 
                            && !TextUtils.isEmpty(item.mImage4)){
            subImagesLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.mImage2, subImage1, ImageOptions.displayOptions);
            ImageLoader.getInstance().displayImage(item.mImage3, subImage2, ImageOptions.displayOptions);
            ImageLoader.getInstance().displayImage(item.mImage4, subImage3, ImageOptions.displayOptions);
            subImage1.setOnClickListener(new SubImage1ClickListener(this, item));
            subImage2.setOnClickListener(new SubImage2ClickListener(this, item));
            subImage3.setOnClickListener(new SubImage3ClickListener(this, item));
            
        }else{
            subImagesLayout.setVisibility(View.GONE);
        }
        
        // With no images shown, the title area gets a dp17 top margin; otherwise it sits directly
        // below the images.
        if (mainImage.getVisibility() == View.GONE
                && subImagesLayout.getVisibility() == View.GONE) {
            ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = (int) getResources().getDimension(
                    R.dimen.dp17);
        } else {
            ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = 0;
        }
        
        this.requestLayout();
    }
    
    public final void bindTitle(String title){
        // An empty or null title hides the whole content layout.
        if(TextUtils.isEmpty(title)){
            contentLayout.setVisibility(View.GONE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
    
}
