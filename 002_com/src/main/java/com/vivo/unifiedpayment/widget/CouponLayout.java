/*
 * Coupon picker shown inside a popup. A RecyclerView lists the coupons through a CouponAdapter
 * wrapped by RecyclerViewQuickAdapterWrapper, with a "do not use coupon" header and an empty
 * footer. Tapping a view tagged with a CouponsBean flips that bean's selected flag and its
 * level-list icon, then redraws the list. Static helpers take the layout as an argument to dismiss
 * the popup, clear selections, refresh the list and report a changed choice. setCoupons takes
 * effect only once and needs onFinishInflate to have found the RecyclerView. An exposure event is
 * reported on each attach, and selections are cleared on detach.
 */
package com.vivo.unifiedpayment.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.unifiedpayment.cashier.data.CouponsBean;

import datareport.ReportClient;

import java.util.HashMap;
import java.util.List;

public class CouponLayout extends LinearLayout {
    /**
     * Set through setPopupWindow and set to null after dismissPopup closes it.
     */
    private PopupWindow popupWindow;
    private List<CouponsBean> coupons;
    Context context;
    /**
     * Acts only on views whose tag is a CouponsBean and ignores anything else. Example: a bean
     * with selected false becomes true and its icon goes to level 1; tapped again, it returns to
     * false and level 0.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
            if (view == null) {
                return;
            }
            final Object tag = view.getTag();
            if (tag instanceof CouponsBean) {
                CouponsBean bean = (CouponsBean) tag;
                final boolean selected = bean.isSelected();
                bean.setSelected(!selected);
                if (view instanceof ImageView) {
                    final Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable instanceof LevelListDrawable) {
                        ((LevelListDrawable) drawable).setLevel(selected ? 0 : 1);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    CouponActionListener listener;
    private RecyclerViewQuickAdapterWrapper adapter;
    private RecyclerView couponRecyclerView;

    public CouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CouponLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Only a showing popup is dismissed and cleared; a popup that exists but is not showing stays
     * referenced.
     */
    static void dismissPopup(CouponLayout layout) {
        if (layout.popupWindow != null && layout.popupWindow.isShowing()) {
            layout.popupWindow.dismiss();
            layout.popupWindow = null;
        }
    }

    /**
     * Reports nothing when the coupon list is null or empty. The original id is that of the first
     * preferred coupon, or "0" if there is none. The chosen id is the selected coupon's id, or "0"
     * when the coupon is null or has an empty id. Example: a preferred "12" and a null choice give
     * "12" and "0", which differ, so both are reported; equal ids report nothing.
     */
    static void reportCouponSelected(CouponLayout layout, final CouponsBean selectedCoupon) {
        String originalId = "0";
        if (layout.coupons != null && layout.coupons.size() > 0) {
            for (CouponsBean item : layout.coupons) {
                if (item != null && item.isPreferred()) {
                    originalId = item.getId();
                    break;
                }
            }

            String selectedCouponId = "0";
            if (selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getId())) {
                selectedCouponId = selectedCoupon.getId();
            }
            if (TextUtils.equals(originalId, selectedCouponId)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // A reporting failure is logged under the "Reporter" tag and not passed on.
            try {
                params.put("coupon_id1", originalId);
                params.put("coupon_id2", selectedCouponId);
                ReportClient.reportEvent(1, "021|006|01|077", params);
            } catch (Exception e) {
                androidx.constraintlayout.core.state.b.a(e, new StringBuilder("reportCouponSelected: "), "Reporter");
            }
        }
    }

    /**
     * Redraws at once, then posts CouponRefreshTask to run on this view's message queue after 250
     * ms.
     */
    static void refreshAdapter(CouponLayout layout) {
        if (layout.adapter != null) {
            layout.adapter.notifyDataSetChanged();
        }
        layout.postDelayed(new CouponRefreshTask(layout), 250L);
    }

    public final void setCoupons(List<CouponsBean> couponList) {
        // Runs only once: a null or empty list, or an adapter that is already set, returns early,
        // so a later call with a new list changes nothing.
        if (couponList == null || couponList.size() <= 0 || adapter != null) {
            return;
        }

        // -2 is WRAP_CONTENT. Example: three coupons leave the list wrapping its rows, while four
        // or more fix its height at four times the dp113 dimension.
        int adapterHeight = -2;
        if (couponList.size() >= 4) {
            adapterHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp113) * 4;
        }
        final ViewGroup.LayoutParams layoutParams = couponRecyclerView.getLayoutParams();
        ViewGroup.LayoutParams newParams;
        // A RecyclerView without layout params gets new ones with MATCH_PARENT width (-1).
        if (layoutParams == null) {
            newParams = new ViewGroup.LayoutParams(-1, adapterHeight);
        } else {
            layoutParams.height = adapterHeight;
            newParams = layoutParams;
        }
        couponRecyclerView.setLayoutParams(newParams);
        // Kept for reportCouponSelected, clearSelection and the reset on detach.
        this.coupons = couponList;

        final CouponAdapter couponAdapter = new CouponAdapter(this, couponList);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The wrapper puts the header at position 0 and the footer after the last coupon, which
        // shifts every coupon position by one.
        adapter = new RecyclerViewQuickAdapterWrapper(couponAdapter);

        // Empty footer view
        adapter.setFooterView(new View(context));

        // Add a "Do not use coupon" header
        final View noUseLayout = LayoutInflater.from(context).inflate(
                com.vivo.unifiedpayment.R.layout.space_payment_no_use_coupon_layout, this, false);
        if (noUseLayout != null) {
            adapter.setHeaderView(noUseLayout);
            // Header clicks go to NoUseCouponClickListener, which is given this layout.
            noUseLayout.setOnClickListener(new NoUseCouponClickListener(this));
        }

        couponRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Reported on every attach with empty parameters; failures are logged, not thrown.
            ReportClient.reportEvent(1, "021|006|02|077", new HashMap<>());
        } catch (Exception e) {
            androidx.constraintlayout.core.state.b.a(e, new StringBuilder("reportCouponPopupExpolsure: "), "Reporter");
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Reset all selected states
        if (coupons != null) {
            // The list is not redrawn here; beans reused on a later attach start unselected.
            for (CouponsBean bean : coupons) {
                if (bean != null) {
                    bean.setSelected(false);
                }
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Must run before setCoupons, which sets this view's layout params and adapter.
        couponRecyclerView = findViewById(com.vivo.unifiedpayment.R.id.coupon_recycle_view);

        // Close the coupon popup
        final View closeView = findViewById(com.vivo.unifiedpayment.R.id.close_view);
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    dismissPopup(CouponLayout.this);
                }
            });
        }
    }

    public final void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stored as a plain PopupWindow for dismissPopup to close.
     */
    public final void setPopupWindow(CouponPopupWindow window) {
        popupWindow = window;
    }

    /**
     * Runs the same loop as the reset on detach but can be called while attached; it does not
     * redraw the list itself.
     */
    static void clearSelection(CouponLayout layout) {
        if (layout.coupons != null) {
            for (CouponsBean bean : layout.coupons) {
                if (bean != null) {
                    bean.setSelected(false);
                }
            }
        }
    }

    /**
     * Held in a package-visible field set by setListener.
     */
    public interface CouponActionListener {
        void onCouponSelected(CouponsBean coupon);

        void onCloseRequested();
    }
}
