/*
 * Click handler that stores an order card, its delegate, a context, an item listener and the view
 * binding when it is created, then passes all five to the delegate's static onMyRepairClick when
 * the view is tapped.
 */
package customservice.ui;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.databinding.SpaceServiceCustomCheckOrderRepairBinding;
import com.vivo.space.service.jsonparser.customservice.OrderIdentifyCardBean;
import com.vivo.space.service.widget.customservice.delegate.CheckOrderRepairProgressDelegate;

import app.customservice.CtsItemListener;

public final class CheckOrderRepairProgressClickListener implements View.OnClickListener {
    public final OrderIdentifyCardBean orderCard;
    public final CheckOrderRepairProgressDelegate delegate;
    public final Context context;
    public final CtsItemListener progressListener;
    public final SpaceServiceCustomCheckOrderRepairBinding binding;

    public CheckOrderRepairProgressClickListener(
            OrderIdentifyCardBean orderCard,
            CheckOrderRepairProgressDelegate delegate,
            Context context,
            CtsItemListener progressListener,
            SpaceServiceCustomCheckOrderRepairBinding binding
    ) {
        this.orderCard = orderCard;
        this.delegate = delegate;
        this.context = context;
        this.progressListener = progressListener;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is not passed on, so the delegate works only from the values captured at
        // construction. Those values must still describe the bound card when the tap arrives.
        CheckOrderRepairProgressDelegate.onMyRepairClick(orderCard, delegate, context, progressListener, binding);
    }

}
