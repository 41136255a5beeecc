/*
 * Binds an image-bearing forum topic search result to a list row: author avatar and name, a cover
 * taken from the first image, a badge when there are several images, a view count, and a title
 * with face codes expanded and search words highlighted. onBind never sets the cover drawable
 * itself. It preloads the first image's webp URL and passes a TopicImageLoadCallback built from
 * this holder, the bean and the cover option. After the texts are set, onBind reads them back into
 * a content description, then applies day or night text colors and resizes the cover for the
 * screen type. Tapping the row hands the bean to SearchTopicClickListener.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.R;
import com.vivo.space.search.searchresult.data.ImageBean;
import com.vivo.space.search.searchresult.data.SearchTopicImageBean;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;

import app.util5.ForumUiUtils;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import app.ui.DialogUtils;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import search.click.SearchTopicClickListener;
import app.device.SystemInfoUtils;
import com.vivo.live.baselibrary.netlibrary.AppContext;

public class SearchForumTopicImgHolder extends SearchResultBaseViewHolder {
    /**
     * Resources come from the item view and serve the string, plural and unit lookups.
     */
    private final Resources resources;
    private final View rootView;

    private final ImageView coverImage;
    private final FaceTextView titleText;
    private final ImageView avatarImage;
    private final TextView browserCount;
    private final TextView authorName;
    private final TextView imageCount;
    private final RelativeLayout imageCountLayout;

    public SearchForumTopicImgHolder(View itemView) {
        super(itemView);

        resources = itemView.getResources();
        rootView = itemView;

        coverImage = itemView.findViewById(R.id.img_item_topic_img);
        titleText = itemView.findViewById(R.id.img_item_topic_title);
        avatarImage = itemView.findViewById(R.id.img_item_topic_user_avatar);
        browserCount = itemView.findViewById(R.id.img_item_topic_browser);
        authorName = itemView.findViewById(R.id.img_item_topic_user_name);
        imageCount = itemView.findViewById(R.id.img_item_topic_img_count);
        imageCountLayout = itemView.findViewById(R.id.img_item_topic_img_count_layout);
    }

    /**
     * Package-level static accessor that returns a holder's cover view.
     */
    static ImageView getCoverImage(SearchForumTopicImgHolder holder) {
        return holder.coverImage;
    }

    // Replaces the 'w' before the last three characters with the localized "ten thousand" unit.
    private String formatCount(String str) {
        // The length check of at least 4 keeps the index non-negative. For example, "12w abc" has
        // 'w' at index 3 and becomes "12" plus the space_search_wan string plus "abc". Shorter
        // strings and null are returned unchanged.
        if (str != null && str.length() >= 4 && str.charAt((str.length() - 4)) == 'w') {
            return str.substring(0, (str.length() - 4)) + resources.getString(R.string.space_search_wan)
                    + str.substring(str.length() - 3);
        }
        return str;
    }

    @Override
    public final void onBind(int position, Object item) {
        super.onBind(position, item);
        if (item instanceof SearchTopicImageBean) {
            SearchTopicImageBean bean = (SearchTopicImageBean) item;
            String headIcon = bean.getAuthorAvatar();
            DownloadOption option = new DownloadOption();
            // The avatar passes 100 to setRadio and shows the default avatar drawable while
            // loading and on failure.
            option.setRadio(100);
            option.setFailImage(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
            option.setLoadingImage(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
            NetImageLoader.displayWithCallback(getContext(), headIcon, avatarImage, option);

            String userName = bean.getAuthorName();
            authorName.setText(userName);

            DownloadOption coverOption = new DownloadOption();
            coverOption.setFailImage(R.drawable.space_search_forum_topic_img_bg);
            coverOption.setLoadingImage(R.drawable.space_search_forum_topic_img_bg);
            // imageUrl stays null when the image list is null or empty, and preload is still
            // called with that null URL. Only the first element is used, and it is cast to
            // ImageBean.
            String imageUrl = null;
            if (bean.getImages() != null && !bean.getImages().isEmpty()) {
                imageUrl = ((ImageBean) bean.getImages().get(0)).getWebp();
            }
            NetImageLoader.preload(getContext(), imageUrl, coverOption, new TopicImageLoadCallback(this, bean, coverOption), null);

            int imageNum = bean.getImageNum() == null ? 0 : bean.getImageNum();
            // The badge shows only for two or more images. For 0 or 1 the text is cleared and the
            // layout is set INVISIBLE, so it keeps its space and a recycled row loses its old
            // count.
            boolean hasMultipleImg = imageNum > 1;
            String countStr = "";
            if (hasMultipleImg) {
                // imageNum is both the plural quantity and the format argument. For example, 5
                // picks the plural form for 5 and inserts 5 into it.
                countStr = resources.getQuantityString(R.plurals.space_search_image_count, imageNum, imageNum);
            }
            imageCount.setText(countStr);
            imageCountLayout.setVisibility(hasMultipleImg ? View.VISIBLE : View.INVISIBLE);

            // A null view count becomes 0, and a negative one is clamped to 0 before
            // ForumUiUtils.formatCount.
            int views = bean.getViews() == null ? 0 : bean.getViews();
            String browser = resources.getString(R.string.space_search_browser_count,
                    ForumUiUtils.formatCount(Math.max(views, 0)));
            browserCount.setText(browser);

            // A null title becomes "" so the face replacement and spannable build get a string.
            String title = bean.getTitle() == null ? "" : bean.getTitle();
            title = FaceManager.getInstance().replaceFaceFormat(title, false);
            SpannableStringBuilder spannableStringBuilder = new FaceUrlClickHelper(0.8f).buildSpannable(getContext(), title);
            // The highlight color has four cases, chosen by the application context's night mode
            // and by whether the device model is iQOO. The text colors further down test night
            // mode on the holder's context instead.
            Context appContext = AppContext.getApplication();
            spannableStringBuilder = DialogUtils.highlightSpans(spannableStringBuilder,
                    bean.getHighLightWords(), appContext.getColor(
                            LibExtendHelper.isContextNightMode(appContext)
                                    ? SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.lib.R.color.color_F1BB30 : com.vivo.space.lib.R.color.color_546fff
                                    : SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.lib.R.color.color_F0B419 : com.vivo.space.lib.R.color.color_415fff));

            // SPANNABLE keeps the face and highlight spans on the title.
            titleText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // A fresh listener holding this bind's bean replaces the one from any earlier bind of
            // this recycled row.
            itemView.setOnClickListener(new SearchTopicClickListener(bean));
            // Built from the visible title, author and view-count texts in that order, each ending
            // in a newline. The view count goes through formatCount.
            String contentDescription = "";
            try {
                if (titleText.getVisibility() == View.VISIBLE) {
                    contentDescription += titleText.getText().toString() + "\n";
                }
                if (authorName.getVisibility() == View.VISIBLE) {
                    contentDescription += authorName.getText().toString() + "\n";
                }
                if (browserCount.getVisibility() == View.VISIBLE) {
                    contentDescription += formatCount(browserCount.getText().toString()) + "\n";
                }
            } catch (Exception e) {
                // On failure the partial description is still set below.
                LogUtils.e("SearchForumTopicImgHolder", "get content description is error");
            }
            rootView.setContentDescription(contentDescription);

            // Night mode uses one light color for all three texts. Day mode uses black for the
            // title and a grey for the author and the count.
            if (LibExtendHelper.isContextNightMode(getContext())) {
                titleText.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
                authorName.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
                browserCount.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
            } else {
                titleText.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_000000));
                authorName.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_333333));
                browserCount.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            }

            // Screen type 0 gives a dp100 by dp70 cover and every other type gives dp125 by dp88.
            // Nothing is resized when the cover has no layout params yet.
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            Context context = getContext();
            if (params != null) {
                if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                    params.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp100);
                    params.height = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp70);
                } else {
                    params.width = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp125);
                    params.height = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp88);
                }
                coverImage.setLayoutParams(params);
            }
        }
    }

    public static final class TopicImgHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            Context context = parent.getContext();
            // The row is inflated without attaching, leaving that to the RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.space_search_forum_topic_img_item, parent, false);
            return new SearchForumTopicImgHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchTopicImageBean.class;
        }
    }
}
