/*
 * Inflates a banner item layout and binds items from a BannerDataSource into a GradualBanner's
 * visible and hidden views. The source's cursor modulo its size picks the current item, and the
 * item after it, wrapping to zero, is bound into the hidden view ahead of time. Subclasses supply
 * the layout and the two binding callbacks; exceptions thrown by bindView and bindItem are logged,
 * not rethrown. setData must run before showCurrent, which reads the source without a null check,
 * and advanceIndex moves the cursor.
 */
package app.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.cashier.ErrorLogUtil;

import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.gradualbanner.GradualBanner;

/**
 * 轮播 banner 的视图填充与数据绑定
 */

public abstract class BannerInflater<T extends BannerDataSource, R> {

    private LayoutInflater inflater;

    /**
     * Stored as BaseOutProduct but read everywhere through the BannerDataSource interface.
     */
    private BaseOutProduct data;

    public BannerInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing the banner as parent with attach set to false gives the view the banner's layout
     * params without adding it to the banner.
     */
    public final View inflateBanner(GradualBanner prodBanner) {
        int res = getLayoutRes();
        View view = inflater.inflate(res, prodBanner, false);
        return view;
    }

    protected abstract int getLayoutRes();

    /**
     * Picks the cursor modulo size, so a cursor of 7 over 3 items binds item 1 through bindItem.
     */
    public final void showCurrent() {
        int nowShowIndex = -1;
        if (data != null) {
            int keyId = ((BannerDataSource) data).getKeyId();
            int size = ((BannerDataSource) data).getSize();
            int index = getIndexFor(keyId);
            if (size > 0) {
                nowShowIndex = index % size;
            }
        }
        Object itemData = ((BannerDataSource) data).get(nowShowIndex);
        try {
            bindItem((R) itemData);
        } catch (Exception exception) {
            ErrorLogUtil.logError(exception, new StringBuilder("ex: "), "BannerInflater");
        }
    }

    private void inflateSafely(View view, Object product, Boolean showItemAnim) {
        if (product != null) {
            try {
                bindView(view, product);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "BannerInflater");
            }
        }
    }

    /**
     * Binds item (cursor + 1) mod size into the hidden view, e.g. cursor 2 over 3 items gives item
     * 0; nothing is bound with fewer than two items or a null view.
     */
    public final void showNext(View nextView) {
        int size = getSize2();
        int nextIndex = -1;
        if (data != null) {
            int keyId = ((BannerDataSource) data).getKeyId();
            int size2 = ((BannerDataSource) data).getSize();
            int index = getIndexFor(keyId);
            if (size2 > 0) {
                nextIndex = (index + 1) % size2;
            }
        }
        if (size > 1 && (nextIndex >= 0 && nextIndex < size)) {
            if (data != null && nextView != null) {
                View view = nextView;
                Object product = ((BannerDataSource) data).get(nextIndex);
                inflateSafely(view, product, true);
            }
        }
    }

    public final void setData(T data) {
        this.data = (BaseOutProduct) data;
    }

    public abstract void bindView(View view, Object product);

    public abstract void bindItem(R item);

    /**
     * keyId is only logged; the source advances its single cursor regardless of it.
     */
    public final void advanceIndex(int keyId) {
        if (data == null) {
            return;
        }
        ((BannerDataSource) data).addIndex();
        LogUtils.debug("BannerInflater", "addIndex keyId: " + keyId);
    }

    /**
     * The returned index comes from the source's cursor alone, and is 0 when no data is set.
     */
    public final int getIndexFor(int keyId) {
        if (data == null) {
            return 0;
        }
        androidx.constraintlayout.widget.b_2.b(keyId, "getIndex keyId: ", "BannerInflater");
        int index = ((BannerDataSource) data).getIndex();
        return index;
    }

    public final int getSize2() {
        return data == null ? 0 : ((BannerDataSource) data).getSize();
    }

    /**
     * The visible view is rebound and bindItem runs for the same current item, then the hidden
     * view gets the next one; the range check skips the visible view when the source is empty,
     * since the index then stays -1.
     */
    public final void refresh(GradualBanner mProdBanner) {
        View currentView = mProdBanner.getVisibleView();
        int nowShowIndex = -1;
        if (data != null) {
            int keyId = ((BannerDataSource) data).getKeyId();
            int size = ((BannerDataSource) data).getSize();
            int index = getIndexFor(keyId);
            if (size > 0) {
                nowShowIndex = index % size;
            }
        }
        int size = getSize2();
        if (nowShowIndex >= 0 && nowShowIndex < size) {
            if (data != null && currentView != null) {
                inflateSafely(currentView, ((BannerDataSource) data).get(nowShowIndex), Boolean.TRUE);
                try {
                    showCurrent();
                } catch (Exception exception) {
                    ErrorLogUtil.logError(exception, new StringBuilder("ex: "), "BannerInflater");
                }
            }
        }
        showNext(mProdBanner.getHiddenView());
    }

    @Override
    public final String toString() {
        return "BannerInflater{" +
                ", mGroupList=" + data +
                '}';
    }
}
