/*
 * Post card variant with a taller cover: the constructor starts from a fixed dimension, then the
 * factory's shared height sets the cover to four thirds of that height.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostLongPicViewHolder extends VPickShowPostListBaseViewHolder {

   public VPickShowPostLongPicViewHolder(View view) {
      super(view);
      coverImage.getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.space_vpick_long_pic_height);

   }

   @Override
   protected final void setCoverHeight(int coverHeight) {
      ViewGroup.LayoutParams layoutParam = coverImage.getLayoutParams();
      // Multiplying before dividing keeps integer precision: 300 gives 400, and 301 gives 1204/3 =
      // 401.
      layoutParam.height = coverHeight * 4 / 3;
   }

   /**
    * Empty subclass used only for its type, as this variant's payload class.
    */
   public static final class LongPicBean extends VPickShowPostListBaseBean {

   }
}
