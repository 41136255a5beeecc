/*
 * Base for shop floor fragments. onCreate reads a floor item and a floor position from the
 * arguments and fills the floor fields that subclasses and other callers read. Subclasses supply
 * the view setup, loading, refresh and floor-state callbacks. A value of -1 or an empty name means
 * no floor item was supplied.
 */
package com.vivo.space.shop;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;

import shop.report.ShopReporter;

public abstract class ShopBaseFragment extends BaseFragment {
    /**
     * Floor fields keep their -1 or empty defaults unless the arguments carry a
     * ClassifyTabFloorItem.
     */
    protected int floorId = -1;
    public String floorName = "";
    public int floorPosition = -1;
    public int floorType = -1;
    protected boolean shouldLoad = true;
    protected ClassifyTabFloorItem floorItem = null;

    public final void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Parcelable objItem = bundle.getParcelable("com.vivo.space.ikey.CLASSIFY_FLOOR_ITEM");
            // Bundle.getInt returns 0 for a missing key. With arguments but no position the
            // position therefore becomes 0, while with no arguments at all it stays -1.
            floorPosition = bundle.getInt("com.vivo.space.ikey.CLASSIFY_FLOOR_POSITION");
            if (objItem instanceof ClassifyTabFloorItem) {
                floorItem = (ClassifyTabFloorItem) objItem;
                floorId = floorItem.getFloorId();
                floorName = floorItem.getLayerName();
                // An empty layer name falls back to a name derived from the item's nav type.
                if (TextUtils.isEmpty(floorName)) {
                    floorName = ShopReporter.getTabNavTypeName2(floorItem.getNavType());
                }
                floorType = floorItem.getDataType();
            }
            // Built whenever arguments exist, so when no floor item was passed it carries the
            // empty name and the -1 id.
            StringBuilder sb = new StringBuilder(" mFloorName=");
            sb.append(floorName);
            sb.append(" mFloorId=");
            android.support.v4.media.a_2.b(sb, floorId, "ShopBaseFragment");
        }
    }

    public abstract void onFloorStateChanged(int state, boolean active);

    public abstract void initViews();

    public abstract void loadData();

    public abstract void refreshData();
}
