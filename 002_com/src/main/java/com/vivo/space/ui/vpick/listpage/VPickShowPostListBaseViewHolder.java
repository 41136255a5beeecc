/*
 * Shared binding for cards in a list of posts, with subclasses choosing the cover height through
 * setImageHeight. onBind reads the post's order page bean, fills the cover, title, description,
 * author avatar, name and read count, applies a card style for style type 1, and attaches a click
 * listener chosen by jump type. ListBaseHolderFactory inflates one fixed card layout and builds
 * whichever subclass it was given by calling that subclass's View constructor through reflection.
 * It then passes its stored position to setImageHeight.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.roundview.RadiusImageView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.utils.imageloader.MainGlideOption;
import imageloader.ImageLoader;
import uihelper.DrawableHelper;
import com.vivo.space.lib.utils.ThemeUtils;

import java.lang.reflect.Constructor;

public abstract class VPickShowPostListBaseViewHolder extends
        SmartRecyclerViewBaseViewHolder {
    protected RadiusImageView coverImage;
    private TextView titleView;
    private FaceTextView descView;
    private ComCompleteTextView nameView;
    private RadiusImageView picImage;
    private TextView countView;
    private ImageView iconImage;
    private ImageView tagImage;
    /**
     * Set in this constructor, so it is ready when a subclass constructor body runs.
     */
    protected Resources resources;

    public VPickShowPostListBaseViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.post_cover);
        tagImage = itemView.findViewById(R.id.tag);
        titleView = itemView.findViewById(R.id.post_title);
        descView = itemView.findViewById(R.id.desc);
        picImage = itemView.findViewById(R.id.post_avatar);
        nameView = itemView.findViewById(R.id.name);
        countView = itemView.findViewById(R.id.reply_num);
        iconImage = itemView.findViewById(R.id.reply_icon);
        resources = getContext().getResources();
        nameView.refreshTextStyle();
    }

    @Override
    public final void onBind(int position, Object data) {
        // Null data or a missing order page leaves the card unchanged.
        VPickShowPostListBaseBean item = (VPickShowPostListBaseBean) data;
        if (item == null) {
            return;
        }
        VPickShowPostListBean.OrderPageBean bean = item.getOrderPage();
        if (bean == null) {
            return;
        }
        int bgType = item.getStyleType();
        Context activity = this.context;
        // Style type 1 draws a white rounded card and, further down, fixes the card width at
        // 151dp. Within it, background type 0 picks blue title and count colors, and any other
        // value picks gray.
        if (bgType == 1) {
            itemView.setBackground(DrawableHelper.createRoundRectDrawable(activity, 3, "ffffff"));
            if (item.getBackgroundType() == 0) {
                titleView.setTextColor(resources.getColor(R.color.color_005FAC));
                descView.setTextColor(resources.getColor(R.color.color_191919));
                nameView.setTextColor(resources.getColor(R.color.vpick_show_post_name_text_bg));
                countView.setTextColor(resources.getColor(R.color.color_005FAC));
                iconImage.setImageDrawable(resources.getDrawable(R.drawable.vpick_show_post_eye));
            } else {
                titleView.setTextColor(resources.getColor(R.color.color_191919));
                descView.setTextColor(resources.getColor(R.color.color_999999));
                nameView.setTextColor(resources.getColor(R.color.color_999999));
                countView.setTextColor(resources.getColor(R.color.color_999999));
                iconImage.setImageDrawable(resources.getDrawable(R.drawable.vpick_show_post_eye));
            }
        }
        // The night check always replaces the icon, including the one set in the style-type branch
        // above.
        if (ThemeUtils.isNightMode(activity)) {
            iconImage.setImageDrawable(resources.getDrawable(R.drawable.vpick_show_post_eye_night));
        } else {
            iconImage.setImageDrawable(resources.getDrawable(R.drawable.vpick_show_post_eye_white));
        }
        // The card's layout params are expected to be present. Only their width changes, and only
        // for style type 1.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        if (item.getStyleType() == 1) {
            params.width = activity.getResources().getDimensionPixelOffset(R.dimen.space_lib_dp151);
        }
        if (!TextUtils.isEmpty(bean.getCoverUrl())) {
            // Cover type 2 turns on the cover mask, shows the tag image and loads through a
            // listener. Any other type loads plainly with the mask off and the tag hidden.
            if (bean.getCoverType() == 2) {
                coverImage.setMaskEnabled(true);
                tagImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithListener(context, bean.getCoverUrl(), coverImage,
                        MainGlideOption.OPTION.MAIN_OPTIONS_FORUM_PAGE, new MessageManager());
            } else {
                tagImage.setVisibility(View.GONE);
                coverImage.setMaskEnabled(false);
                ImageLoader.getInstance().loadDefaultImage(activity, bean.getCoverUrl(), coverImage);
            }
        } else {
            // With no cover URL the drawable is cleared, so a recycled card does not keep an old
            // cover.
            tagImage.setVisibility(View.GONE);
            coverImage.setMaskEnabled(false);
            coverImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleView.setText(bean.getTitle());
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            descView.setVisibility(View.VISIBLE);
            // Line breaks become spaces, so the description reads as one run of text.
            String desc = bean.getDescription().replace("\n", " ");
            desc = androidx.compose.foundation.text.selection.a_2.b(desc, false);
            descView.setFaceText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }

        // A missing avatar falls back to the default portrait, and a missing name falls back to a
        // default string.
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            ImageLoader.getInstance().loadDefaultImage(activity, bean.getAvatarUrl(), picImage);
        } else {
            picImage.setImageResource(R.drawable.space_lib_account_default_portrait_light);
        }
        if (!TextUtils.isEmpty(bean.getUserName())) {
            nameView.setText(bean.getUserName());
        } else {
            nameView.setText(R.string.vpick_show_post_name_default);
        }
        // A read count of zero or less shows "0".
        if (bean.getReadCount() > 0) {
            countView.setText(String.valueOf(bean.getReadCount()));
        } else {
            countView.setText("0");
        }
        // Jump type 2 opens the order link and every other type opens the post detail. When the
        // chosen link is empty, the view is left without a listener.
        itemView.setOnClickListener(null);
        if (bean.getJumpType() == 2) {
            if (!TextUtils.isEmpty(bean.getJumpLink())) {
                itemView.setOnClickListener(new OrderJumpClickListener(item, bean, position));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getDetailLink())) {
                itemView.setOnClickListener(new PostDetailClickListener(this, item, bean, position));
            }
        }
    }

    /**
     * Sets the cover height from the value ListBaseHolderFactory passes in. Each subclass decides
     * how that value maps to pixels.
     */
    abstract void setImageHeight(int position);

    /**
     * Builds holders for one fixed card layout by reflection, so any subclass used here needs a
     * public constructor that takes a single View.
     */
    public static final class ListBaseHolderFactory implements Factory {
        private final Class<? extends VPickShowPostListBaseViewHolder> holderClass;
        private Class dataClass;
        /**
         * Passed to setImageHeight on each new holder. It stays 0 until setPosition is called.
         */
        private int position;

        public ListBaseHolderFactory(Class<? extends VPickShowPostListBaseViewHolder> holderClass,
                                     Class dataClass) {
            this.holderClass = holderClass;
            this.dataClass = dataClass;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_lib_vpick_show_post_list_item, parent, false);
            // When BaseApplication.enabled is set, any failure becomes a RuntimeException.
            // Otherwise the method returns null.
            try {
                Constructor<? extends VPickShowPostListBaseViewHolder> constructor =
                        holderClass.getConstructor(View.class);
                VPickShowPostListBaseViewHolder holder = constructor.newInstance(view);
                holder.setImageHeight(this.position);
                return holder;
            } catch (NoSuchMethodException ex) {
                p1.f("MainTabFactory", "SmartRecyclerViewBaseViewHolder onCreateViewHolder" + ex.getMessage());
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
            } catch (Exception e) {
                android.support.v4.media.d.b(e,
                        new StringBuilder("SmartRecyclerViewBaseViewHolder onCreateViewHolder"), "MainTabFactory");
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
            }
            return null;
        }

        @Override
        public final Class getItemClass() {
            return dataClass;
        }

        public final void setPosition(int pos) {
            this.position = pos;
        }
    }
}
