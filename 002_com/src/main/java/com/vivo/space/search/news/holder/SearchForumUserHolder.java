/*
 * Renders one user row in search results. The row shows the user's avatar, name and member badge,
 * an optional vivo number, and either an official label or a signature, with day or night
 * backgrounds. The badge and the label colours both depend on designationTypeIcon. Creator
 * inflates the row layout and registers SearchUserItem as the data type this holder binds. The
 * static reportUserClick sends a clicked user to two reporters: the forum reporter gets the openId
 * and the click reporter gets the whole item.
 */
package com.vivo.space.search.news.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.live.fragment.ItemClickListener;
import com.vivo.space.search.data.SearchUserItem;

import report.ClickReporter;
import forum.ForumUserReporter;
import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;

public class SearchForumUserHolder extends SmartRecyclerViewBaseViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView signatureView;
    private final ImageView memberLogoView;
    private final View itemBackgroundView;
    private final TextView vivoNumView;
    private final TextView officialLabelView; // 官方标识
    /**
     * Read from resources once in the constructor so each bind reuses the text shown when a user
     * has no signature.
     */
    private final String emptySignatureText;

    public SearchForumUserHolder(View itemView) {
        super(itemView);
        emptySignatureText = itemView.getResources().getString(com.vivo.space.search.R.string.space_search_this_guy_say_nothing);

        avatarView = itemView.findViewById(com.vivo.space.search.R.id.user_avatar);
        nameView = itemView.findViewById(com.vivo.space.search.R.id.user_name);
        signatureView = itemView.findViewById(com.vivo.space.search.R.id.user_signature);
        memberLogoView = itemView.findViewById(com.vivo.space.search.R.id.user_member_logo);
        itemBackgroundView = itemView.findViewById(com.vivo.space.search.R.id.user_item_bg);
        vivoNumView = itemView.findViewById(com.vivo.space.search.R.id.vivo_num);
        officialLabelView = itemView.findViewById(com.vivo.space.search.R.id.official_label);
    }

    @Override
    public final void onBindData(int position, Object data) {
        // Any other data type returns early, so the row keeps whatever the previous bind left in
        // it, including its click listener.
        if (!(data instanceof SearchUserItem)) {
            return;
        }
        SearchUserItem userItem = (SearchUserItem) data;
        String avatar = userItem.getAvatar();
        String userName = userItem.getUsername();
        String signature = userItem.getSignature();
        String designationName = userItem.getDesignationName();
        String designationTypeIcon = userItem.getDesignationTypeIcon();
        String vivoNum = userItem.getVivoNum();
        // A new options object is built on every bind. The placeholder and the error image are the
        // same default avatar, so a failed load still shows that picture.
        ImageLoadOptions options = new ImageLoadOptions();
        options.setRoundRadius(100);
        options.setPlaceholderRes(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
        options.setErrorRes(com.vivo.space.lib.R.drawable.space_lib_image_avatar_default);
        ImageLoader.load(getContext(), avatar, avatarView, options);
        nameView.setText(userName);
        // "2" selects the gold badge and "1" the blue one. Any other value, null included, sets
        // resource 0, which clears the image so a recycled row does not keep an earlier user's
        // badge.
        if (TextUtils.equals("2", designationTypeIcon)) { // designationTypeIcon值为2显示金v标志
            memberLogoView.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_gold);
        } else if (TextUtils.equals("1", designationTypeIcon)) { // designationTypeIcon值为1显示蓝v标志
            memberLogoView.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_blue);
        } else {
            memberLogoView.setImageResource(0);
        }
        // Covers both null and "". A non-empty number is substituted into the prefix format
        // string, and visibility is set in both branches so recycled rows stay correct.
        if (TextUtils.isEmpty(vivoNum)) { // vivo号可能为null
            vivoNumView.setVisibility(View.GONE);
        } else {
            vivoNumView.setVisibility(View.VISIBLE);
            vivoNumView.setText(String.format(context.getString(com.vivo.space.search.R.string.space_search_vivo_num_prefix), vivoNum));
        }
        // The official label and the signature are never shown together. Both visibilities are set
        // in each branch so a reused row cannot show both.
        if (!TextUtils.isEmpty(designationName)) { // designationName不为空时显示官方标识
            officialLabelView.setVisibility(View.VISIBLE);
            signatureView.setVisibility(View.GONE);
            officialLabelView.setText(designationName);

            ThemeUtils.setForceDark(0, officialLabelView);
            // The gold type uses the same orange text in both themes and swaps only the
            // background, testing night through isNightConfig. The other branch tests
            // isNightMode(context) and changes both the text colour and the background.
            if (TextUtils.equals("2", designationTypeIcon)) {
                officialLabelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ff6a19));
                if (ThemeUtils.isNightConfig(context.getResources().getConfiguration())) {
                    officialLabelView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label_night);
                } else {
                    officialLabelView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label);
                }
            } else {
                if (ThemeUtils.isNightMode(context)) {
                    officialLabelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                    officialLabelView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office_night);
                } else {
                    officialLabelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
                    officialLabelView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office);
                }
            }
        } else { // designationName为空不显示官方标识，显示个性签名，个性签名可能为空
            officialLabelView.setVisibility(View.GONE);
            signatureView.setVisibility(View.VISIBLE);
            // A null or empty signature falls back to emptySignatureText.
            signatureView.setText(TextUtils.isEmpty(signature) ? emptySignatureText : signature);
        }
        // The listener is replaced on every bind so a click carries the item currently bound, not
        // one from an earlier position.
        itemView.setOnClickListener(new ItemClickListener(2, this, userItem));
        ThemeUtils.setForceDark(0, itemBackgroundView);
        boolean isNight = ThemeUtils.isNightMode(context);
        itemBackgroundView.setBackgroundResource(isNight ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
    }

    /**
     * Static, and expects a non-null info. The openId goes to ForumUserReporter with the holder's
     * context, and the whole item goes to the ClickReporter singleton.
     */
    public static void reportUserClick(SearchForumUserHolder holder, SearchUserItem info) {
        String openId = info.getOpenId();
        ForumUserReporter.onUserClick(holder.context, openId);
        ClickReporter.getInstance().reportUserItemClick(info);
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself. getDataClass
     * links SearchUserItem data to this holder.
     */
    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            return new SearchForumUserHolder(LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_friend_item, parent, false));
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchUserItem.class;
        }
    }
}
