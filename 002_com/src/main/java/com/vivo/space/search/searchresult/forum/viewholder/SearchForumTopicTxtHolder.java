/*
 * Binds a text-only forum topic search result to a list row: author avatar and name, a clamped
 * view count, and a title whose face codes become spans and whose search words are highlighted in
 * a color picked by night mode and device model. A tap passes the bean to
 * SearchTopicClickListener. After the texts are set, onBind reads the visible ones back into the
 * row's content description and then applies day or night text colors. The nested factory inflates
 * the text-topic layout and declares SearchTopicTextBean as its data class.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.R;
import com.vivo.space.search.searchresult.data.SearchTopicTextBean;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;

import app.util5.ForumUiUtils;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.ui.DialogUtils;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import search.click.SearchTopicClickListener;
import app.device.SystemInfoUtils;
import com.vivo.live.baselibrary.netlibrary.AppContext;

public class SearchForumTopicTxtHolder extends SearchResultBaseViewHolder {
    /**
     * Resources from the item view, used for the browser-count string and the unit word in
     * formatCount.
     */
    private final Resources resources;
    private final View rootView;

    private final FaceTextView titleText;
    private final ImageView avatarImage;
    private final TextView browserCount;
    private final TextView authorName;

    public SearchForumTopicTxtHolder(View itemView) {
        super(itemView);

        resources = itemView.getResources();
        rootView = itemView;

        titleText = itemView.findViewById(R.id.txt_item_topic_title);
        avatarImage = itemView.findViewById(R.id.txt_item_topic_user_avatar);
        authorName = itemView.findViewById(R.id.txt_item_topic_user_name);
        browserCount = itemView.findViewById(R.id.txt_item_topic_browser);
    }

    // Replaces the 'w' before the last three characters with the localized "ten thousand" unit.
    private String formatCount(String str) {
        // The guard of length at least 4 avoids a negative index. For example, "8w xyz" is too
        // short and is unchanged, while "12w abc" becomes "12" plus the space_search_wan string
        // plus "abc".
        if (str != null && str.length() >= 4 && str.charAt((str.length() - 4)) == 'w') {
            return str.substring(0, (str.length() - 4)) + resources.getString(R.string.space_search_wan)
                    + str.substring(str.length() - 3);
        }
        return str;
    }

    @Override
    public final void onBind(int position, Object itemData) {
        super.onBind(position, itemData);
        // Items of any other type leave every view as it was from the previous bind.
        if (itemData instanceof SearchTopicTextBean) {
            SearchTopicTextBean bean = (SearchTopicTextBean) itemData;
            String headIcon = bean.getAuthorAvatar();
            DownloadOption option = new DownloadOption();
            // The avatar passes 100 to setRadio and uses the default avatar drawable for loading
            // and failure.
            option.setRadio(100);
            option.setFailImage(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
            option.setLoadingImage(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
            NetImageLoader.displayWithCallback(getContext(), headIcon, avatarImage, option);

            String userName = bean.getAuthorName();
            authorName.setText(userName);

            // Null views become 0, and negatives are clamped to 0 before ForumUiUtils.formatCount.
            int views = bean.getViews() == null ? 0 : bean.getViews();
            String browser = resources.getString(R.string.space_search_browser_count,
                    ForumUiUtils.formatCount(Math.max(views, 0)));
            browserCount.setText(browser);

            // A null title becomes "" before face codes are replaced and the spannable is built.
            String title = bean.getTitle() == null ? "" : bean.getTitle();
            title = FaceManager.getInstance().replaceFaceFormat(title, false);
            SpannableStringBuilder spannableStringBuilder = new FaceUrlClickHelper(0.8f).buildSpannable(getContext(), title);
            Context appContext = AppContext.getApplication();
            // Four highlight colors are possible, chosen by night mode on the application context
            // and then by the iQOO model check.
            spannableStringBuilder = DialogUtils.highlightSpans(spannableStringBuilder,
                    bean.getHighLightWords(), appContext.getColor(
                            LibExtendHelper.isContextNightMode(appContext)
                                    ? SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.lib.R.color.color_F1BB30 : com.vivo.space.lib.R.color.color_546fff
                                    : SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.lib.R.color.color_F0B419 : com.vivo.space.lib.R.color.color_415fff));

            // SPANNABLE keeps the face and highlight spans intact in the view.
            titleText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // Each bind replaces the listener, so a recycled row opens its current topic.
            itemView.setOnClickListener(new SearchTopicClickListener(bean));
            // Only visible texts are added, each followed by a newline. The browser count passes
            // through formatCount.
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
                // Any exception keeps whatever description was built so far, and that text is
                // still set on the row.
                LogUtils.e("SearchForumTopicTxtHolder", "get content description is error");
            }
            rootView.setContentDescription(contentDescription);

            // Night mode gives all three texts the same light color. Day mode uses black for the
            // title and grey for the author and the count.
            if (LibExtendHelper.isContextNightMode(getContext())) {
                titleText.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
                authorName.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
                browserCount.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_e5ffffff));
            } else {
                titleText.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_000000));
                authorName.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_333333));
                browserCount.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            }
        }
    }

    public static final class TopicTxtHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull @Override public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            Context context = parent.getContext();
            // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.space_search_forum_topic_txt_item, parent, false);
            return new SearchForumTopicTxtHolder(itemView);
        }

        @Override public final Class<?> getDataClass() {
            return SearchTopicTextBean.class;
        }
    }
}
