/*
 * Binds a post card in a recycler list. The constructor looks up the card's views once. onBind
 * fills them from a wrapper bean holding an OrderPageBean, choosing colors, the cover loader,
 * fallbacks and the click target from the bean's fields. Subclasses differ only in how they size
 * the cover through setCoverHeight. The nested factory inflates the shared card layout, creates
 * the given subclass by reflection and passes it the height stored by height(), so height() must
 * be called before holders are created.
 */
package com.vivo.space.ui.vpick.showpost;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.cashier.ErrorLogUtil;
import app.face.text.FaceManager;
import app.image.ForumImageLoader;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;

import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.utils.SpaceCommonUtil;

import java.lang.reflect.Constructor;

public abstract class VPickShowPostListBaseViewHolder
		extends SmartRecyclerViewBaseViewHolder {

	/**
	 * Protected so subclasses can size the cover in their constructors and in setCoverHeight.
	 */
	protected RadiusImageView coverImage;
	private ImageView playIcon;
	private TextView titleView;
	private FaceTextView contentView;
	private RadiusImageView avatarImage;
	private ComCompleteTextView nameView;
	private TextView likeCountView;
	private ImageView likeIcon;
	/**
	 * Cached once from the holder's context; subclasses read their cover dimensions from it.
	 */
	protected Resources resources;

	public VPickShowPostListBaseViewHolder(View view) {
		super(view);
		coverImage = view.findViewById(R.id.post_card_cover_img);
		playIcon = view.findViewById(R.id.gif_play_btn);
		titleView = view.findViewById(R.id.post_card_title);
		contentView = view.findViewById(R.id.sub_title);
		avatarImage = view.findViewById(R.id.avatar_img);
		nameView = view.findViewById(R.id.name);
		likeCountView = view.findViewById(R.id.like_num);
		likeIcon = view.findViewById(R.id.like_img);

		resources = getContext().getResources();
		nameView.setTextWeight60();
	}

	/**
	 * Sets the cover's layout height from the factory's shared height; each subclass applies its
	 * own ratio.
	 */
	abstract void setCoverHeight(int coverHeight);

	@Override
	public final void onBind(int position, Object o) {
		// A null payload, or a wrapper without an OrderPageBean, returns early and leaves the card
		// showing whatever the recycled view last held.
		if (o == null) {
			return;
		}
		VPickShowPostListBaseBean data = (VPickShowPostListBaseBean) o;
		VPickShowPostListBean.OrderPageBean orderPageBean = data.getDataBean();
		if (orderPageBean == null) {
			return;
		}
		int sourceType = data.getSourceType();

		int titleViewColor, contextColor,nameColor,likeNumColor;
		TextView tv = titleView,
		name = nameView,
		likeNum = likeCountView;
		ImageView like = likeIcon;
		FaceTextView v = contentView;

		Context context = this.context;
		int  likeImageResId;
		// Source type 1 gets a rounded background with a dp3 radius and dark text colors; a
		// non-zero background type then switches the text colors to the white and posts-text
		// variants.
		if (sourceType == 1) {
			titleViewColor = R.color.original_text_color;
			contextColor = R.color.original_posts_text_color;
			nameColor = R.color.original_text_gray_color;
			likeNumColor = R.color.original_text_color;
			int dp3 = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
			itemView.setBackground(SpaceCommonUtil.createRoundRectDrawable(3,dp3,"ffffff"));
			if (data.getBackgroundType() != 0) {
				titleViewColor = R.color.original_posts_text_color;
				contextColor = R.color.color_ffffff;
				nameColor = R.color.color_ffffff;
				likeNumColor = R.color.color_ffffff;

			}
			tv.setTextColor(resources.getColor(titleViewColor));
			v.setTextColor(resources.getColor(contextColor));
			name.setTextColor(resources.getColor(nameColor));
			likeNum.setTextColor(resources.getColor(likeNumColor));
			// The white like icon set here is replaced below, because every card then gets the
			// night or day icon.
			likeImageResId = R.drawable.common_like_white;
			like.setImageDrawable(resources.getDrawable(likeImageResId));
		}
		Context mContext = context;
		// Chosen from the context's night mode for every source type, so this is the icon that
		// remains.
		if (LibExtendHelper.isContextNightMode(mContext)) {
			likeImageResId = R.drawable.common_like_new_night;
		} else {
			likeImageResId = R.drawable.common_like_new;
		}
		like.setImageDrawable(resources.getDrawable(likeImageResId));
		ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
		// Only source type 1 cards get a fixed width from resources.
		if(data.getSourceType() == 1) {
			int widthResId = R.dimen.vpick_post_detail_common_width;
			layoutParams.width = context.getResources().getDimensionPixelOffset(widthResId);
		}
		// With no cover URL, the cover image and play icon are left as they were.
		if (!TextUtils.isEmpty(orderPageBean.getCoverUrl())) {
			int coverType = orderPageBean.getCoverType();
			// Cover type 2 shows the play icon and loads through NetImageLoader with Glide caching
			// both source and transformed data and a GifStopListener. Any other type hides the
			// icon, turns corner rounding off and uses the forum loader.
			if (coverType == 2) {
				coverImage.setRadiusEnabled(true);
				playIcon.setVisibility(View.VISIBLE);
				DownloadOption option = new DownloadOption();
				option.setLoadingImage(R.drawable.space_vpick_toop_bg);
				option.setCacheLogic(DiskCacheStrategy.ALL);
				NetImageLoader.displayWithRequest(context, orderPageBean.getCoverUrl(), coverImage, option,
						new GifStopListener());
			} else {
				playIcon.setVisibility(View.GONE);
				coverImage.setRadiusEnabled(false);
				ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, coverImage, orderPageBean.getCoverUrl());
			}

		}
		if (!TextUtils.isEmpty(orderPageBean.getSkuName())) {
			tv.setText(orderPageBean.getSkuName());
		} else {
			// Cleared explicitly so a recycled card does not keep the previous title.
			tv.setText("");
		}

		if (!TextUtils.isEmpty(orderPageBean.getContent())) {
			contentView.setVisibility(View.VISIBLE);
			// Newlines become spaces, and FaceManager then rewrites face markup before
			// FaceTextView shows the text.
			String contentStr = orderPageBean.getContent().replace("\n", " ");
			contentStr = FaceManager.getInstance().replaceFaceFormat(contentStr, false);
			contentView.setFaceText(contentStr);
		} else {
			contentView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(orderPageBean.getAvatar())) {
			ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, avatarImage, orderPageBean.getAvatar());
		} else {
			avatarImage.setImageResource(R.drawable.space_forum_default_avatar);
		}
		if (!TextUtils.isEmpty(orderPageBean.getUserName())) {
			nameView.setText(orderPageBean.getUserName());
		} else {
			nameView.setText(R.string.space_forum_user_nick);
		}
		// Zero and negative counts both show as "0"; for example, -1 shows 0 and 12 shows 12.
		if (orderPageBean.getReadNums() > 0) {
			likeCountView.setText(String.valueOf(orderPageBean.getReadNums()));
		} else {
			likeCountView.setText("0");
		}
		int type = orderPageBean.getType();
		// Cleared first so a recycled card whose new item lacks the needed id gets no click
		// handler left over from a previous item.
		itemView.setOnClickListener(null);
		// Type 2 items need getId() and use ListItemClickListener. Every other type needs
		// getContentId() and uses ListBaseClickListener, which also receives this holder.
		if (type == 2) {
			if(!TextUtils.isEmpty(orderPageBean.getId())){
				itemView.setOnClickListener(new ListItemClickListener(data, orderPageBean,position));
			}
		} else  {
			if(!TextUtils.isEmpty(orderPageBean.getContentId())){
				itemView.setOnClickListener(new ListBaseClickListener(this, data, orderPageBean, position));
			}
		}
	}

	public static final class ViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
		private final Class<? extends VPickShowPostListBaseViewHolder> viewClass;
		/**
		 * Shared cover height handed to each new holder; it stays 0 until height() is called.
		 */
		private int height;
		/**
		 * Payload type returned by getPayloadClass for this factory.
		 */
		private Class beanClass;
		public ViewHolderFactory(Class<? extends VPickShowPostListBaseViewHolder> view,Class beanClass) {
			viewClass = view;
			this.beanClass = beanClass;
		}
		@Override
		public Class getPayloadClass() {
			return beanClass;
		}
		@NonNull
		@Override
		public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
			// Every subclass shares this card layout; only the holder class differs.
			View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_vpick_layout_show_post_list_item, parent, false);
			try {
				// Requires a public constructor taking just a View, which each subclass shown
				// declares.
				Constructor<? extends VPickShowPostListBaseViewHolder> constructor = viewClass.getConstructor(View.class);
				VPickShowPostListBaseViewHolder holder = constructor.newInstance(layout);
				// Runs after the subclass constructor, so the factory height replaces the
				// dimension-based cover height set there. With a height of 0, the cover's layout
				// height becomes 0.
				holder.setCoverHeight(height);
				return holder;
			} catch (NoSuchMethodException noSuchMethod) {
				LogUtils.error("MainTabFactory", "SmartRecyclerViewBaseViewHolder onCreateViewHolder" + noSuchMethod.getMessage());
				// When BaseApplication.enabled is set the failure is rethrown; otherwise control
				// falls through and the method returns null.
				if (BaseApplication.enabled) {
					throw new RuntimeException("No legal constructor found.");
				}
			} catch (Exception e) {
				ErrorLogUtil.logError(e, new StringBuilder("SmartRecyclerViewBaseViewHolder onCreateViewHolder"), "MainTabFactory");
				if (BaseApplication.enabled) {
					throw new RuntimeException("Instance view holder failure.");
				}
			}
			return null;
		}

		/**
		 * Call this before holders are created; holders made earlier keep the old height.
		 */
		public void height(int height) {
			this.height = height;
		}

	}
}
