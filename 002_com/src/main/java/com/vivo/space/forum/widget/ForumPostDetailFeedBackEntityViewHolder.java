/*
 * Shows a post's feedback as a list of keys and values inside a nested vertical list, masking some
 * values for viewers other than the feedback's owner. The first bind builds the inner adapter,
 * which fills each row and calls maskValue to rewrite the value according to its key. If masking
 * fails, the row falls back to the raw value.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.login.AccountManager;
import com.vivo.space.forum.entity.ForumPostFeedBackEntity;
import com.vivo.space.forum.entity.ForumPostFeedBackItemEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.vivospace_forum.R;

/**
 * 帖子详情中的反馈信息
 */
public class ForumPostDetailFeedBackEntityViewHolder extends SmartRecyclerViewBaseViewHolder {

    public static final ViewHolderFactory CREATOR = new DefaultViewHolderFactory(ForumPostDetailFeedBackEntityViewHolder.class,
            R.layout.space_forum_forumpost_feedback_entity, ForumPostFeedBackEntity.class);

    private RecyclerView recyclerView;
    private RecyclerViewQuickAdapter<ForumPostFeedBackItemEntity> adapter;


    public ForumPostDetailFeedBackEntityViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.post_detail_feedback_recycleview);
        // The layout manager is set once here, so each bind only has to supply an adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindData(Object object, int position) {
        ForumPostFeedBackEntity entity = (ForumPostFeedBackEntity) object;
        // Masking applies only when the feedback's user id differs from the logged-in user's id.
        // getUserId() must not be null, or this throws.
        boolean isSelf = entity.getUserId().equals(AccountManager.getInstance().getUserId());
        // Only the first bind creates and attaches the adapter; later binds on this holder keep
        // the item list and the isSelf value captured at that time.
        if (null == adapter) {
            adapter = new RecyclerViewQuickAdapter(entity.getItems()) {
                @Override
                public void onBindItem(VH holder, Object data, int position) {
                    ForumPostFeedBackItemEntity entity = (ForumPostFeedBackItemEntity) data;
                    RelativeLayout item = (RelativeLayout) holder.findView(R.id.post_feedback_item);
                    TextView key = (TextView) holder.findView(R.id.post_detail_feedback_key);
                    TextView value = (TextView) holder.findView(R.id.post_detail_feedback_value);
                    key.setText(entity.getKey());
                    // Any exception from masking, such as one caused by a null value, is caught so
                    // the row still shows the unmasked text while the error is logged.
                    try {
                        String tempValue = maskValue(
                                ForumPostDetailFeedBackEntityViewHolder.this, entity, isSelf);
                        value.setText(tempValue);
                    } catch (Exception e) {
                        value.setText(entity.getValue());
                        LogUtil2.error("ForumPostDetailFeedBack", "value mark is wrong, origin value: " + entity.getValue());
                    }

                    // Only odd positions are painted white; even rows keep whatever background the
                    // item layout gives them.
                    if (position % 2 != 0) {
                        item.setBackgroundColor(ForumPostDetailFeedBackEntityViewHolder.this.context.getResources()
                                .getColor(com.vivo.space.core.R.color.white));
                    }
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.space_forum_forumpost_feedback_item;
                }

            };
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Picks a rule by comparing the row's key with localized label strings. The value comes back
     * unchanged when isSelf is true, when the key matches no label, or when the value does not fit
     * the rule's shape.
     */
    static String maskValue(ForumPostDetailFeedBackEntityViewHolder forumPostDetailFeedBackEntityViewHolder,
            ForumPostFeedBackItemEntity entity, boolean isSelf) {
        String value;
        if (ForumExtend.getString(R.string.space_forum_imei_number).equals(entity.getKey())) { //imei号，mask front 5 to 8
            value = entity.getValue();
            if (isSelf || value.length() < 9) {
                return value;
            }
            // For a 15-character value "123456789012345", this keeps "12345", inserts the mask
            // string, then keeps "012345", so indexes 5 to 8 are hidden.
            value = value.substring(0, 5) + ForumExtend.getString(R.string.space_forum_mask)
                    + value.substring(9);
        } else if (ForumExtend.getString(R.string.space_forum_contact_details).equals(entity.getKey())) { //联系方式，mask front 3 to 7
            value = entity.getValue();
            if (isSelf || value.length() != 11) {
                return value;
            }
            // Only values of exactly 11 characters are masked: "13812345678" becomes "138", then
            // the mask, then "5678", hiding indexes 3 to 6.
            value = value.substring(0, 3) + ForumExtend.getString(R.string.space_forum_mask)
                    + value.substring(7);
        } else if (ForumExtend.getString(R.string.space_forum_email_number).equals(entity.getKey())) {
            value = entity.getValue(); //email, if Nickname length < 7, mask all; else mask front 4 to 7
            // A value without "@" is not treated as an email and is shown as is.
            int index = value.indexOf("@");
            if (isSelf || index == -1) {
                return value;
            }
            String nickName = value.substring(0, index);
            if (nickName.length() < 7) {
                value = nickName.replace(nickName, ForumExtend.getString(R.string.space_forum_mask))
                        + value.substring(index);
            } else {
                value = value.substring(0, 3) + ForumExtend.getString(R.string.space_forum_mask)
                        + value.substring(7);
            }
        } else {
            value = entity.getValue();
        }
        return value;
    }
}
