/*
 * Binds a two-view gradual banner from one stored data set. The visible view shows the item at the
 * current index and the hidden view shows the next item, wrapping at the end. The data is stored
 * under a concrete class and read back through BannerData, so setData needs a value of both types.
 * Subclasses supply the layout id and renderView; null items are skipped, and any exception from
 * rendering is logged instead of thrown.
 */
package share.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.ui.widget.BranotroGradualBanner;
import com.vivo.space.lib.utils.LogUtils;

import app.cashier.ErrorLogUtil;

import androidx.constraintlayout.widget.LogPrinter;

public abstract class BannerInflater<T extends BannerData, R> {
    private BranotroUserClusterBaseOutProduct data;
    private LayoutInflater inflater;

    public final void advanceIndex(int keyId) {
        if (this.data == null) {
            return;
        }
        ((BannerData) this.data).addIndex();
        LogUtils.d("BannerInflater", "addIndex keyId: " + keyId);
    }

    public final void setData(T data) {
        // Throws ClassCastException when the given data is not also an instance of the field's
        // declared class.
        this.data = (BranotroUserClusterBaseOutProduct) data;
    }

    /**
     * keyId is only logged. The result is the data's single index whatever the key, or 0 when no
     * data is set.
     */
    public final int getIndexForKey(int keyId) {
        if (this.data == null) {
            return 0;
        }
        LogPrinter.logInt(keyId, "getIndex keyId: ", "BannerInflater");
        return ((BannerData) this.data).getIndex();
    }

    public final int getSize() {
        if (this.data == null) {
            return 0;
        }
        return ((BannerData) this.data).getSize();
    }


    public final View inflateBanner(BranotroGradualBanner banner) {
        int layoutId = getLayoutId();
        // attachToRoot is false, so the banner supplies only layout parameters and the caller must
        // add the view itself.
        View view = inflater.inflate(layoutId, banner, false);
        return view;
    }

    protected abstract int getLayoutId();


    public final void bindNext(View itemView) {
        int size = getSize();
        int currentIndex = -1;
        if (this.data != null) {
            int currentKey = ((BannerData) this.data).getKeyId();
            int itemCount = ((BannerData) this.data).getSize();
            int index = getIndexForKey(currentKey);
            // For example, index 4 with 3 items binds the hidden view to item (4+1)%3 = 2, while
            // bindBanner shows item 4%3 = 1. With fewer than two items, nothing is bound here.
            currentIndex = itemCount > 0 ? ((index + 1) % itemCount) : -1;
        }
        if (size > 1 && currentIndex >= 0 && currentIndex < size && this.data != null && itemView != null) {
            Object item = ((BannerData) this.data).get(currentIndex);
            bindItem(itemView, item);
        }

    }
    public final void bindBanner(BranotroGradualBanner banner) {
        View itemView = banner.getVisibleView();
        int currentIndex = -1;
        if (this.data != null) {
            int currentKey = ((BannerData) this.data).getKeyId();
            int itemCount = ((BannerData) this.data).getSize();
            int index = getIndexForKey(currentKey);
            currentIndex = itemCount > 0 ? (index % itemCount) : -1;
        }
        int size = getSize();
        if (currentIndex >= 0 && currentIndex < size && this.data != null && itemView != null) {
            Object item = ((BannerData) this.data).get(currentIndex);
            bindItem(itemView, item);
        }

        // This runs after the visible view is bound, so one call refreshes both views from the
        // same index.
        bindNext(banner.getHiddenView());
    }

    private void bindItem(View itemView, Object item) {
        try {
            if (item != null) {
                // This is an unchecked cast to R. A mismatched item type fails inside the try
                // block and is logged.
                renderView(itemView, (R) item);
            }
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("ex: "), "BannerInflater");
        }
    }
    public abstract void renderView(View itemView, R item);

    @Override
    public final String toString() {
        return "BannerInflater{, mGroupList=" + this.data + "}";
    }

    public BannerInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }
}
