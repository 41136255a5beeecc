/*
 * Binds SubWay items to the rows of the all-cards bottom sheet, using one layout for every row.
 * Each row is hidden, drawn as a short divider, or drawn as a card whose look and clickability
 * depend on its satisfy-limit value. Label and content lines are built by the static helpers of
 * the owning CreditCardAllDialog, which also supplies the Context and Resources used here. Only
 * rows whose value is 0 get a CardItemClickListener, so only those rows can end in a selection
 * event.
 */
package cashier.credit;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ForumImageLoader;
import com.vivo.payment.imageloader.PaymentGlideOption;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import payment.bean.SubWay;

import java.util.ArrayList;

final class CreditCardAdapter extends RecyclerViewQuickAdapter {
    /**
     * Owning dialog: it supplies context and resources, and it is cancelled after a card is
     * picked.
     */
    final CreditCardAllDialog dialog;

    CreditCardAdapter(CreditCardAllDialog dialog, ArrayList list) {
        super(list);
        this.dialog = dialog;
    }

    /**
     * Rows are recycled, so each branch sets visibility, height and click listener explicitly;
     * skipping one would carry an earlier item's state into this row.
     */
    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH vh, Object item, int position) {
        SubWay subWay = (SubWay) item;
        View itemLayout = vh.getView(com.vivo.payment.R.id.credit_card_listview_item_layout);
        ImageView bankIcon = (ImageView) vh.getView(com.vivo.payment.R.id.bank_icon);
        View nameLayout = (ConstraintLayout) vh.getView(com.vivo.payment.R.id.credit_card_name_layout);
        TextView nameView = (TextView) vh.getView(com.vivo.payment.R.id.credit_card_name);
        ImageView checkIcon = (ImageView) vh.getView(com.vivo.payment.R.id.credit_card_check);
        LinearLayout labelLayout = (LinearLayout) vh.getView(com.vivo.payment.R.id.label_layout);
        LinearLayout contentLayout = (LinearLayout) vh.getView(com.vivo.payment.R.id.content_layout);
        View divideView = vh.getView(com.vivo.payment.R.id.credit_card_divide_block);
        // A null item or one with an empty name collapses the whole row (8 is View.GONE).
        if (subWay != null && !TextUtils.isEmpty(subWay.getPaymentWayName())) {
            int visibility = 0;
            itemLayout.setVisibility(0);
            // A row named EMPTY_SUBWAY_BANK_NAME becomes a dp10-high divider with no icon, name or
            // click handler.
            boolean isEmptyItem = "EMPTY_SUBWAY_BANK_NAME".equals(subWay.getPaymentWayName());
            CreditCardAllDialog allDialog = this.dialog;
            if (isEmptyItem) {
                divideView.setVisibility(0);
                bankIcon.setVisibility(8);
                checkIcon.setVisibility(8);
                nameLayout.setVisibility(8);
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                layoutParams.height = CreditCardAllDialog.getContext12(allDialog).getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
                itemLayout.setLayoutParams(layoutParams);
                itemLayout.setOnClickListener(null);
            } else {
                divideView.setVisibility(8);
                bankIcon.setVisibility(0);
                checkIcon.setVisibility(0);
                nameLayout.setVisibility(0);
                // Card rows are set back to dp60 because a recycled view may still carry the
                // divider height.
                ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                layoutParams.height = CreditCardAllDialog.getContext12(allDialog).getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
                itemLayout.setLayoutParams(layoutParams);
                ForumImageLoader.getInstance().displayImage(CreditCardAllDialog.getContext12(allDialog), subWay.getIconUrl(), bankIcon, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT);
                Object[] args = {subWay.getPaymentWayName()};
                nameView.setText(CreditCardAllDialog.getContext12(allDialog).getResources().getString(com.vivo.payment.R.string.space_payment_credit_card_name, args));
                // The check mark shows only for a checked item; visibility is still 0
                // (View.VISIBLE) at this point.
                checkIcon.setVisibility(!subWay.isChecked() ? 8 : visibility);
                CreditCardAllDialog.dealLabelLayout(allDialog, labelLayout, subWay);
                LogUtils.debug("CreditCardAllBottomDialog", "itemData.getSatisfyLimit() = " + subWay.getSatisfyLimit());
                // Content lines are built only when the value is neither -1 nor 1, e.g. 0 gets its
                // copywritings while -1 hides the content layout.
                if (subWay.getSatisfyLimit() != -1 && subWay.getSatisfyLimit() != 1) {
                    CreditCardAllDialog.dealContentLayout(allDialog, contentLayout, subWay);
                } else {
                    contentLayout.setVisibility(8);
                }
                // Only a value of 0 makes the row active, with a full-opacity icon, black name and
                // click listener. Any other value, including -1 and 1, dims the icon to 0.3 and
                // removes the listener.
                if (subWay.getSatisfyLimit() == 0) {
                    bankIcon.setAlpha(1.0F);
                    nameView.setTextColor(CreditCardAllDialog.getResources6(allDialog).getColor(com.vivo.space.lib.R.color.color_000000));
                    itemLayout.setOnClickListener(new CardItemClickListener(this, subWay));
                } else {
                    bankIcon.setAlpha(0.3F);
                    nameView.setTextColor(CreditCardAllDialog.getResources6(allDialog).getColor(com.vivo.payment.R.color.space_payment_color_66000000));
                    itemLayout.setOnClickListener(null);
                }
            }
        } else {
            itemLayout.setVisibility(8);
        }
    }

    /**
     * Every position uses the same layout; the divider look comes from hiding views, not from a
     * second view type.
     */
    @Override
    public final int getItemLayout(int position) {
        return com.vivo.payment.R.layout.space_payment_credit_card_all_bottom_listview_item;
    }
}
