/*
 * Binds each coupon bean to a row of the dialog's list, filling title, intro, expiry and usage
 * text, and wiring row taps to selection and the arrow to expand or collapse. Check and expand
 * state live on the beans themselves, so every rebind after notifyDataSetChanged redraws from
 * them, and the item count is read from the dialog's current list.
 */
package app.payment.cashier;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

final class CouponAdapter extends RecyclerViewQuickAdapter {
    final CouponBottomDialog dialog;

    CouponAdapter(CouponBottomDialog dialog, ArrayList list) {
        super(list);
        this.dialog = dialog;
    }

    @Override
    public final int getItemLayout(int viewType) {
        return R.layout.space_payment_coupon_item;
    }

    @Override
    public final void bindItem(com.vivo.payment.widget.RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
        CouponsBean bean = (CouponsBean) obj;
        LogUtils.debug("CouponBottomDialog", "convert() position=" + position + ",bean=" + bean);
        View couponCard = vh.getView(R.id.coupon_card);
        if (couponCard != null) {
            // A fresh listener on each bind ties the tap to the bean now shown, since recycled
            // views are rebound to other beans.
            couponCard.setOnClickListener(new CouponItemClickListener(this, bean));
        }
        View iconView = vh.getView(R.id.icon);
        if (iconView instanceof ImageView) {
            // The check icon follows bean.isChecked(), which the dialog's selection logic keeps up
            // to date.
            CouponBottomDialog.updateCheckIcon(dialog, (ImageView) iconView, bean);
        }
        final String validDate = bean.getShortExpireTime();
        String couponName = bean.getCouponName();
        String couponContentDetail = bean.getCouponIntro();
        String couponDescription = bean.getUseIntro();
        boolean isExpand = bean.isExpand();
        View subTitleView = vh.getView(R.id.sub_title);
        if (subTitleView instanceof TextView) {
            TextView subTitle = (TextView) subTitleView;
            subTitle.setText(couponContentDetail);
            LibExtendHelper.setViewNightMode(0, subTitle);
        }
        View titleView = vh.getView(R.id.title);
        if (titleView instanceof TextView) {
            TextView titleTextView = (TextView) titleView;
            titleTextView.setText(couponName);
            LibExtendHelper.setViewNightMode(0, titleTextView);
        }
        View dateView = vh.getView(R.id.date);
        if (dateView instanceof TextView) {
            // The expiry is formatted into a localized resource string through the dialog's
            // context.
            String dateText = CouponBottomDialog.getDialogContext(dialog).getString(R.string.space_payment_coupon_dialog_date, validDate);
            TextView dateTextView = (TextView) dateView;
            dateTextView.setText(dateText);
            LibExtendHelper.setViewNightMode(0, dateTextView);
        }
        final View descView = vh.getView(R.id.description_textview);
        if (descView instanceof TextView) {
            TextView descriptionTextView = (TextView) descView;
            // Usage text is HTML; when it is empty the text view is hidden, and the arrow below is
            // hidden too, so such a row cannot be expanded.
            if (!TextUtils.isEmpty(couponDescription)) {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(Html.fromHtml(couponDescription, 0, null, null));
            } else {
                descriptionTextView.setVisibility(View.GONE);
            }
        }
        View descLayout = vh.getView(R.id.description_layout);
        if (descLayout != null) {
            // Whether details show comes only from the bean's expand flag, which
            // ExpandClickListener toggles.
            descLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        }
        final ImageView expandView = (ImageView) vh.getView(R.id.expand_view);
        if (expandView != null) {
            boolean hasDesc = !TextUtils.isEmpty(couponDescription);
            expandView.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
            // The bean is stored as the tag so the click listener can find and flip it without an
            // index lookup.
            expandView.setTag(bean);
            // The position is kept so the listener can scroll when the last row is toggled.
            expandView.setOnClickListener(dialog.new ExpandClickListener(position));
            Drawable expandDrawable = expandView.getDrawable();
            // Level 1 marks the expanded state and 0 the collapsed one, the same mapping
            // ExpandClickListener uses.
            if (expandDrawable instanceof LevelListDrawable) {
                ((LevelListDrawable) expandDrawable).setLevel(isExpand ? 1 : 0);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the dialog's list rather than any list held by the adapter, so it reflects
        // whatever bindData set.
        return CouponBottomDialog.getCouponList(dialog) == null ? 0 : ((ArrayList) CouponBottomDialog.getCouponList(dialog)).size();
    }
}
