/*
 * Keeps one lazily created ShopReporter and maps an integer navigation type to a fixed display
 * name string.
 */
package shop.report;

import com.vivo.space.lib.utils.ResettableLazy;

/**
 * 商城通用打点类
 */
public final class ShopReporter {
    /**
     * ResettableLazy builds the instance through create on the first get. The private constructor
     * leaves getInstance as the only way to obtain one from outside.
     */
    private static ResettableLazy<ShopReporter> instanceHolder
            = new ResettableLazy<ShopReporter>() {
        @Override
        protected ShopReporter create() {
            return new ShopReporter();
        }
    };

    public static ShopReporter getInstance() {
        return instanceHolder.get();
    }

    private ShopReporter() {

    }

    /**
     * Codes outside 0 to 4, for example 5 or -1, fall to the default and return an empty string.
     */
    public static String getTabNavTypeName2(int navType) {
        androidx.constraintlayout.widget.b_2.b(navType, "getTabNavTypeName() navType=", "ShopReporter");
        switch (navType) {
            case 3:
                return "Northwind";
            case 1:
                return "iQOO";
            case 4:
                return "平板";
            case 2:
                return "NEX";
            case 0:
                return "其他";
            default:
                return "";
        }
    }
}
