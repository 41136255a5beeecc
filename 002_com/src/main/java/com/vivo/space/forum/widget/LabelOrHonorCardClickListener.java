/*
 * One click listener serves two scenes, chosen by type. For type 0 it flips a single-select
 * interest tag's selection and restyles the clicked text view from the new state. It then asks the
 * holder to update its tag state, and that update runs even when the tag is null. For any other
 * type it passes the stored card state, delegate and card binding to the delegate's static
 * onNonLocalCodeConfirmed handler. The three Object fields hold different classes in each scene,
 * so whoever creates the listener must pair them with the matching type.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import app.branotro.card.CardState;
import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterHonorCardBinding;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class LabelOrHonorCardClickListener implements View.OnClickListener {
    /**
     * 0 selects the tag path, and every other value selects the card path.
     */
    public final int type;
    public final Object data;
    public final Object holder;
    public final Object view;

    /**
     * 构造函数，初始化点击监听器所需的各项数据和视图引用，根据 type 参数区分点击场景。
     *
     * @param data 当为兴趣标签点击时表示当前点击的标签数据，当为E卡卡片点击时表示卡片的状态信息
     * @param type 区分标志，type=0 表示兴趣标签点击场景，其他值表示E卡卡片点击场景
     * @param holder 当为兴趣标签点击时表示标签的ViewHolder，当为E卡卡片点击时表示卡片对应的EwarrantyHonorHomeRegisterCardDelegate实例
     * @param view 当为兴趣标签点击时表示当前点击的文本视图，当为E卡卡片点击时表示E卡卡片的绑定视图对象 SpaceBranotroHomeRegisterHonorCardBinding
     */
    public LabelOrHonorCardClickListener(Object data, int type, Object holder, Object view) {
        this.type = type;
        this.data = data;
        this.holder = holder;
        this.view = view;
    }

    /**
     * 点击事件根据 type 分发处理：type=0 时处理兴趣标签点击，切换选中状态并更新标签 UI，最后刷新标签状态；其他类型处理 E 卡卡片点击。
     */
    @Override
    public final void onClick(View view) {
        Object item;
        // The casts depend on type. For 0, data, holder and view must be TagsBean,
        // SingleInterestLabelViewHolder and SpaceTextView. Otherwise they must be CardState,
        // BranotroHonorHomeRegisterCardDelegate and the card binding. A wrong pairing throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                item = this.data;
                ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean selectedItem = (ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean) item;
                Object owner = this.holder;
                // 切换选中状态并更新当前点击标签的 UI
                SingleInterestLabelViewHolder textViewHolder = (SingleInterestLabelViewHolder) owner;
                // Null tag data skips the toggle and restyle. Otherwise color and background are
                // derived from the state after the toggle.
                if (selectedItem != null) {
                    // 反转当前项的选中状态
                    selectedItem.setSelect(!selectedItem.isSelect());
                    int textColor = SingleInterestLabelViewHolder.Companion.getTagTextColor(textViewHolder, selectedItem);
                    SpaceTextView targetTextView = (SpaceTextView) this.view;
                    targetTextView.setTextColor(textColor);
                    targetTextView.setBackground(SingleInterestLabelViewHolder.Companion.getTagBackground(textViewHolder, selectedItem));
                }

                // 点击后刷新标签状态
                SingleInterestLabelViewHolder.Companion.updateTagState(textViewHolder);
                break;
            default:
                // E卡卡片点击事件
                item = this.data;
                CardState state = (CardState) item;
                item = this.holder;
                BranotroHonorHomeRegisterCardDelegate manager = (BranotroHonorHomeRegisterCardDelegate) item;
                SpaceBranotroHomeRegisterHonorCardBinding cardBinding = (SpaceBranotroHomeRegisterHonorCardBinding) this.view;
                // The card path does no null checks of its own and hands all three values straight
                // to the delegate.
                BranotroHonorHomeRegisterCardDelegate.onNonLocalCodeConfirmed(
                        state,
                        manager,
                        cardBinding
                );
        }

    }
}
