/*
 * Parses a recommend floor and returns the floor data followed by its cross product list. The list
 * is empty when the factory produces no products.
 */
package com.vivo.space.jsonparser;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.lib.base.BaseApplication;

import app.screen.ScreenSizeUtil;

import java.util.ArrayList;

public final class RecommendListParser extends RecommendBaseParser {

    @Override
    public Object parseData(String data) {
        RecommendBaseData base = (RecommendBaseData) super.parseData(data);
        ArrayList<SortableItem> appList = new ArrayList<SortableItem>();
        int style = base.getStyle();
        CrossListVerticalFactory factory = new CrossListVerticalFactory();
        // Rows per screen type: type 0 gives 1, type 1 gives 2, other types give 4 for style 2 or
        // 4 and 3 otherwise.
        int type = ScreenSizeUtil.getScreenTypeOrSmall(BaseApplication.getInstance().getApplicationContext(), true);
        if (type == 0) {
            factory.setNumRow(1);
        } else if (type == 1) {
            factory.setNumRow(2);
        } else {
            if (style == 5) {
                factory.setNumRow(3);
            } else if (style == 4 || style == 2) {
                factory.setNumRow(4);
            } else {
                factory.setNumRow(3);
            }

        }
        // The floor is sorted one place after its floor position before the factory receives it.
        base.setSortPosition(base.getFloorPosition() + 1);
        ArrayList<CrossProductListData> productList = factory.makeCrossProductList(data, base);
        // The floor data is added only when the factory returns products, so an empty floor
        // contributes nothing.
        if (productList != null && productList.size() > 0) {
            appList.add(base);
            appList.addAll(productList);
        }
        return appList;
    }
}
