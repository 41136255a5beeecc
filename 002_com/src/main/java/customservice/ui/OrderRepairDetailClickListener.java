/*
 * Passes a tap on the repair detail card's expand control to the delegate's static onExpandClick,
 * with the card, binding, expansion flag, delegate and context stored when the listener was made.
 */
package customservice.ui;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.databinding.SpaceServiceCustomOrderRepairDetailBinding;
import com.vivo.space.service.jsonparser.customservice.OrderRepairDetailInfoCard;
import com.vivo.space.service.widget.customservice.delegate.OrderRepairDetailDelegate;

public final class OrderRepairDetailClickListener implements View.OnClickListener {

    public final OrderRepairDetailInfoCard orderCard;
    public final SpaceServiceCustomOrderRepairDetailBinding binding;
    /**
     * Fixed at construction, so onExpandClick always gets the state from when the listener was
     * created. If the expansion changes later, a new listener must be set for the next tap to see
     * it.
     */
    public final boolean isExpanded;
    public final OrderRepairDetailDelegate delegate;
    public final Context context;

    public OrderRepairDetailClickListener(OrderRepairDetailInfoCard orderCard, SpaceServiceCustomOrderRepairDetailBinding binding, boolean isExpanded, OrderRepairDetailDelegate delegate, Context context) {
        this.orderCard = orderCard;
        this.binding = binding;
        this.isExpanded = isExpanded;
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        OrderRepairDetailDelegate.onExpandClick(orderCard, binding, isExpanded, delegate, context);
    }
}
