/*
 * Turns a list of menu groups into list rows. Each row is built once in code as a divider, a title
 * line and a flow layout of item chips, and is reused through its holder tag. The adapter keeps
 * its own copy of the groups and a set of style values; every setter stores its value and calls
 * notifyDataSetChanged, so the next getView applies it. Colours come in default and custom pairs,
 * and a custom colour, once set, wins over its default. getView also records the last bound flow
 * layout, and getGroupsWidth measures titles at the text size and padding the rows use.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the feedback menu, one a group: its icon (the group's index is a drawable id, 0 for none)
 * and title, and below them, for a group with items, the items as chips in a
 * VFeedbackMenuFlowLayout. Rows after the first have a divider line above them. With a highlight
 * type other than none, the checked group is highlighted: its title in the highlight colour, and
 * with a tick beside it for HIGHLIGHT_WITH_TICK.
 */
final class FeedbackMenuAdapter extends BaseAdapter {
    /**
     * Both types use the same row holder; TYPE_GROUP_WITH_ITEMS only marks a group whose item list
     * is not empty.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_GROUP_WITH_ITEMS = 1;

    final Context context;
    /** The highlight type; not 0 means the menu is a single choice. */
    int selectMode = FeedbackMenuPopupWindow.HIGHLIGHT_NONE;
    /**
     * The adapter's own copy: setDataList replaces its contents and does not keep the caller's
     * list.
     */
    private final List<FeedbackMenuGroup> dataList = new ArrayList<>();
    /** The flow layout of the row bound last, which the popup measures. */
    private VFeedbackMenuFlowLayout feedbackMenuFlowLayout;
    /**
     * A max width of 0 means no cap, since getView applies it only when it is positive; a min
     * width of 0 is applied as is and sets no minimum.
     */
    private int itemMaxWidth = 0;
    private int itemMinWidth = 0;
    /**
     * Start and end padding of the title and chips; half of it becomes the icon-to-title gap and
     * the flow layout's bottom padding.
     */
    private final int itemPadding;
    /**
     * Minimum title height; getGroupsWidth also adds it as the width reserved for an icon.
     */
    private final int itemMinHeight;
    /**
     * A text colour of 0 counts as unset, and getView then restores the title's original colours,
     * so a fully transparent colour can't be chosen through these fields.
     */
    private int mainDefaultTextColor = 0;
    private int mainCustomTextColor = 0;
    /**
     * The has flags stay true once a custom setter runs, so from then on the custom value beats
     * any default set later.
     */
    private boolean hasMainCustomTextColor = false;
    private int defaultDividerColor;
    private int customDividerColor = 0;
    private boolean hasCustomDividerColor = false;
    private int defaultHighlightColor = 0;
    private int customHighlightColor = 0;
    private boolean hasCustomHighlightColor = false;

    FeedbackMenuAdapter(Context context) {
        this.context = context;
        this.itemPadding = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_item_margin_start_end_rom13_5);
        this.itemMinHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_item_minHeight_rom13_5);
        this.defaultDividerColor = VResUtils.getColor(context, R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0);
    }

    public final void setDataList(List<FeedbackMenuGroup> dataList) {
        // A null list clears the menu to zero rows.
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /** Checks the group at the position and unchecks every other one. */
    public final void setSelectedPosition(int position) {
        // An index outside the list unchecks every group; for example, -1 clears the choice.
        for (int i = 0; i < this.dataList.size(); i++) {
            this.dataList.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    public final void setHighlightType(int highlightType) {
        this.selectMode = highlightType;
        notifyDataSetChanged();
    }

    public final void setItemMaxWidth(int maxWidth) {
        this.itemMaxWidth = maxWidth;
        notifyDataSetChanged();
    }

    public final void setItemMinWidth(int minWidth) {
        this.itemMinWidth = minWidth;
        notifyDataSetChanged();
    }

    public final void setMainDefaultTextColor(int color) {
        this.mainDefaultTextColor = color;
        notifyDataSetChanged();
    }

    public final void setMainCustomTextColor(int color) {
        this.mainCustomTextColor = color;
        this.hasMainCustomTextColor = true;
        notifyDataSetChanged();
    }

    public final void setDefaultDividerColor(int color) {
        this.defaultDividerColor = color;
        notifyDataSetChanged();
    }

    public final void setCustomDividerColor(int color) {
        this.customDividerColor = color;
        this.hasCustomDividerColor = true;
        notifyDataSetChanged();
    }

    public final void setDefaultHighlightColor(int color) {
        this.defaultHighlightColor = color;
        notifyDataSetChanged();
    }

    public final void setCustomHighlightColor(int color) {
        this.customHighlightColor = color;
        this.hasCustomHighlightColor = true;
        notifyDataSetChanged();
    }

    public final VFeedbackMenuFlowLayout getFeedbackMenuFlowLayout() {
        return this.feedbackMenuFlowLayout;
    }

    /** The width the widest group title needs, with the row's paddings and its icon. */
    public final int getGroupsWidth() {
        Paint paint = new Paint();
        // 16sp is the size RowHolder gives the title, so the measured widths follow the rows'
        // text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                this.context.getResources().getDisplayMetrics()));
        int widest = 0;
        for (FeedbackMenuGroup group : this.dataList) {
            // A null title measures as empty, and an empty list gives 0. For example, a title
            // 100.4px wide with itemPadding 24 gives ceil 101 + 48 = 149, plus itemMinHeight when
            // the group has an icon.
            int width = (int) Math.ceil(paint.measureText(group.getTitle() == null ? "" : group.getTitle()))
                    + this.itemPadding * 2;
            if (group.getIndex() != 0) {
                width += this.itemMinHeight;
            }
            widest = Math.max(widest, width);
        }
        return widest;
    }

    @Override
    public final int getCount() {
        return this.dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // With two types, the list recycles rows that have items separately from rows that have
        // none.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return VCollectionUtils.isEmpty(this.dataList.get(position).getItems()) ? TYPE_GROUP : TYPE_GROUP_WITH_ITEMS;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A recycled view is reused only if its tag is a RowHolder, as it is for every row made
        // here; anything else gets a new row.
        if (convertView == null || !(convertView.getTag() instanceof RowHolder)) {
            holder = new RowHolder(this.context);
            convertView = holder.row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        FeedbackMenuGroup group = this.dataList.get(position);
        // The first row gets no divider; each later row gets one above it.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.divider.setBackgroundColor(this.hasCustomDividerColor ? this.customDividerColor : this.defaultDividerColor);

        CheckedTextView title = holder.title;
        title.setText(group.getTitle());
        title.setCompoundDrawablePadding(this.itemPadding / 2);
        // The group's index is used as the start drawable's resource id, and 0 shows no icon.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(group.getIndex(), 0, 0, 0);
        if (this.itemMaxWidth > 0) {
            // The cap covers only the title text, so the row padding is taken off: an itemMaxWidth
            // of 600 with padding 24 leaves 552.
            title.setMaxWidth(this.itemMaxWidth - this.itemPadding * 2);
        }
        title.setMinWidth(this.itemMinWidth);
        // A checked group is highlighted only when a highlight type is set; with HIGHLIGHT_NONE it
        // looks like any other group.
        boolean highlighted = this.selectMode != FeedbackMenuPopupWindow.HIGHLIGHT_NONE && group.isChecked();
        int textColor = this.hasMainCustomTextColor ? this.mainCustomTextColor : this.mainDefaultTextColor;
        if (highlighted) {
            textColor = this.hasCustomHighlightColor ? this.customHighlightColor : this.defaultHighlightColor;
        }
        // The highlight colour replaces the main one. If the chosen colour is 0, the original
        // colour list is put back, which undoes the highlight colour on a recycled row.
        if (textColor != 0) {
            title.setTextColor(textColor);
        } else {
            title.setTextColor(holder.titleColors);
        }
        title.setChecked(highlighted);
        // The tick shows only for HIGHLIGHT_WITH_TICK; 0 removes any tick left on a recycled row.
        title.setCheckMarkDrawable(highlighted && this.selectMode == FeedbackMenuPopupWindow.HIGHLIGHT_WITH_TICK
                ? android.R.drawable.checkbox_on_background : 0);

        VFeedbackMenuFlowLayout flowLayout = holder.flowLayout;
        // A group without items hides its chips. Otherwise the flow layout gets the same width
        // limits as the title and a callback bound to this group, before it receives its items.
        if (VCollectionUtils.isEmpty(group.getItems())) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            if (this.itemMaxWidth > 0) {
                flowLayout.setAvailableWidth(this.itemMaxWidth);
            }
            flowLayout.setMinWidth(this.itemMinWidth);
            flowLayout.setCallback(new AdapterSelectionListener(group));
            flowLayout.setItems(group.getItems());
        }
        // Set for every row, even one whose chips are hidden, so it holds the flow layout of
        // whichever row getView bound last.
        this.feedbackMenuFlowLayout = flowLayout;
        // A new delegate on each bind, so it refers to the group this row now shows.
        convertView.setAccessibilityDelegate(new FeedbackAccessibilityDelegate(this, group));
        return convertView;
    }

    /** One row's views: divider, title line and the item chips. */
    private final class RowHolder {
        final LinearLayout row;
        final View divider;
        final CheckedTextView title;
        /**
         * Captured in the constructor before any setTextColor call, so it holds the
         * CheckedTextView's own default colours to fall back on.
         */
        final ColorStateList titleColors;
        final VFeedbackMenuFlowLayout flowLayout;

        RowHolder(Context context) {
            this.row = new LinearLayout(context);
            this.row.setOrientation(LinearLayout.VERTICAL);
            this.divider = new View(context);
            // A divider 1px high across the full row.
            this.row.addView(this.divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            this.title = new CheckedTextView(context);
            this.title.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            this.title.setMinHeight(FeedbackMenuAdapter.this.itemMinHeight);
            this.title.setPaddingRelative(FeedbackMenuAdapter.this.itemPadding, 0, FeedbackMenuAdapter.this.itemPadding, 0);
            this.title.setEllipsize(TextUtils.TruncateAt.END);
            this.title.setMaxLines(2);
            this.titleColors = this.title.getTextColors();
            this.row.addView(this.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.flowLayout = new VFeedbackMenuFlowLayout(context, null);
            this.flowLayout.setPaddingRelative(FeedbackMenuAdapter.this.itemPadding, 0, FeedbackMenuAdapter.this.itemPadding, FeedbackMenuAdapter.this.itemPadding / 2);
            this.row.addView(this.flowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The tag lets getView find this holder when the row is recycled.
            this.row.setTag(this);
        }
    }
}
