/*
 * Opens a service entry when its card is tapped, then reports the click. The target comes from the
 * card's jump URL and type. ServiceStartHelper.isNeedLogin decides from the URL whether login is
 * required. The report pairs the card title with the model's header card title and subtitle.
 */
package app.centerpage;

import android.content.Context;
import android.view.View;

import app.exposure.ServiceReporter;
import app.response.RepairCallback;
import com.vivo.space.service.utils.ServiceStartHelper;

public final class ServiceCardClickListener implements View.OnClickListener {
    public final Context context;
    public final RepairCallback card;
    public final ServiceKfCard model;

    public ServiceCardClickListener(Context context, RepairCallback card, ServiceKfCard model) {
        this.context = context;
        this.card = card;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        ServiceStartHelper serviceStartHelper = new ServiceStartHelper(context);
        String linkUrl = this.card.getJumpUrl();
        Integer type = this.card.getJumpType();
        // A null jump type falls back to 0.
        serviceStartHelper.startServiceEntry(context, type != null ? type.intValue() : 0, ServiceStartHelper.isNeedLogin(this.card.getJumpUrl()), linkUrl);
        ServiceReporter instance = ServiceReporter.getInstance();
        String title = this.card.getTitle();
        RepairCallback headerCard = this.model.getHeaderCard();
        // With no header card, the header name is reported as null.
        String headerName = headerCard != null ? headerCard.getTitle() : null;
        String subtitle = this.model.getSubtitle();
        instance.getClass();
        ServiceReporter.reportServiceCardClick(title, headerName, subtitle);
    }
}
