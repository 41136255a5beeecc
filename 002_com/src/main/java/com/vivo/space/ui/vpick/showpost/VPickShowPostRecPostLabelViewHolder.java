/*
 * Holder for a label row in the same list that binds no data itself; labelFactory pairs this class
 * with the label layout and PostLabelBean as its payload type.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

public class VPickShowPostRecPostLabelViewHolder extends SmartRecyclerViewBaseViewHolder {
   public static final SmartRecyclerViewBaseViewHolder.DefaultFactory labelFactory =
         new SmartRecyclerViewBaseViewHolder.DefaultFactory(VPickShowPostRecPostLabelViewHolder.class,
               R.layout.space_vpick_show_post_label_item, PostLabelBean.class);

   public VPickShowPostRecPostLabelViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * Empty marker whose class identifies label items.
    */
   public static final class PostLabelBean {}
}
