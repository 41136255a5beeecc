package app.centerpage;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.centerpage.center.Item;
import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;

/**
 * Opens a grid entry of the service centre card and reports the click with the entry's title and
 * the card's subtitle as its source.
 */
public final class GridItemClickListener implements View.OnClickListener {
    public final Item item;
    public final View itemView;
    public final String jumpUrl;
    public final String source;

    public GridItemClickListener(Item item, View itemView, String jumpUrl, String source) {
        this.item = item;
        this.itemView = itemView;
        this.jumpUrl = jumpUrl;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.itemView.getContext();
        Integer jumpType = this.item != null ? this.item.getJumpType() : null;
        boolean needLogin = this.item != null && this.item.isNeedLogin();
        // A missing jump type defaults to 1, as for the other service centre entries.
        new ServiceStartHelper(context).startServiceEntry(context, jumpType != null ? jumpType : 1, needLogin, this.jumpUrl);
        ServiceReporter.reportDetectClick(this.item != null ? this.item.getTitle() : null, this.source);
    }
}
