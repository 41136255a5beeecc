/*
 * Binds the list of goods linked to a post detail. Each bind sets a day or night background, fills
 * the inner RecyclerView with a fresh adapter over the item's SKU list, shows or hides the more
 * icon, sets a plural count label, and attaches click and touch listeners. Goods clicks come back
 * through notifyGoodsClick, which forwards the item and its tid to the host binding.
 */
package com.vivo.space.forum.viewholder;

import android.content.Context;
import android.view.View;

import app.dimen.ResourceUtils;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.layout.ForumPostDetailGoodsListLayout;
import com.vivo.space.lib.utils.LibExtendHelper;

import forum.delegate.ForumGoodsItemClickListener;
import forum.delegate.ForumGoodsListTouchListener;

import java.util.List;

/**
 * 帖子详情关联商品列表
 */
public final class PostDetailGoodsListDelegate extends ViewDelegate {

    /**
     * Replaced on every bind, so it holds only the adapter of the last bound item.
     */
    private GoodsListAdapter  goodsAdapter;
    private final boolean compact;

    public interface GoodsClickListener {
        void onGoodsItemClick(String tid, ForumPostDetailGoodsListItemDto itemDto);
    }

    private final ForumPostDetailAdapterBinding host;

    public PostDetailGoodsListDelegate(ForumPostDetailAdapterBinding host, boolean compact) {
        this.host = host;
        this.compact = compact;
    }

    /**
     * Static entry point for the goods click listener; the tid it passes is read from the item
     * itself.
     */
    public static void notifyGoodsClick(PostDetailGoodsListDelegate delegate, ForumPostDetailGoodsListItemDto itemDto) {
        delegate.host.onGoodsItemClick(itemDto.getTid(), itemDto);
    }

    @Override
    public void onBindView(View view, Object o) {
        ForumPostDetailGoodsListLayout listLayout = (ForumPostDetailGoodsListLayout) view;
        ForumPostDetailGoodsListItemDto detailGoodsListItemDto = (ForumPostDetailGoodsListItemDto) o;
        if (LibExtendHelper.isContextNightMode(listLayout.getContext())) {
            listLayout.setDelegateCorner(R.drawable.space_forum_post_goods_item_bg_night);
        } else {
            listLayout.setDelegateCorner(R.drawable.space_forum_post_goods_item_bg);
        }
        // The SKU list must not be null, since its size is read below.
        List<ForumSkuVo> listData = detailGoodsListItemDto.getSkuVoList();
        GoodsListAdapter forumSkuViewDelegate = new GoodsListAdapter(listLayout, listData);
        goodsAdapter = forumSkuViewDelegate;
        listLayout.getRecycleView().setAdapter(forumSkuViewDelegate);

        // The icon appears only when there are more than five SKUs: six shows it, and five or
        // fewer hide it.
        if (detailGoodsListItemDto.getSkuVoList().size() > 5) {
            listLayout.getMoreIcon().setVisibility(View.VISIBLE);
        } else {
            listLayout.getMoreIcon().setVisibility(View.GONE);
        }

        // The plural form is chosen from the SKU count, so one item and several items get
        // different wording.
        listLayout.getLabel().setText(ResourceUtils.getQuantityString2(R.plurals.space_forum_post_goods_list, detailGoodsListItemDto.getSkuVoList().size()));

        listLayout.setOnClickListener(new ForumGoodsItemClickListener(this, detailGoodsListItemDto));

        listLayout.getRecycleView().setOnTouchListener(new ForumGoodsListTouchListener(listLayout));

        listLayout.release();
    }

    @Override
    public View onCreateView(Context context) {
        SmartCustomLayout layout = new ForumPostDetailGoodsListLayout(context);
        layout.setDelegateFlag(compact);
        return layout;
    }

}
