/*
 * Opens map navigation to the repair shop when its map entry is tapped, using the coordinates and
 * site name from the order card.
 */
package customservice.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.OrderRepairDetailInfoCard;

import app.location2.MapNavigator;

public final class OrderRepairShopMapClickListener implements View.OnClickListener {

    public final OrderRepairDetailInfoCard orderCard;
    public final Context context;

    public OrderRepairShopMapClickListener(OrderRepairDetailInfoCard orderCard, Context context) {
        this.orderCard = orderCard;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        OrderRepairDetailInfoCard orderCard = this.orderCard;
        LogUtils.d("OrderRepairDetailDelegate", "setMoreClickListener shopMap setOnClickListener");
        // Both latitude and longitude must be non-empty; if either is missing, the tap is only
        // logged.
        if (!TextUtils.isEmpty(orderCard.getLatitude()) && !TextUtils.isEmpty(orderCard.getLongitude())) {
            LogUtils.d("OrderRepairDetailDelegate", "setMoreClickListener shopMap setOnClickListener not null");
            // Longitude is passed before latitude, the reverse of the check above, and the site
            // name travels with them.
            MapNavigator.jumpToMapWithCoords(context, orderCard.getLongitude(), orderCard.getLatitude(), orderCard.getSiteName(), -1.0F, false, null, null);
        }
    }
}
