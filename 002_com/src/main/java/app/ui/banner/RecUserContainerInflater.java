/*
 * Binds looping items from a BannerDataSource into a ClusterLoopBanner's item views, keeping the
 * source typed as T. The current item is the cursor modulo size and the next is the following
 * index, wrapping to zero. showNext binds the next item into a view and leaves it GONE, while
 * refresh binds the visible view of a ClusterLayout and makes it VISIBLE; refresh does not call
 * showCurrent or showNext, so callers trigger them. Binding exceptions are logged, not rethrown.
 */
package app.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.ClusterLayout;
import com.vivo.space.widget.ClusterLoopBanner;

import payment.util.PaymentLog;

/**
 * 循环展示容器的视图填充与数据绑定
 */

public abstract class RecUserContainerInflater<T extends BannerDataSource, R> {

    private LayoutInflater inflater;

    private T data;

    public RecUserContainerInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Attach is false, so the inflated view carries the banner's layout params but is not added to
     * it.
     */
    public final View inflateBanner(ClusterLoopBanner prodBanner) {
        int res = getLayoutRes();
        View view = inflater.inflate(res, prodBanner, false);
        return view;
    }

    protected abstract int getLayoutRes();

    /**
     * The lookup and the bindItem call share one try block, so any exception, including one from
     * get on the chosen index, is logged instead of thrown. Example: cursor 5 over 4 items binds
     * item 1.
     */
    public final void showCurrent() {
        try {
            int nowShowIndex = -1;
            Object itemData;
            if (data != null) {
                int keyId = data.getKeyId();
                int size = data.getSize();
                int index = getIndexFor(keyId);
                if (size > 0) {
                    nowShowIndex = index % size;
                }
            }
            itemData = data.get(nowShowIndex);
            bindItem((R) itemData);
        } catch (Exception exception) {
            LogUtils.e("RecUserContainerInflater", "handlerNowShowItemData ex: ", exception);
        }
    }

    private void inflateSafely(View view, Object product, Boolean showItemAnim) {
        if (product != null) {
            try {
                bindView(view, product);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "RecUserContainerInflater");
            }
        }
    }

    /**
     * Binds item (cursor + 1) mod size, e.g. cursor 3 over 4 items gives 0, then sets the view
     * GONE; nothing happens with fewer than two items or a null view.
     */
    public final void showNext(View nextView) {
        int size = data == null ? 0 : data.getSize();
        int nextIndex = -1;
        if (data != null) {
            int keyId = data.getKeyId();
            int size2 = data.getSize();
            int index = getIndexFor(keyId);
            android.support.v4.media.a_2.b(
                    androidx.collection.e_2.a(keyId, index, "getNextIndex keyId: ", " index: ", " size: "), size2,
                    "RecUserContainerInflater");
            if (size2 > 0) {
                nextIndex = (index + 1) % size2;
            }
        }
        PaymentLog.logIndexAndLength(nextIndex, size, "inflateNext nextIndex: ", " size: ", "RecUserContainerInflater");
        if (size > 1 && (nextIndex >= 0 && nextIndex < size)) {
            if (data != null && nextView != null) {
                View view = nextView;
                Object product = data.get(nextIndex);
                inflateSafely(view, product, false);
                view.setVisibility(View.GONE);
            }
        }
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    public abstract void bindView(View view, Object product);

    public abstract void bindItem(R item);

    /**
     * Advancing takes no key and moves the source's single cursor.
     */
    public final void advanceIndex() {
        if (data == null) {
            return;
        }
        data.addIndex();
        LogUtils.debug("RecUserContainerInflater", "addIndex");
    }

    public final int getIndexFor(int keyId) {
        if (data == null) {
            return 0;
        }
        androidx.constraintlayout.widget.b_2.b(keyId, "getIndex keyId: ", "RecUserContainerInflater");
        int index = data.getIndex();
        return index;
    }

    /**
     * Binds the current item, cursor modulo size, into the visible view and shows it; an empty
     * source leaves the index at -1, and the range check skips binding.
     */
    public final void refresh(ClusterLayout mProdBanner) {
        View currentView = mProdBanner.getVisibleView();
        int nowShowIndex = -1;
        if (data != null) {
            int keyId = data.getKeyId();
            int size = data.getSize();
            int index = getIndexFor(keyId);
            if (size > 0) {
                nowShowIndex = index % size;
            }
        }
        int size = data == null ? 0 : data.getSize();
        if (nowShowIndex >= 0 && nowShowIndex < size) {
            if (data != null && currentView != null) {
                inflateSafely(currentView, data.get(nowShowIndex), Boolean.TRUE);
                currentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final String toString() {
        return "BannerInflater{" +
                ", mGroupList=" + data +
                '}';
    }
}
