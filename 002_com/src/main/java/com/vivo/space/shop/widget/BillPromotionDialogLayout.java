/*
 * Fills a bottom dialog that lists the promotions applied to a bill. A tips line shows the
 * activity count followed by the promotion amount, and a vertical RecyclerView shows each activity
 * description. onFinishInflate binds the child views and builds the adapter on an empty list, so
 * it has to run before setData can fill that adapter. setDialog stores the dialog that both close
 * controls dismiss; until it is called, taps on them do nothing.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillUserSelectPromotion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillPromotionDialogLayout extends RelativeLayout implements View.OnClickListener {
    private RecyclerViewQuickAdapter adapter;
    private TextView bottomCloseTv;
    Context context;
    private BillBottomDialog dialog;
    /**
     * Backing list handed to the adapter in onFinishInflate; setData replaces this reference with
     * the bean's own list and passes that list to the adapter.
     */
    private List<BillUserSelectPromotion.UsedActivityBean.ActivityDescs> descs;
    private LinearLayoutManager layoutManager;
    private ImageView closeIv;
    private RecyclerView listRv;
    private TextView tipsTv;

    public BillPromotionDialogLayout(Context context, AttributeSet attributeSet) {
        // Passes -1 as the default style attribute to the three-argument constructor, which also
        // stores the context.
        this(context, attributeSet, -1);
    }

    public final void setData(BillUserSelectPromotion.UsedActivityBean usedActivityBean) {
        if (this.tipsTv != null && usedActivityBean != null) {
            BigDecimal featurePrice = usedActivityBean.getActivityPromotion();
            List<BillUserSelectPromotion.UsedActivityBean.ActivityDescs> descs = usedActivityBean.getActivityDescs();
            // With no descriptions the plural is resolved for a count of 0, so the tips still
            // render. Otherwise the description count both picks the plural form and fills the
            // format: three descriptions select the form for 3 and format 3 into it.
            String quantityString = descs != null ? this.context.getResources().getQuantityString(R.plurals.vivoshop_promotion_dialog_tips, descs.size(), Integer.valueOf(descs.size())) : this.context.getResources().getQuantityString(R.plurals.vivoshop_promotion_dialog_tips, 0, Integer.valueOf(0));
            // The amount is appended to the currency symbol through BigDecimal.toString, so a
            // promotion of 20.50 keeps its scale and shows as 20.50 after the symbol.
            String priceText = this.context.getResources().getString(R.string.vivoshop_coupon_rmb_symbol) + featurePrice;
            TextView textView = this.tipsTv;
            if (textView != null) {
                String tipsText = androidx.compose.runtime.b.b(quantityString, priceText);
                // The colour span runs from the end of quantityString to the end of the combined
                // text, so the count text keeps its normal colour; flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not coloured.
                int length = quantityString.length();
                int totalLength = tipsText.length();
                SpannableString spannableString = new SpannableString(tipsText);
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(com.vivo.space.lib.R.color.color_f03130)), length, totalLength, 33);
                textView.setText(spannableString);
            }
        }
        List<BillUserSelectPromotion.UsedActivityBean.ActivityDescs> activityDescs = usedActivityBean.getActivityDescs();
        this.descs = activityDescs;
        // A null or empty list leaves the adapter showing whatever it had before instead of
        // clearing it.
        if (activityDescs != null && !activityDescs.isEmpty()) {
            this.adapter.setData(this.descs);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void setDialog(BillBottomDialog promotionDialog) {
        this.dialog = promotionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Both the top close icon and the bottom close text dismiss the dialog; clicks from any
        // other id are ignored.
        if (id == R.id.promotions_dialog_close_iv || id == R.id.promotions_dialog_bottom_close_tv) {
            BillBottomDialog couponDialog = this.dialog;
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
        }
    }

    @Override // android.widget.RelativeLayout, android.view.ViewGroup, android.view.View
    protected final void onFinishInflate() {
        this.closeIv = (ImageView) findViewById(R.id.promotions_dialog_close_iv);
        this.tipsTv = (TextView) findViewById(R.id.promotions_dialog_tips_tv);
        this.listRv = (RecyclerView) findViewById(R.id.promotions_dialog_list_rv);
        this.bottomCloseTv = (TextView) findViewById(R.id.promotions_dialog_bottom_close_tv);
        this.closeIv.setOnClickListener(this);
        this.bottomCloseTv.setOnClickListener(this);
        // Starts empty so the adapter has a list before setData runs.
        this.descs = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.layoutManager = linearLayoutManager;
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.listRv.setLayoutManager(this.layoutManager);
        // Created only when no adapter exists yet; PromotionDescAdapter receives this layout and
        // the current descs list.
        if (this.adapter == null) {
            this.adapter = new PromotionDescAdapter(this, this.descs);
        }
        this.listRv.setAdapter(this.adapter);
        super.onFinishInflate();
    }

    public BillPromotionDialogLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }
}
