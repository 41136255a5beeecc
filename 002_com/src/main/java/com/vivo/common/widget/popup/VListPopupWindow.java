/*
 * Shows a list of strings in a modal popup whose width is fitted to its widest row. setItems
 * creates or refreshes the inner adapter. It then inflates and measures every row with the same
 * layout the list will use, and stores the largest width as maxItemWidth and as the popup width.
 * updateHorizontalOffset reads that stored width, so it only gives a useful offset after setItems
 * has run. setTextColor sets a flag that the adapter checks on every bind, and show styles the
 * list's parent on API 28 and later.
 */
package com.vivo.common.widget.popup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.android.material.snackbar.b_2;
import androidx.core.content.res.ResourcesCompat;

public class VListPopupWindow extends ListPopupWindow {
    /**
     * Created on the first setItems call and reused afterwards, so the list keeps the same adapter
     * instance.
     */
    private PopupAdapter adapter;
    private Context context;
    /**
     * Widest measured row from the last setItems call; it is 0 until then.
     */
    private int maxItemWidth;
    /**
     * Used only once setTextColor has been called; until then rows keep the text color from
     * their item layout.
     */
    private int textColor = -1;
    /**
     * Flag that switches on the textColor override in PopupAdapter.getView.
     */
    private boolean textColorSet;

    final class ViewHolder {
        TextView textView;
    }

    /**
     * Adapter over a plain string array; the popup's sizing loop in setItems calls its
     * getItemViewType and getView directly.
     */
    final class PopupAdapter extends BaseAdapter {
        private String[] items;
        private final LayoutInflater inflater;

        public PopupAdapter(String[] strArr) {
            this.inflater = LayoutInflater.from(VListPopupWindow.this.context);
            this.items = strArr;
        }

        /**
         * Swaps the array and notifies the list so visible rows rebind.
         */
        public final void updateItems(String[] strArr) {
            this.items = strArr;
            notifyDataSetChanged();
        }

        public final int getCount() {
            return this.items.length;
        }

        /**
         * An out-of-range index yields an empty string rather than throwing.
         */
        public final Object getItem(int i) {
            return (i < 0 || i >= this.items.length) ? "" : this.items[i];
        }

        public final long getItemId(int i) {
            return (long) i;
        }

        /**
         * Maps position to a row style. The first of several rows is 0, middle rows are 1, the
         * last is 2, and a lone row is 3. For example, 3 items give 0, 1, 2, and 1 item gives 3.
         */
        public final int getItemViewType(int i) {
            if (i == 0) {
                return this.items.length == 1 ? 3 : 0;
            } else {
                return i == this.items.length - 1 ? 2 : 1;
            }
        }

        /**
         * Must cover all four values getItemViewType returns, so recycled views are only reused
         * for rows of the same type.
         */
        public final int getViewTypeCount() {
            return 4;
        }

        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                int itemViewType = getItemViewType(i);
                if (itemViewType != 0) {
                    // Type 2 uses the bottom-padding layout, type 3 uses top and bottom padding,
                    // and type 1 uses no padding.
                    view = itemViewType != 2 ? itemViewType != 3 ? this.inflater.inflate(R.layout.vigour_list_popupwindow_item_no_padding, (ViewGroup) null) : this.inflater.inflate(R.layout.vigour_list_popupwindow_item_top_bottom_padding, (ViewGroup) null) : this.inflater.inflate(R.layout.vigour_list_popupwindow_item_bottom_padding, (ViewGroup) null);
                } else {
                    // Type 0, the first of several rows, gets top padding only.
                    view = this.inflater.inflate(R.layout.vigour_list_popupwindow_item_top_padding, (ViewGroup) null);
                }
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) view.findViewById(R.id.list_popup_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Indexes the array directly, so i must be within range here, unlike getItem.
            viewHolder.textView.setText(this.items[i]);
            if (VListPopupWindow.this.textColorSet) {
                viewHolder.textView.setTextColor(VListPopupWindow.this.textColor);
            }
            return view;
        }
    }

    public VListPopupWindow(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.context = context2;
        // The popup background is set once, here at construction.
        setBackgroundDrawable(ResourcesCompat.getDrawable(context2.getResources(), R.drawable.vigour_popup_background, (Resources.Theme) null));
    }

    /**
     * Measures with UNSPECIFIED specs, so each view reports its natural width and height. A view
     * with no layout params is given WRAP_CONTENT params first, and they stay on the view.
     */
    private static int[] measureView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
        }
        view.setLayoutParams(layoutParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * Uses the right-anchored animation in right-to-left layouts. The animation is left unset on
     * API 23, and the popup is made modal in every case.
     */
    public final void updateAnimationStyle() {
        Context context2 = this.context;
        int i = R.style.Vigour_PopupWindow_Animation_DOWN_LEFT;
        if (context2 != null && this.context.getResources().getConfiguration().getLayoutDirection() == 1) {
            i = R.style.Vigour_PopupWindow_Animation_DOWN_RIGHT;
        }
        if (Build.VERSION.SDK_INT != 23) {
            setAnimationStyle(i);
        }
        setModal(true);
    }

    /**
     * Offset is two thirds of the anchor's measured width, with integer division. In left-to-right
     * layouts the popup width is subtracted, so its right edge sits at that point. For example, an
     * anchor width of 90 gives 60, and with maxItemWidth 200 the offset is -140; in right-to-left
     * layouts it stays 60.
     */
    public final void updateHorizontalOffset(View view) {
        int[] measureView = measureView(view);
        int i = (measureView[0] / 3) * 2;
        Context context2 = this.context;
        boolean z = context2 != null && context2.getResources().getConfiguration().getLayoutDirection() == 1;
        int i2 = this.maxItemWidth;
        int i3 = z ? i : i - i2;
        setHorizontalOffset(i3);
        setVerticalOffset(0);
    }

    /**
     * Rebinds existing rows if an adapter exists; otherwise the color applies from the first bind.
     */
    public final void setTextColor(int i) {
        this.textColor = i;
        this.textColorSet = true;
        PopupAdapter popupAdapter = this.adapter;
        if (popupAdapter != null) {
            popupAdapter.notifyDataSetChanged();
        }
    }

    public final void setItems(String[] strArr) {
        if (this.adapter == null) {
            PopupAdapter popupAdapter = new PopupAdapter(strArr);
            this.adapter = popupAdapter;
            setAdapter(popupAdapter);
        } else {
            this.adapter.updateItems(strArr);
        }
        // Sizes the popup by building each row as the list would. A row view is reused as the
        // convert view only while the type stays the same, because a different type needs a
        // different layout. For example, row widths 120, 180 and 150 set the width to 180.
        PopupAdapter popupAdapter2 = this.adapter;
        int count = popupAdapter2.getCount();
        FrameLayout frameLayout = null;
        View view = null;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = popupAdapter2.getItemViewType(i4);
            if (itemViewType != i2) {
                view = null;
                i2 = itemViewType;
            }
            if (frameLayout == null) {
                // A throwaway parent that is created lazily and passed to getView.
                frameLayout = new FrameLayout(this.context);
            }
            view = popupAdapter2.getView(i4, view, frameLayout);
            int i5 = measureView(view)[0];
            if (i5 > i3) {
                i3 = i5;
            }
        }
        this.maxItemWidth = i3;
        setWidth(i3);
    }

    /**
     * The list view and its parent only exist after super.show, so the styling below must follow
     * that call.
     */
    public final void show() {
        super.show();
        if (Build.VERSION.SDK_INT >= 28 && getListView() != null && getListView().getParent() != null) {
            float dimension = this.context.getResources().getDimension(R.dimen.vigour_list_menu_list_radius);
            int color = this.context.getResources().getColor(R.color.vigour_list_popup_shadow_color);
            getListView().setSelector(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.vigour_list_selector, (Resources.Theme) null));
            View view = (View) getListView().getParent();
            b_2.a(color, view);
            if (Build.VERSION.SDK_INT >= 28) {
                // Clips the list's parent to an outline built from the list radius dimension.
                view.setOutlineProvider(new RoundedOutlineProvider(dimension));
                view.setClipToOutline(true);
            }
        }
    }
}
