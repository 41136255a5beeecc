/*
 * Displays one banner picture. After inflation it finds the CornerImageView and attaches a
 * BannerClickListener built with this view. setItem then records the item and has the shared
 * ImageLoader show its image URL with ImageOptions.BANNER_OPTIONS. setItem relies on
 * onFinishInflate having run first, because imageView is only assigned there.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.branotro.data.BranotroBannerItem;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.widget.customservice.CornerImageView;

public class BranotroBannerItemView extends RelativeLayout
{
  private CornerImageView imageView;
  /**
   * Package-visible and assigned only by setItem, so it stays null until a non-null item is bound.
   */
  BranotroBannerItem bannerItem;
  Context context;

  public BranotroBannerItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public BranotroBannerItemView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public BranotroBannerItemView(Context context)
  {
    this(context, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    CornerImageView imageView = (CornerImageView)findViewById(2131231252);
    this.imageView = imageView;
    this.imageView.setOnClickListener(new BannerClickListener(this));
  }

  public final void setItem(BranotroBannerItem item)
  {
    if (item == null)
      return;
    this.bannerItem = item;
    ImageLoader.getInstance().displayImage(this.bannerItem.getImageUrl(), this.imageView, ImageOptions.BANNER_OPTIONS);
  }
}
