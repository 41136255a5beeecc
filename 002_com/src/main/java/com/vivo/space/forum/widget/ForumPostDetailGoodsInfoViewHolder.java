/*
 * Shows a product referenced in a post, with its title, description, price and image, and opens
 * the product page when the buy button is tapped. There is no static factory; GoodsInfoCreator
 * inflates the layout, builds the holder and hands it the post's tid. The click handler later
 * sends that tid with a tap report.
 */
package com.vivo.space.forum.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.jump.JumpUtils;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.LogUtils;
import com.vivo.vivospace_forum.R;

import java.util.HashMap;

/**
 * describe : 帖子详情中的商品信息
 **/
public class ForumPostDetailGoodsInfoViewHolder extends SmartRecyclerViewBaseViewHolder {
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private ImageView imageView;
    private TextView buyButton;
    /**
     * Set by GoodsInfoCreator right after construction rather than during binding, so every holder
     * from one creator reports the same tid.
     */
    private String tid;

    public ForumPostDetailGoodsInfoViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.goods_title);
        descView = (TextView) view.findViewById(R.id.goods_desc);
        imageView = (ImageView) view.findViewById(R.id.goods_img);
        buyButton = (TextView) view.findViewById(R.id.goods_to_buy);
        priceView = (TextView) view.findViewById(R.id.goods_price);
    }

    @Override
    public void bindData(Object object, int position) {
        final ForumPostDetailServerBean.DataBean.RefsBean refsBean =
                (ForumPostDetailServerBean.DataBean.RefsBean) object;
        titleView.setText(refsBean.getGoods().getTitle());
        descView.setText(refsBean.getGoods().getDesc());
        // Formats the price with two decimals, so a price of 1999.5 shows as "¥1999.50".
        priceView.setText(String.format("¥%.2f", refsBean.getGoods().getPrice()));
        //购买按钮的点击事件
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled holder opens the product it
                // currently shows.
                JumpUtils.openGoodsDetail(getContext(),
                        refsBean.getGoods().getUrl(), refsBean.getType());
                //点击了立即购买
                HashMap<String, String> map = new HashMap<String, String>();
                // The report carries a fixed position of 0 and style of 2, together with the
                // product's spu id and the holder's tid.
                map.put("position", String.valueOf(0));
                map.put("spu_id", String.valueOf(refsBean.getGoods().getSpuId()));
                map.put("style", String.valueOf(2));
                map.put("tid", tid);
                LogUtils.reportEvent("009|010|01|077", 1, map);
            }
        });

        // The same default drawable is passed for both placeholder arguments.
        ImageLoader.getInstance().loadImage(getContext(), refsBean.getGoods().getImageUrl(), imageView,
                R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
    }

    static void setTid(ForumPostDetailGoodsInfoViewHolder holder, String tid) {
        holder.tid = tid;
    }

    /**
     * Factory that carries one tid into each holder it creates; getDataClass returns the refs bean
     * class so the adapter can route those items here.
     */
    public static class GoodsInfoCreator implements ViewHolderFactory {
        private String tid;

        public GoodsInfoCreator(String tid) {
            this.tid = tid;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_forum_forumpost_goods, parent, false);
            ForumPostDetailGoodsInfoViewHolder holder = new ForumPostDetailGoodsInfoViewHolder(view);
            setTid(holder, tid);
            return holder;
        }

        @Override
        public Class getDataClass() {
            return ForumPostDetailServerBean.DataBean.RefsBean.class;
        }
    }
}
