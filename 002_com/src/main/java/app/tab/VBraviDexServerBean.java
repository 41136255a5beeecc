/*
 * Gson model of a tab list reply holding a code, a message and a "data" list of VBraviDexItem. It
 * also carries a haveUpdate flag that has no wire name and starts true.
 */
package app.tab;

import androidx.collection.g_2;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;

import java.util.List;

public final class VBraviDexServerBean {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private List<VBraviDexItem> tabItems;

    @SerializedName("msg")
    private String msg;

    /**
     * True when the object is built through its constructor; setHaveUpdate lets the caller change
     * it.
     */
    private boolean haveUpdate = true;

    public final List<VBraviDexItem> getTabItems() {
        return this.tabItems;
    }

    public final boolean isHaveUpdate() {
        return this.haveUpdate;
    }

    public final void setHaveUpdate(boolean haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VBraviDexServerBean{mCode='");
        sb.append(this.code);
        sb.append("'mHaveUpdate='");
        sb.append(this.haveUpdate);
        sb.append("', mMsg='");
        sb.append(this.msg);
        sb.append("', mData=");
        // The text built so far, the item list and a closing brace go to g_2.c, whose result is
        // the returned string.
        return g_2.c(sb, this.tabItems, '}');
    }
}
