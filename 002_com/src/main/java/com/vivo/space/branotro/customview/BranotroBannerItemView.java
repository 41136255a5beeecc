package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.branotro.data.BranotroBannerItem;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.widget.customservice.CornerImageView;

/**
 * Banner cell that shows the bound item's image and attaches BannerClickListener to it.
 */
public class BranotroBannerItemView extends RelativeLayout
{
  private CornerImageView imageView;
  BranotroBannerItem bannerItem;
  Context context;

  public BranotroBannerItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, -1);
  }

  public BranotroBannerItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
  }

  public BranotroBannerItemView(Context paramContext)
  {
    this(paramContext, null);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    CornerImageView localCornerImageView = (CornerImageView)findViewById(2131231252);
    this.imageView = localCornerImageView;
    this.imageView.setOnClickListener(new BannerClickListener(this));
  }

  public final void setItem(BranotroBannerItem paramBranotroBannerItem)
  {
    // A null item is ignored, so the previous bannerItem and its image stay in place.
    if (paramBranotroBannerItem == null)
      return;
    this.bannerItem = paramBranotroBannerItem;
    ImageLoader.getInstance().displayImage(this.bannerItem.getImageUrl(), this.imageView, ImageOptions.BANNER_OPTIONS);
  }
}
