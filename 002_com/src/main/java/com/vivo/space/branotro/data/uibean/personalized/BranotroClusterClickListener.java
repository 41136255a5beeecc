/*
 * Holds one product card's click context: the product, its slot position, a special flag, a tap id
 * and the label and show-user values taken from cluster info. On a click, the subclass's
 * onClickProduct runs first, and then an immediate trace event is reported with values read from
 * the product at that moment. The tap id can be replaced through setTapId after construction, and
 * the value held at click time is the one reported.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import android.view.View;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public abstract class BranotroClusterClickListener implements View.OnClickListener {

    private BranotroUserClusterBaseOutProduct product;
    private int position;
    private boolean isSpecial;
    private String tapId;
    private String dmpLabel;
    private int showUser;

    public BranotroClusterClickListener(
            BranotroUserClusterBaseOutProduct product,
            int position,
            boolean isSpecial,
            BranotroUserClusterItem dmpInfo,
            String tapId) {
        this.product = product;
        this.position = position;
        this.isSpecial = isSpecial;
        this.tapId = tapId;
        // The label and show-user count are copied out once here. A null dmpInfo leaves a null
        // label and a count of 0, and both are still reported on every click.
        this.dmpLabel = dmpInfo != null ? dmpInfo.getMDmpLabel() : null;
        this.showUser = dmpInfo != null ? dmpInfo.getMShowUser() : 0;
    }

    /**
     * Only the tap id can change after construction; later clicks report the new value.
     */
    public final void setTapId(String tapId) {
        this.tapId = tapId;
    }

    public abstract void onClickProduct(
            BranotroUserClusterBaseOutProduct product
    );

    @Override
    public final void onClick(View view) {
        BranotroUserClusterBaseOutProduct product = this.product;
        // Without a product, neither the subclass hook nor the report runs.
        if (product == null) return;

        int position = this.position;
        boolean statPos = this.isSpecial;

        // The subclass hook runs before the report is built, so an exception thrown from it skips
        // the report.
        onClickProduct(product);

        String mGroupName = product.getMGroupName();
        String groupName = mGroupName != null ? mGroupName : "";
        String mContentName = product.getMContentName();
        String content = mContentName != null ? mContentName : "";
        // The special flag wins over position: isSpecial gives "0", otherwise position 1 gives
        // "1-1" and any other position, such as 0 or 3, gives "1-2".
        String statSource = !statPos ? (
                position == 1 ? "1-1" : "1-2"
        ) : "0";
        String contentType = BranotroClusterClickHelper.getProductTypeName(product);
        String tapId = this.tapId;
        String sourceChannel = product.getStatSource();
        boolean isLocalDevice = product.getMIsLocalDevice();

        HashMap<String, String> params = new HashMap<>();
        params.put("group_name", groupName);
        params.put("content", content);
        params.put("statPos", statSource);
        // This is null when the listener was built without cluster info.
        params.put("dmp_id", dmpLabel);
        params.put("showUser", String.valueOf(showUser));
        params.put("content_type", contentType);
        params.put("tid", tapId);
        params.put("statSource", sourceChannel);
        params.put("is_local", isLocalDevice ? "1" : "0");

        VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "023|013|01|077",
                params
        );
    }

}
