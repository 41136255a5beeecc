/*
 * Creates and binds goods item cards in a post detail list. onCreateView builds a
 * PostGoodsItemLayout carrying the compact flag. onBindView fills its background, image, title and
 * price from the dto and sets a click listener. handleGoodsClick opens the goods web page, then
 * reports the selection to the callback given at construction. Every item bound by one delegate
 * reports to that same callback.
 */
package forum.delegate;

import com.vivo.space.forum.R;
import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.customservice.aillm.AiLlmDualClickListener;
import com.vivo.space.utils.CommonStartHelper;
import app.forum.widget2.PostGoodsItemLayout;
import app.dimen.ResourceUtils;
import bridge.BridgeCenter;

/* 帖子详情中商品项的视图代理（图片+标题+价格）。 */
public final class ForumGoodsItemDelegate extends ViewDelegate<ForumPostDetailGoodsItemDto, View> {
    private final ForumGoodsSelectListener callback;
    private final boolean compact;

    public ForumGoodsItemDelegate(ForumGoodsSelectListener callback, boolean compact) {
        this.callback = callback;
        this.compact = compact;
    }

    @Override
    public final void onBindView(View view, ForumPostDetailGoodsItemDto dto) {
        PostGoodsItemLayout layout = (PostGoodsItemLayout) view;
        // The background is chosen from the context's night mode at every bind, so a recycled view
        // picks up a theme change the next time it is bound.
        if (LibExtendHelper.isContextNightMode(layout.getContext())) {
            layout.setBackgroundResource(R.drawable.space_forum_post_goods_item_bg_night);
        } else {
            layout.setBackgroundResource(R.drawable.space_forum_post_goods_item_bg);
        }
        // The last argument to loadStaticImage is false for every goods image loaded here.
        ForumExtend.loadStaticImage(dto.getGoodsImgUrl(), layout.getContext(), layout.getImage(), false);
        layout.getTitle().setText(dto.getGoodsName());
        // The price string resource is used as a format pattern, with the goods price as its
        // single argument.
        layout.getPrice().setText(String.format(ResourceUtils.getString2(
                R.string.space_forum_post_goods_price), dto.getGoodsPrice()));
        // A new listener is set on every bind with the current dto. It replaces the one left from
        // the view's previous item.
        layout.setOnClickListener(new AiLlmDualClickListener(layout, 1, dto, this));
        layout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        SmartCustomLayout layout = new PostGoodsItemLayout(context);
        // The compact flag is applied once, when the view is created; later binds never change it.
        layout.setDelegateFlag(this.compact);
        return layout;
    }

    /**
     * Opens the goods web page first, then tells the callback. The position is the
     * layout's adapter position, and the other fields are copied from the dto.
     */
    public static void handleGoodsClick(PostGoodsItemLayout layout, ForumPostDetailGoodsItemDto dto, ForumGoodsItemDelegate owner) {
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPage(layout.getContext(), dto.getGoodsUrl());
        // The position is read at click time, so it reflects where the item sits in the adapter
        // after any earlier inserts or removals.
        owner.callback.onGoodsItemSelected(owner.getBindingAdapterPosition(layout),
                dto.getTid(), dto.getSpuId(), dto.getSkuId(), dto.getGoodsPos(), dto.getGoodsStyle());
    }
}
