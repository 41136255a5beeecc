/*
 * Shows all credit card payment ways in a bottom sheet list and shapes the label and marketing
 * rows of each card. bindData5 turns a SubWay list into display items, adding a placeholder
 * between cards with and without a bank card id. show() pushes the current item list into the
 * CreditCardAdapter before refreshing it. The adapter calls back into the static helpers here for
 * context, resources, label chips and content lines, so those helpers read this dialog's fields
 * and run on every row bind.
 */
package cashier.credit;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.SpaceBottomSheetDialog;
import com.vivo.payment.cashier.widget.MarketingTextLayout;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import payment.bean.SubWay;
import payment.util.PaymentUtils;

import java.util.ArrayList;
import java.util.List;

public final class CreditCardAllDialog extends SpaceBottomSheetDialog {
    private View contentView;
    private Context context;
    private Resources resources;
    private RecyclerViewQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Display list including placeholder items; bindData5 replaces it as a whole rather than
     * editing it in place.
     */
    private ArrayList uiBeanList = new ArrayList();
    /**
     * Previous item while bindData5 walks its input; it is compared with the current item to
     * decide where a placeholder goes.
     */
    private SubWay lastSubWay;

    public CreditCardAllDialog(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        contentView = LayoutInflater.from(context).inflate(com.vivo.payment.R.layout.space_payment_all_credit_card_dialog_layout, null);
        setContentView(contentView);
        LogUtils.debug("CreditCardAllBottomDialog", "initView() mUiBeanList=" + uiBeanList);
        this.recyclerView = (RecyclerView) contentView.findViewById(com.vivo.payment.R.id.credit_card_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on the initial empty list; later lists reach it through setItems in
        // show().
        adapter = new CreditCardAdapter(this, uiBeanList);
        this.recyclerView.setAdapter(adapter);
        setTitle(com.vivo.payment.R.string.space_payment_credit_card_all);
        setCanceledOnTouchOutside(true);
        buildContent();
    }

    static Context getContext12(CreditCardAllDialog dialog) {
        return dialog.context;
    }

    static Resources getResources6(CreditCardAllDialog dialog) {
        return dialog.resources;
    }

    /**
     * Fills the content area with one MarketingTextLayout per non-empty copywriting line, after
     * PaymentUtils.trimLabelList(40, ...) has handled the list. Old children are removed first
     * because the layout belongs to a recycled row. A null or empty list hides the area instead.
     */
    static void dealContentLayout(CreditCardAllDialog dialog, LinearLayout contentLayout, SubWay subWay) {
        dialog.getClass();
        LogUtils.debug("CreditCardAllBottomDialog", "dealContentLayout  subWaysBean = " + subWay);
        List<String> labelList = subWay.getCopywritings();
        PaymentUtils.trimLabelList(40, labelList);
        if (labelList != null && !labelList.isEmpty()) {
            LogUtils.debug("CreditCardAllBottomDialog", "dealContentLayout  labelList > 0");
            int i = 0;
            contentLayout.setVisibility(0);
            contentLayout.removeAllViews();
            for (; i < labelList.size(); i++) {
                if (!TextUtils.isEmpty(labelList.get(i))) {
                    MarketingTextLayout textLayout = new MarketingTextLayout(dialog.context);
                    textLayout.setContent(labelList.get(i));
                    // The check uses the raw index, so when the last string is empty and skipped,
                    // no added view has hideCircle called.
                    if (i == labelList.size() - 1) {
                        textLayout.hideCircle();
                    }
                    contentLayout.addView(textLayout);
                    androidx.constraintlayout.widget.a_2.e(new StringBuilder("dealContentLayout  add ContentView text = "),
                            labelList.get(i), "CreditCardAllBottomDialog");
                }
            }
        } else {
            contentLayout.setVisibility(8);
        }
    }

    /**
     * Builds the small label chips for a card. A value of -1 yields one label with the formatted
     * minimum amount, and 1 yields one with the maximum amount. Any other value copies the
     * corner-mark list, so trimLabelList(24, ...) works on a copy rather than the SubWay's own
     * list. An empty result hides the layout.
     */
    static void dealLabelLayout(CreditCardAllDialog dialog, LinearLayout labelLayout, SubWay subWay) {
        dialog.getClass();
        LogUtils.debug("CreditCardAllBottomDialog", "dealLabelLayout  subWaysBean = " + subWay);
        LogUtils.debug("CreditCardAllBottomDialog", "dealLabelData  subWaysBean = " + subWay);
        ArrayList list = new ArrayList();
        int satisfyLimit = subWay.getSatisfyLimit();
        Resources resources = dialog.resources;
        if (satisfyLimit == -1) {
            Object[] args = {PaymentUtils.formatStringPrice(subWay.getCreditLimitMixAmount())};
            list.add(resources.getString(com.vivo.payment.R.string.space_payment_credit_card_less_than_limit, args));
        } else if (subWay.getSatisfyLimit() == 1) {
            Object[] args = {PaymentUtils.formatStringPrice(subWay.getCreditLimitMaxAmount())};
            list.add(resources.getString(com.vivo.payment.R.string.space_payment_credit_card_great_than_limit, args));
        } else {
            if (subWay.getCornerMarkInfoList() != null) {
                list = new ArrayList(subWay.getCornerMarkInfoList());
            }
            PaymentUtils.trimLabelList(24, list);
        }
        if (list.size() > 0) {
            LogUtils.debug("CreditCardAllBottomDialog", "dealLabelLayout  labelList > 0");
            labelLayout.setVisibility(0);
            labelLayout.removeAllViews();
            for (int index = 0; index < list.size(); index++) {
                // Empty strings are skipped, so a list of only empty strings leaves the layout
                // visible with no children.
                if (!TextUtils.isEmpty((CharSequence) list.get(index))) {
                    Context context;
                    TextView labelView = new TextView(context = dialog.context);
                    labelView.setText((CharSequence) list.get(index));
                    // Unit 0 is pixels, which matches getDimensionPixelSize; that call already
                    // applies scaling to sp10.
                    labelView.setTextSize(0, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
                    // Active cards (value 0) get the highlighted background and color_ff5474 text;
                    // all others get the gray background and color_b2b2b2.
                    if (subWay.getSatisfyLimit() == 0) {
                        labelView.setBackgroundResource(com.vivo.payment.R.drawable.space_payment_cashier_pay_rec_bg);
                        labelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ff5474));
                    } else {
                        labelView.setBackgroundResource(com.vivo.payment.R.drawable.space_payment_cashier_pay_rec_gray_bg);
                        labelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_b2b2b2));
                    }
                    Resources contextResources = context.getResources();
                    int dp4 = com.vivo.space.lib.R.dimen.dp4;
                    // Padding is dp4 left and right, dp1 top and dp2 bottom. Chips wrap their
                    // content and are spaced by a dp6 left margin.
                    labelView.setPadding(contextResources.getDimensionPixelSize(dp4),
                            context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1),
                            context.getResources().getDimensionPixelSize(dp4),
                            context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6);
                    labelView.setLayoutParams(params);
                    labelLayout.addView(labelView);
                    androidx.constraintlayout.widget.a_2.e(new StringBuilder("dealLabelLayout  add labelView   text = "),
                            (String) list.get(index), "CreditCardAllBottomDialog");
                }
            }
        } else {
            labelLayout.setVisibility(8);
        }
    }

    /**
     * super.show() runs first, then the adapter receives the latest uiBeanList, so a list set by
     * bindData5 appears once show() hands it over.
     */
    @Override
    public final void show() {
        LogUtils.debug("CreditCardAllBottomDialog", "show() mContentView not null");
        super.show();
        RecyclerViewQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(uiBeanList);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores a null or empty list and keeps the current items. Otherwise it copies the input in
     * order and inserts a placeholder wherever the bank card id switches between empty and
     * non-empty. For ids A, B, empty, C the result is A, B, placeholder, empty, placeholder, C.
     */
    public final void bindData5(List<SubWay> list) {
        LogUtils.debug("CreditCardAllBottomDialog", "bindData() subWaysList=" + list);
        if (list != null && !list.isEmpty()) {
            // Reset so the first item of a new list is never preceded by a placeholder.
            lastSubWay = null;
            ArrayList items = new ArrayList();
            for (SubWay subWay : list) {
                // a placeholder item separates cards with a bank card id from those without one
                if (lastSubWay != null && (!TextUtils.isEmpty(subWay.getBankcardId()) && TextUtils.isEmpty(lastSubWay.getBankcardId())
                        || TextUtils.isEmpty(subWay.getBankcardId()) && !TextUtils.isEmpty(lastSubWay.getBankcardId()))) {
                    SubWay emptySubWay = new SubWay();
                    emptySubWay.setEmptyBankName();
                    items.add(emptySubWay);
                }
                items.add(subWay);
                lastSubWay = subWay;
            }
            // Replaces the whole list; show() is what passes it to the adapter through setItems.
            uiBeanList = items;
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
