/*
 * Shows one service card as either an image card or an icon card, chosen by the item's view type,
 * and turns taps on either image into callbacks and statistics reports. bind stores the
 * ServiceItem as the tag of whichever image it shows and keeps the callback as the listener.
 * onClick reads that tag back, so a tap does work only after a bind of a matching type.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.utils.LinkHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class ServiceCrossView extends ItemView implements View.OnClickListener {

    private ImageView imageView;
    private ImageView actionImageView;
    private View actionDivider;
    // 卡片的事件监听
    private ItemClickListener2 listener;

    public ServiceCrossView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131034474);
    }

    public ServiceCrossView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServiceCrossView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both images get this view as click listener once here; bind only changes which one is
        // visible and what tag it carries.
        imageView = (ImageView) findViewById(R.id.iv_cs);
        actionImageView = (ImageView) findViewById(R.id.iv_action);
        actionDivider = findViewById(R.id.divider);
        imageView.setOnClickListener(this);
        actionImageView.setOnClickListener(this);
    }

    @Override
    public final void bind(Item ItemData, int position, boolean selected,
                     ItemCallback callback) {
        // A null or non-ServiceItem returns before super.bind, so the view keeps whatever its last
        // bind left.
        if (ItemData == null || !(ItemData instanceof ServiceItem)) {
            return;
        }
        super.bind(ItemData, position, selected, callback);
        // The callback must implement ItemClickListener2, otherwise this cast throws.
        this.listener = (ItemClickListener2) callback;
        ServiceItem item = (ServiceItem) ItemData;
        switch (ItemData.getItemViewType()) {
        case 120: // 图片卡片
            imageView.setVisibility(View.VISIBLE);
            actionImageView.setVisibility(View.GONE);
            actionDivider.setVisibility(View.GONE);
            Bitmap bitmap = item.getBitmap();
            if (bitmap != null) {
                // A preloaded bitmap wins over the URL; cancelling any pending ImageLoader task on
                // this view keeps an earlier download from replacing the bitmap later.
                ImageLoader.getInstance().cancelDisplayTask(imageView);
                imageView.setImageBitmap(bitmap);
            } else {
                ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView, ImageOptions.SERVICE_ICON);
            }
            imageView.setTag(item);
            return;
        case 124: // 图标卡片
            imageView.setVisibility(View.GONE);
            actionImageView.setVisibility(View.VISIBLE);
            actionDivider.setVisibility(View.VISIBLE);
            actionImageView.setImageResource(2131166003);
            actionImageView.setTag(item);
        // Type 124 falls through to here; any other view type changes nothing.
        default:
            return;
        }
    }

    @Override
    public void onClick(View v){
        ServiceItem item = (ServiceItem) v.getTag();
        if (item != null && listener != null) {
            listener.onServiceItemClick(item);
            // The extra report needs forward type 31 and a link flag of "1" read from the link
            // URL, and happens only when a listener is set.
            if (item.getForwardType() == 31
                    && TextUtils.equals("1", LinkHelper.getLinkFlag(item.getLinkUrl()))) {
                StatisticsReporter.getInstance();
                StatisticsReporter.report("1166", "statSource", "4");
            }
        }

        // This report does not depend on the listener, so image-card taps are counted even before
        // a callback is bound.
        if (item != null && item.getItemViewType() == 120) {
            StatisticsReporter.getInstance();
            StatisticsReporter.report("1010");
        }
    }
}
