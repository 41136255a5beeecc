package com.torviria.widget.popup;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List popup of {@link DropDownListItem} rows: title, left icon, enabled and selected state. A
 * follow view set by {@link #setFollowView} moves the showing popup along when its layout changes.
 */
public class VListPopupWindow extends ListPopupWindow {
    private final Context context;
    private final ItemAdapter itemAdapter = new ItemAdapter();
    private final List<DropDownListItem> items = new ArrayList<>();
    /** Applied once set, else rows keep the text color of their layout. */
    private int textColor = -1;
    private boolean textColorSet;
    private int dropDownGravity = Gravity.NO_GRAVITY;
    private AdapterView.OnItemClickListener itemClickListener;
    private View followView;
    private final View.OnLayoutChangeListener followListener =
            (v, l, t, r, b, ol, ot, or, ob) -> {
                if (l != ol || t != ot || r != or || b != ob) {
                    v.post(new PopupUpdateRunnable(this));
                }
            };

    boolean supportBlur;
    boolean listScrollable;
    View backgroundView;

    public VListPopupWindow(Context context) {
        this(context, null);
    }

    public VListPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listPopupWindowStyle);
    }

    public VListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAdapter(itemAdapter);
    }

    /**
     * Replaces the rows. Each item learns its position, so the popup can select it later.
     */
    public void setItemData(List<DropDownListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setItemPos(i);
        }
        itemAdapter.notifyDataSetChanged();
    }

    public final List<DropDownListItem> getItemData() {
        return items;
    }

    /** The adapter that binds the rows. */
    public final BaseAdapter getItemAdapter() {
        return itemAdapter;
    }

    /**
     * Marks the row at position as selected and every other row as not selected. A position
     * outside the rows clears the selection.
     */
    public final void setSelectedItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setItemSelected(i == position);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /** Text color of every row. */
    public final void setTextColor(int color) {
        textColor = color;
        textColorSet = true;
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Enter and exit animation by layout direction: the popup grows from the anchor's end edge.
     * Also makes the popup modal.
     */
    public final void updateAnimationStyle() {
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // On API 23 the animation style is left alone, as the common list popup does.
        if (Build.VERSION.SDK_INT != 23) {
            setAnimationStyle(rtl ? com.vivo.common.widget.popup.R.style.Vigour_PopupWindow_Animation_DOWN_RIGHT
                    : com.vivo.common.widget.popup.R.style.Vigour_PopupWindow_Animation_DOWN_LEFT);
        }
        setModal(true);
    }

    /**
     * Sets the width to the widest row. With no rows the width is left as it is.
     */
    public final void fitWidthToItems() {
        if (items.isEmpty()) {
            return;
        }
        FrameLayout parent = new FrameLayout(context);
        int widest = 0;
        for (int i = 0; i < items.size(); i++) {
            View row = itemAdapter.getView(i, null, parent);
            row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        setContentWidth(widest);
    }

    /**
     * The view whose layout changes move the showing popup. Null stops following.
     */
    public final void setFollowView(View view) {
        if (followView != null) {
            followView.removeOnLayoutChangeListener(followListener);
        }
        followView = view;
        if (view != null) {
            view.addOnLayoutChangeListener(followListener);
        }
    }

    /** Repositions the popup if it is showing. */
    final void updatePopup() {
        if (isShowing()) {
            show();
        }
    }

    @Override
    public void setDropDownGravity(int gravity) {
        dropDownGravity = gravity;
        super.setDropDownGravity(gravity);
    }

    public final int getDropDownGravity() {
        return dropDownGravity;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
        super.setOnItemClickListener(clickListener);
    }

    public final AdapterView.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void show() {
        super.show();
        ListView listView = getListView();
        if (listView != null) {
            if (listView.getParent() instanceof View) {
                backgroundView = (View) listView.getParent();
            }
            listView.post(new SpringEffectScrollRunnable(this, listView));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setFollowView(null);
    }

    private final class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getItemId();
        }

        @Override
        public boolean isEnabled(int position) {
            return items.get(position).isItemEnable();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            DropDownListItem item = items.get(position);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getLeftIcon(), null, null, null);
            row.setEnabled(item.isItemEnable());
            row.setSelected(item.isItemSelected());
            if (textColorSet) {
                row.setTextColor(textColor);
            }
            return row;
        }
    }
}
