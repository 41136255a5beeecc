/*
 * Shows a bottom sheet in which the user picks one coupon or the no-coupon option for a payment.
 * bindData loads the beans, the starting choice and the listener; row taps, the no-coupon row and
 * the expand arrows then update selectedCoupon and each bean's checked or expand flag and refresh
 * the adapter. The separate listener classes reach its private state through the static accessors.
 * Opening sends an analytics event, a changed choice sends another on confirm, and dismiss clears
 * the flags on the shared beans.
 */
package app.payment.cashier;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

import app.logging.PayManager;
import app.garlevex.GarleVexConfigHolder;
import app.stats.VivoDataReportUtils;
import payment.bean.ExceptionLogger;
import app.anim.SpaceBottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CouponBottomDialog extends SpaceBottomSheetDialog {
    private RecyclerViewQuickAdapter adapter;
    /**
     * Starts empty and is replaced by the caller's list in bindData; the beans are shared with the
     * caller, so their flags are changed in place.
     */
    private ArrayList couponList = new ArrayList<>();
    private Context context;
    private View contentView;
    private ImageView noCouponIcon;
    private LinearLayout noCouponLayout;
    private RecyclerView recyclerView;
    /**
     * Stands for the no-coupon row; selectNoCoupon makes it the selection, and its checked flag
     * drives that row's icon.
     */
    private CouponsBean noCouponBean = new CouponsBean();
    /**
     * Current choice, read by the confirm button; it is null when bindData got no starting coupon
     * and nothing has been tapped.
     */
    private CouponsBean selectedCoupon = null;
    /**
     * Choice passed to bindData, kept to tell whether confirm changed anything.
     */
    private CouponsBean initialCoupon = null;
    private OnCouponSelectListener selectListener;

    /**
     * Builds the view tree once: inflates the layout, hooks the list to an adapter over
     * couponList, and attaches the no-coupon and confirm listeners. Tapping outside does not close
     * the sheet.
     */
    public CouponBottomDialog(Context context) {
        super(context);
        this.context = context;
        setTitle(R.string.space_payment_coupon_select_title);
        setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.space_payment_coupon_dialog_layout, null);
        setContentView(contentView);

        // initView
        LogUtils.debug("CouponBottomDialog", "initView()");
        noCouponIcon = contentView.findViewById(R.id.use_no_coupon_iv);
        noCouponLayout = contentView.findViewById(R.id.use_no_coupon_solid_layout);

        // initRecyclerView
        LogUtils.debug("CouponBottomDialog", "initRecyclerView() mCouponList=" + couponList);
        recyclerView = contentView.findViewById(R.id.coupon_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(this, couponList);
        recyclerView.setAdapter(adapter);

        noCouponLayout.setOnClickListener(new NoCouponClickListener(this));

        SpaceVButton confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));

        buildContent();
    }

    static CouponsBean getNoCouponBean(CouponBottomDialog dialog) {
        return dialog.noCouponBean;
    }
    static ImageView getNoCouponIcon(CouponBottomDialog dialog) {
        return dialog.noCouponIcon;
    }
    static void setSelectedCoupon(CouponBottomDialog dialog, CouponsBean couponsBean) {
        dialog.selectedCoupon = couponsBean;
    }
    /**
     * Maps a null bean or empty coupon number to "0" on both sides and sends a trace event with
     * the order id only when they differ. For example, starting with "A" and confirming no coupon
     * gives "A" against "0", so the event is sent; confirming "A" again sends nothing. Exceptions
     * while building or sending are logged, not thrown.
     */
    static void reportCouponSelected(CouponBottomDialog dialog, CouponsBean couponsBean) {
        String initialCouponId = "0";
        if (dialog.initialCoupon != null && !TextUtils.isEmpty(dialog.initialCoupon.getUserCouponNo())) {
            initialCouponId = dialog.initialCoupon.getUserCouponNo();
        }
        String finalCouponId = "0";
        if (couponsBean != null && !TextUtils.isEmpty(couponsBean.getUserCouponNo())) {
            finalCouponId = couponsBean.getUserCouponNo();
        }
        if (!TextUtils.equals(initialCouponId, finalCouponId)) {
            GarleVexConfigHolder.getInstance().getClass();
            HashMap params = new HashMap();
            try {
                params.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
                params.put("coupon_id1", initialCouponId);
                params.put("coupon_id2", finalCouponId);
                VivoDataReportUtils.reportTraceDelayEvent("021|006|01|077", params);
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("reportCouponSelected: "), "Reporter");
            }
        }
    }

    /**
     * If the toggled row is the last one, scrolls the list down by the dp50 dimension so its
     * opened details move into view; any other position, or an empty list, does nothing.
     */
    static void scrollIfLast(CouponBottomDialog dialog, int position) {
        if (!ArouterLogger.isListEmpty(dialog.couponList) && dialog.couponList.size() - 1 == position) {
            Resources res = dialog.context.getResources();
            dialog.recyclerView.scrollBy(0, res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp50));
        }
    }

    static void notifyAdapter(CouponBottomDialog dialog) {
        if (dialog.adapter != null) {
            dialog.adapter.notifyDataSetChanged();
        }
    }
    static void applySelection(CouponBottomDialog dialog, List list, CouponsBean couponsBean) {
        dialog.updateSelection(list, couponsBean);
    }
    /**
     * Shows the selected drawable when the bean is checked and the unchecked one otherwise; a null
     * view or bean leaves the icon as it is.
     */
    static void updateCheckIcon(CouponBottomDialog dialog, ImageView imageView, CouponsBean couponsBean) {
        dialog.getClass();
        if (imageView != null && couponsBean != null) {
            int resId = R.drawable.space_payment_payway_uncheck;
            if (couponsBean.isChecked()) {
                resId = R.drawable.space_payment_coupon_selected;
            }
            imageView.setImageResource(resId);
        }
    }

    /**
     * Makes the placeholder the selection, which clears every real coupon's check, redraws the
     * rows, then sets the no-coupon icon from the placeholder's flag.
     */
    static void selectNoCoupon(CouponBottomDialog dialog) {
        dialog.selectedCoupon = dialog.noCouponBean;
        dialog.updateSelection(dialog.couponList, dialog.selectedCoupon);
        if (dialog.adapter != null) {
            dialog.adapter.notifyDataSetChanged();
        }
        int resId = R.drawable.space_payment_payway_uncheck;
        if (dialog.noCouponIcon != null && dialog.selectedCoupon != null) {
            if (dialog.selectedCoupon.isChecked()) {
                resId = R.drawable.space_payment_coupon_selected;
            }
            dialog.noCouponIcon.setImageResource(resId);
        }
    }

    /**
     * Moves the check mark to match couponsBean: an empty coupon number checks only the
     * placeholder, while any other number checks each list item whose number equals it and
     * unchecks the rest. A null bean changes nothing. For example, selecting "B" in a list A, B, C
     * leaves only B checked and the placeholder unchecked.
     */
    private void updateSelection(List<CouponsBean> list, CouponsBean couponsBean) {
        if (couponsBean != null) {
            if (TextUtils.isEmpty(couponsBean.getUserCouponNo())) {
                noCouponBean.setChecked(true);
                for (CouponsBean item : list) {
                    item.setChecked(false);
                }
                return;
            }
            noCouponBean.setChecked(false);
            for (CouponsBean item : list) {
                if (TextUtils.equals(couponsBean.getUserCouponNo(), item.getUserCouponNo())) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
        }
    }

    static RecyclerViewQuickAdapter getAdapter(CouponBottomDialog dialog) {
        return dialog.adapter;
    }
    static CouponsBean getSelectedCoupon(CouponBottomDialog dialog) {
        return dialog.selectedCoupon;
    }
    static Context getDialogContext(CouponBottomDialog dialog) {
        return dialog.context;
    }
    static OnCouponSelectListener getSelectListener(CouponBottomDialog dialog) {
        return dialog.selectListener;
    }
    static List getCouponList(CouponBottomDialog dialog) {
        return dialog.couponList;
    }


    public interface OnCouponSelectListener {
        void onCouponSelected(CouponsBean coupon);
    }

    /**
     * Loads the coupons, the starting choice and the listener; a null or empty list is ignored
     * outright, leaving the listener unset, so confirm then calls nothing.
     */
    public final void bindData(ArrayList list, CouponsBean selectedCoupon, OnCouponSelectListener listener) {
        LogUtils.debug("CouponBottomDialog", "bindData() couponList=" + list);
        if (!(list == null || list.isEmpty())) {
            initialCoupon = selectedCoupon;
            selectListener = listener;
            couponList = list;
            // Clears flags left from earlier use before applying the starting choice, so only that
            // choice ends up checked and every row starts collapsed.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CouponsBean couponsBean = (CouponsBean) it.next();
                if (couponsBean != null) {
                    couponsBean.setExpand(false);
                    couponsBean.setChecked(false);
                }
            }
            this.selectedCoupon = selectedCoupon;
            updateSelection(couponList, selectedCoupon);
            // The placeholder's flag was just set by updateSelection, so the no-coupon icon now
            // matches the starting choice.
            updateCheckIcon(this, noCouponIcon, noCouponBean);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggles the expand flag of the bean stored in the arrow's tag, updates the arrow's drawable
     * level at once, refreshes all rows so the details area follows, and scrolls if this is the
     * last row. Views without a bean tag are ignored.
     */
    final class ExpandClickListener implements View.OnClickListener {
        private int position;

        public ExpandClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (v != null) {
                Object tag = v.getTag();
                if (tag instanceof CouponsBean) {
                    CouponsBean bean = (CouponsBean) tag;
                    boolean toExpand = !bean.isExpand();
                    bean.setExpand(toExpand);
                    if (v instanceof ImageView) {
                        Drawable drawable = ((ImageView) v).getDrawable();
                        if (drawable instanceof LevelListDrawable) {
                            ((LevelListDrawable) drawable).setLevel(toExpand ? 1 : 0);
                        }
                    }
                    if (CouponBottomDialog.getAdapter(CouponBottomDialog.this) != null) {
                        CouponBottomDialog.getAdapter(CouponBottomDialog.this).notifyDataSetChanged();
                    }
                    CouponBottomDialog.scrollIfLast(CouponBottomDialog.this, position);
                }
            }
        }
    }

    /**
     * After the sheet closes, clears expand and check flags on the caller's beans so they do not
     * carry this dialog's state elsewhere; selectedCoupon itself is kept.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        if (couponList != null) {
            Iterator it = couponList.iterator();
            while (it.hasNext()) {
                CouponsBean couponsBean = (CouponsBean) it.next();
                if (couponsBean != null) {
                    couponsBean.setExpand(false);
                    couponsBean.setChecked(false);
                }
            }
        }
    }

    /**
     * Hands the current list to the adapter first, since bindData may have swapped couponList
     * after the adapter was built on the first one, then sends the popup exposure event with the
     * order id before the sheet appears. A reporting failure is logged and does not stop the sheet
     * showing.
     */
    @Override
    public final void show() {
        LogUtils.debug("CouponBottomDialog", "show() mContentView not null");
        if (adapter != null) {
            adapter.setItems(couponList);
            adapter.notifyDataSetChanged();
        }
        GarleVexConfigHolder.getInstance().getClass();
        try {
            HashMap params = new HashMap();
            params.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
            VivoDataReportUtils.reportTraceDelayEvent("021|006|02|077", params);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("reportCouponPopupExpolsure: "), "Reporter");
        }
        super.show();
    }
}
