/*
 * Inflates and binds one page of a personalized user cluster for a ClusterLayout. The layout
 * resource is chosen from the host context's screen type. bindView styles one container and fills
 * its top, bottom-left and bottom-right slots through the ClusterLayout's static helpers. bindItem
 * posts the page's cluster item on EventBus, records its exposure and preloads images for the next
 * container.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.view.View;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.jsonparser.data.OutProductHolder;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.ClusterImgPreload;
import shop.model.UserClusterHolder;
import org.greenrobot.eventbus.EventBus;
import app.report4.RecommendExposureHelper;
import app.ui.banner.RecUserContainerInflater;
import app.screen.ScreenSizeUtil;

/**
 * 适用：个性化频道
 */
final class PersonalizedLayoutAdapter extends RecUserContainerInflater {
    final ClusterLayout clusterLayout;

    PersonalizedLayoutAdapter(ClusterLayout layout, Context context) {
        super(context);
        clusterLayout = layout;
    }

    @Override
    protected final int getLayoutRes() {
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(ClusterLayout.getHostContext(clusterLayout), true);

        // Screen type 1 (logged as S_SCREEN) and 0 (MIN_SCREEN) each get their own layout; every
        // other value falls through to the last one.
        if (screenType == 1) {
            LogUtils.debug("PersonalizedLayout", "getLayoutId S_SCREEN");
            return R.layout.recommend_user_cluster_page;
        } else if (screenType == 0) {
            LogUtils.debug("PersonalizedLayout", "getLayoutId MIN_SCREEN");
            return R.layout.activity_write_feeling;
        } else {
            return R.layout.at_friends_layout;
        }
    }

    @Override
    public final void bindView(View view, Object data) {
        // The cast comes before the null check, so a null holder binds nothing, while data of
        // another type throws ClassCastException.
        OutProductHolder holder = (OutProductHolder) data;
        LogUtils.debug("PersonalizedLayout", "onBindView inflateData : " + holder);
        if (holder != null) {
            PersonalizedBaseContainer container = view.findViewById(R.id.product_container_view);
            RoundRelativeLayout topLayout = view.findViewById(R.id.top_product_container);
            RoundRelativeLayout bottomLeftLayout = view.findViewById(R.id.bottom_left_product_container);
            RoundRelativeLayout bottomRightLayout = view.findViewById(R.id.bottom_right_product_container);
            // Styling is applied to all three slots before any product is bound, using the
            // layout's current user item.
            ClusterLayout.applyContainerStyle(this.clusterLayout, container, topLayout, bottomLeftLayout, bottomRightLayout, ClusterLayout.getUserItem(this.clusterLayout));
            // Slot indexes 0, 1 and 2 match the top, bottom-left and bottom-right containers, and
            // only the top slot is bound with the top flag set.
            ClusterLayout.bindProductView(this.clusterLayout, holder.getTopProduct(), true, topLayout, 0);
            ClusterLayout.bindProductView(this.clusterLayout, holder.getSideProduct(), false, bottomLeftLayout, 1);
            ClusterLayout.bindProductView(this.clusterLayout, holder.getBottomProduct(), false, bottomRightLayout, 2);
        }
    }

    @Override
    public final void bindItem(Object data) {
        // bindItem ignores its argument and works from getData(), which must be a
        // RecUserClusterItem or the cast throws.
        EventBus.getDefault().post(new UserClusterHolder((RecUserClusterItem) getData()));

        RecommendExposureHelper.getInstance().statUserClusterExposure((RecUserClusterItem) this.getData());

        ClusterImgPreload.preLoadNextContainerImg(ClusterLayout.getHostContext(clusterLayout), ClusterLayout.getUserItem(clusterLayout));
    }
}
