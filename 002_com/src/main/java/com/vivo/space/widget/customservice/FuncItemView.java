/*
 * Shows a row of function entries for a customer-service message. bindItem builds one horizontal
 * line per FuncItem, with a label and a tappable action text tagged with that FuncItem. onClick
 * reads the tag and passes the entry's key, URL and parameter, together with the item's send item,
 * to the click listener carried by the bound item. For history messages that belong to another
 * account, refund links are blocked with a toast instead.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.jsonparser.customservice.FuncItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

public class FuncItemView extends ItemView implements View.OnClickListener
{
    private Context context;
    private Resources resources;
    private TextView msgView;
    private LinearLayout funcContainer;
    private CustomServiceItem item;

    public FuncItemView(Context context)
    {
        this(context, null);
    }

    public FuncItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public FuncItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = context.getResources();
        // Zero is a fully transparent colour, so the row shows whatever lies behind it.
        setBackgroundColor(0);
    }

    @Override
    protected void onFinishInflate()
    {
        // Both views come from the inflated layout, so bindItem works only on a view created by
        // inflation.
        msgView = ((TextView)findViewById(R.id.cts_market_msg));
        funcContainer = ((LinearLayout)findViewById(R.id.fun_container));
        super.onFinishInflate();
    }

    @Override
    public final void bindItem(Item data, int index, boolean isLastChild)
    {
        if (!(data instanceof CustomServiceItem))
            return;
        CustomServiceItem customServiceItem = (CustomServiceItem)data;
        item = customServiceItem;
        ArrayList list = item.getFuncItemList();
        // A null or empty function list returns before the container is cleared.
        if (list == null || list.size() == 0)
            return;
        funcContainer.removeAllViews();
        int textSize = resources.getDimensionPixelSize(R.dimen.space_dialogue_res_offset_eight);
        int labelColor = resources.getColor(2131034203);
        ColorStateList btnColor = resources.getColorStateList(R.color.space_dialogue_type_color_nor_message);
        int btnPadding = resources.getDimensionPixelSize(R.dimen.space_dialogue_width_default);
        int marginSize = resources.getDimensionPixelSize(R.dimen.space_dialogue_pd_8);
        int lastMarginBottom = resources.getDimensionPixelSize(2131100035);
        // view type 1008 shows a message line above the function entries
        if(customServiceItem.getItemViewType() == 1008) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(customServiceItem.getMsgInfo());
        }
        else {
            msgView.setVisibility(View.GONE);
            // Without the message line, entries get no vertical padding at all.
            marginSize = 0;
            lastMarginBottom = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            FuncItem funcItem = (FuncItem) list.get(i);
            // Each entry line fills the width and wraps its height, with the label and the action
            // text side by side.
            ViewGroup.LayoutParams vLp = new ViewGroup.LayoutParams(-1, -2);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(0);
            layout.setLayoutParams(vLp);
            TextView keyLabel = new TextView(context);
            keyLabel.setTextColor(labelColor);
            keyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            keyLabel.setText(funcItem.getLabel());
            layout.addView(keyLabel);

            TextView valueLabel = new TextView(context);
            valueLabel.setTextColor(btnColor);
            valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The last entry uses its own bottom padding, so the space under the list can differ
            // from the space between entries.
            if(i == list.size() - 1) {
                valueLabel.setPadding(btnPadding, marginSize, 0, lastMarginBottom);
            } else {
                valueLabel.setPadding(btnPadding, marginSize, 0, marginSize);
            }
            valueLabel.setText(funcItem.getActionText());
            // The tag is what onClick uses to find which entry was tapped.
            valueLabel.setTag(funcItem);
            valueLabel.setOnClickListener(this);
            layout.addView(valueLabel);
            funcContainer.addView(layout);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Also ignores taps before any item has been bound.
        if (!(v.getTag() instanceof FuncItem) || item == null)
            return;
        GetItemClickListener listener = item.getGetItemClickListener();
        FuncItem funcItem = (FuncItem)v.getTag();
        if (listener != null && funcItem != null) {
            // Applies only to history messages whose stored user id differs from the signed-in
            // account's id.
            if (item.isHistroy() && !item.getUserId().equals(AccountManager2.getInstance().getUserId())) {
                // A refund URL containing this fixed prefix shows a toast and stops, so the
                // listener is not called for another user's order.
                if (!TextUtils.isEmpty(funcItem.getUrl()) && funcItem.getUrl().contains("https://shop.example/wap/my/refund/apply?orderNo="))
                {
                    Toast.makeText(context, R.string.space_dialogue_no_current_order_refund, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The listener receives the entry's key, URL and parameter together with the bound
            // item's send item.
            listener.onGetItemClick(funcItem.getKey(), funcItem.getUrl(), funcItem.getParam(), item.getCtsSendItem());
        }
    }
}
