/*
 * Mutable holder for a list of tab items together with a haveUpdate flag, a supportAtmosStyle flag
 * and an int dataType. isSingleTab is derived from the list, and the other accessors read and
 * write plain fields.
 */
package app.tab;

import androidx.activity.a_2;

import com.vivo.space.ui.recommend.bean.VBraviDexItem;

import java.util.ArrayList;
import java.util.List;

public final class VBraviDexWrapper {

    private int dataType;
    private boolean haveUpdate;
    private boolean supportAtmosStyle;
    private List<VBraviDexItem> tabItemList;

    /**
     * Starts with an empty list, haveUpdate true and dataType 1, while supportAtmosStyle keeps
     * Java's default of false.
     */
    public VBraviDexWrapper() {
        ArrayList arrayList = new ArrayList();
        this.tabItemList = arrayList;
        this.haveUpdate = true;
        this.dataType = 1;
    }

    public final List<VBraviDexItem> getTabItemList() {
        return this.tabItemList;
    }

    public final boolean isHaveUpdate() {
        return this.haveUpdate;
    }

    /**
     * Treats a null list and a short list alike: no items or one item give true, and two or more
     * give false.
     */
    public final boolean isSingleTab() {
        List<VBraviDexItem> list = this.tabItemList;
        return list == null || list.size() <= 1;
    }

    public final boolean isSupportAtmosStyle() {
        return this.supportAtmosStyle;
    }

    public final void setSupportAtmosStyle(boolean supportAtmosStyle) {
        this.supportAtmosStyle = supportAtmosStyle;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setHaveUpdate(boolean haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    /**
     * Stores the given list itself, null included. A null list makes isSingleTab return true and
     * toString print null.
     */
    public final void setTabItemList(List<VBraviDexItem> list) {
        this.tabItemList = list;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VBraviDexWrapper{mTabItemList=");
        sb.append(this.tabItemList);
        sb.append(", mHaveUpdate=");
        sb.append(this.haveUpdate);
        sb.append(", mSupportAtmosStyle=");
        sb.append(this.supportAtmosStyle);
        sb.append(", mDataType=");
        // The text built so far, dataType and a closing brace go to a_2.a, whose result is
        // returned.
        return a_2.a(sb, this.dataType, '}');
    }
}
