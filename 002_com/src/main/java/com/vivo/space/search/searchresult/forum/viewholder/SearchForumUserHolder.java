/*
 * Binds a forum user search result into one row: avatar, highlighted name, a member logo picked by
 * designation type, an optional number line, and either an official designation label or a
 * signature. The static openUserProfile takes a holder and a bean. It opens the profile page for a
 * non-empty open id or shows an anonymous-user toast, and it reports the click in both cases.
 * onBind gives each row a SearchUserClickListener built from this holder and the bean.
 * UserHolderFactory inflates the layout and links it to SearchUserBean.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.search.databinding.SpaceSearchForumFriendItemBinding;
import com.vivo.space.search.searchresult.data.SearchUserBean;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;
import route.RouterHelper;
import search.click.SearchUserClickListener;
import search.report.SearchReporter;
import ui.toast.ToastUtils;

public class SearchForumUserHolder extends SearchResultBaseViewHolder {

    /**
     * View binding over the inflated row, created once in the constructor from the item view.
     */
    private final SpaceSearchForumFriendItemBinding binding;

    public static void openUserProfile(SearchForumUserHolder holder, SearchUserBean bean) {
        String id = bean.getOpenId();
        // A null or empty open id cannot open a profile, so a toast in the holder's context is
        // shown instead. The click report below runs in both branches.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.makeToastFromResource(holder.context, com.vivo.space.search.R.string.space_search_anonymous_tips, Toast.LENGTH_SHORT).show();
        } else {
            RouterHelper.getInstance().getClass();
            RouterHelper.build("/forum/newpersonal").withString("otherOpenId", id).navigation();
        }
        SearchReporter.getInstance().getClass();
        SearchReporter.reportItemClick(bean);
    }

    public SearchForumUserHolder(View itemView) {
        super(itemView);
        binding = SpaceSearchForumFriendItemBinding.bind(itemView);
    }

    @Override
    public final void onBind(int position, Object data) {
        super.onBind(position, data);
        if (data instanceof SearchUserBean) {
            SearchUserBean userBean = (SearchUserBean) data;
            // A null designation type becomes -1, which matches neither 1 nor 2. That means no
            // member logo and the non-type-2 label colors.
            int designationTypeIcon = userBean.getDesignationTypeIcon() == null ? -1 : userBean.getDesignationTypeIcon();

            final DownloadOption defaultAvatarOption = new DownloadOption();
            defaultAvatarOption.setRadio(100);
            defaultAvatarOption.setFailImage(R.drawable.space_lib_image_avatar_default);
            defaultAvatarOption.setLoadingImage(R.drawable.space_lib_image_avatar_default);
            NetImageLoader.displayWithCallback(getContext(), userBean.getAvatar(), binding.userAvatar, defaultAvatarOption);

            // The nickname goes through the base holder's getHighlightText before display.
            binding.userName.setText(getHighlightText(userBean.getBbsName()));
            // Type 2 shows the gold logo and type 1 the blue one. Any other value sets resource 0,
            // which clears an image left from an earlier bind of this recycled row.
            if (2 == designationTypeIcon) {
                binding.userMemberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_gold);
            } else if (1 == designationTypeIcon) {
                binding.userMemberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_blue);
            } else {
                binding.userMemberLogo.setImageResource(0);
            }

            //vivo号
            if (TextUtils.isEmpty(userBean.getVivoNumber())) {
                // INVISIBLE rather than GONE keeps the number line's space in the layout when
                // there is no number.
                binding.vivoNum.setVisibility(View.INVISIBLE);
            } else {
                binding.vivoNum.setVisibility(View.VISIBLE);
                // The number is inserted into the space_search_vivo_num_prefix format string.
                binding.vivoNum.setText(
                        String.format(context.getString(com.vivo.space.search.R.string.space_search_vivo_num_prefix), userBean.getVivoNumber()));
            }

            //用户签名或官方认证
            if (!TextUtils.isEmpty(userBean.getDesignationName())) {
                // Label and signature are exclusive: a designation name shows the label and hides
                // the signature. The label's colors depend on type 2 versus any other type, and on
                // night mode.
                binding.officialLabel.setVisibility(View.VISIBLE);
                binding.userSignature.setVisibility(View.GONE);
                binding.officialLabel.setText(userBean.getDesignationName());
                // Type 2 uses color_ff852e or color_ff7b1c with this module's label backgrounds.
                // Other types use color_546fff or color_415fff with the lib's author-office
                // backgrounds.
                if (2 == designationTypeIcon) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        binding.officialLabel.setTextColor(context.getResources().getColor(R.color.color_ff852e));
                        binding.officialLabel.setBackgroundResource(com.vivo.space.search.R.drawable.space_search_user_official_label_bg_dark);
                    } else {
                        binding.officialLabel.setTextColor(context.getResources().getColor(R.color.color_ff7b1c));
                        binding.officialLabel.setBackgroundResource(com.vivo.space.search.R.drawable.space_search_user_official_label_bg);
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        binding.officialLabel.setTextColor(context.getResources().getColor(R.color.color_546fff));
                        binding.officialLabel.setBackgroundResource(R.drawable.space_lib_bg_author_office_night);
                    } else {
                        binding.officialLabel.setTextColor(context.getResources().getColor(R.color.color_415fff));
                        binding.officialLabel.setBackgroundResource(R.drawable.space_lib_bg_author_office);
                    }

                }
            } else {
                binding.officialLabel.setVisibility(View.GONE);
                binding.userSignature.setVisibility(View.VISIBLE);
                // Without a designation the signature is shown. It falls back to the
                // space_search_this_guy_say_nothing string when the user's signature is null or
                // empty.
                String sign = itemView.getResources().getString(com.vivo.space.search.R.string.space_search_this_guy_say_nothing);
                if (!TextUtils.isEmpty(userBean.getSignature())) {
                    sign = userBean.getSignature();
                }
                binding.userSignature.setText(sign);
            }

            // A new listener on each bind carries this holder and the current bean.
            itemView.setOnClickListener(new SearchUserClickListener(this, userBean));
        }

        // These three calls sit outside the type check, so they run on every bind whatever the
        // data is.
        setTextColorByTheme(binding.userName, R.color.color_000000, R.color.color_e5ffffff);
        setTextColorByTheme(binding.vivoNum, R.color.color_666666, R.color.color_73ffffff);
        setTextColorByTheme(binding.userSignature, R.color.color_999999, R.color.color_73ffffff);
    }

    public static final class UserHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
            // adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_friend_item, parent, false);
            return new SearchForumUserHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchUserBean.class;
        }
    }
}
