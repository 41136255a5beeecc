package com.torviria.widget.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.torviria.resmap.bridge.ContextBridge;
import com.vivo.space.forum.contact.CallbackAdapter;

import java.util.List;

import spinner.SpannableConverter;

/**
 * A text showing the selected entry, with an arrow; a tap opens the entries in a popup list, and a
 * tap on an entry selects it, tells the listener its position and closes the popup.
 */
public class VSpinner extends TextView {
    private final ContextBridge contextBridge;
    SpinnerAdapter<String> adapter;
    int selectedPosition = -1;
    CallbackAdapter selectListener;
    boolean attached;
    boolean hideArrow;
    boolean animateOnOpen;
    private int selectionMode;
    private SpannableConverter textConverter;
    private RotateDrawable arrow;
    private ListPopupWindow popup;

    public VSpinner(Context context) {
        super(context);
        this.contextBridge = new ContextBridge(context);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.torviria_spinner_drawable_padding_rom13_0));
        Drawable arrowDrawable = context.getDrawable(R.drawable.torviria_vspinner_arrow_rom16_0);
        arrow = new RotateDrawable();
        arrow.setDrawable(arrowDrawable);
        arrow.setFromDegrees(0f);
        arrow.setToDegrees(180f);
        arrow.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        setCompoundDrawablesRelative(null, null, arrow, null);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    /** Marks the selected entry in the list with a tick. */
    public void G() {
        selectionMode = 1;
        if (adapter != null) {
            adapter.selectionMode = 1;
        }
    }

    /** Colour of the shown text. */
    public void D(int color) {
        setTextColor(color);
    }

    /** Colour of the arrow. */
    public void K(int color) {
        arrow.setTintList(ColorStateList.valueOf(color));
    }

    /** Dims the spinner while its popup is open. */
    public void E() {
        animateOnOpen = true;
    }

    /** The entries of the list. */
    public void o(List<String> entries) {
        adapter = new SpinnerAdapter<>(contextBridge, getContext(), entries, R.layout.torviria_spinner_item_no_padding_rom13_0, null);
        adapter.selectionMode = selectionMode;
        adapter.selectedPosition = selectedPosition;
        if (popup != null) {
            popup.setAdapter(adapter);
        }
    }

    /** The listener told the position of each entry selected. */
    public void F(CallbackAdapter listener) {
        selectListener = listener;
    }

    /** How an entry is shown on the spinner itself (the list shows it whole). */
    public void H(SpannableConverter converter) {
        textConverter = converter;
    }

    /** Shows the first entry as selected. */
    public void I() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        selectedPosition = 0;
        adapter.selectedPosition = 0;
        updateDisplayText(getSelectableItem(0));
    }

    Object getSelectableItem(int position) {
        return adapter.getItem(position);
    }

    void updateDisplayText(Object item) {
        setText(textConverter != null ? textConverter.toSpannable(item) : String.valueOf(item));
    }

    void showPopup() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setAdapter(adapter);
            popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.torviria_spinner_popup_item_minWidth_rom13_0));
            popup.setDropDownGravity(Gravity.END);
            popup.setOnItemClickListener(new SpinnerItemClickListener(this));
            popup.setOnDismissListener(new SpinnerDismissListener(this));
        }
        popup.show();
        if (popup.getListView() != null) {
            popup.getListView().setOnTouchListener(new SpinnerTouchListener());
        }
        if (!hideArrow) {
            ObjectAnimator.ofInt(arrow, "level", arrow.getLevel(), 10000).start();
        }
        if (animateOnOpen) {
            ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0.3f).start();
        }
    }

    void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Turns the arrow back down once the popup has closed. */
    static void rotateArrowDown(VSpinner spinner) {
        ObjectAnimator.ofInt(spinner.arrow, "level", spinner.arrow.getLevel(), 0).start();
    }

    /** Undoes the dimming of E() once the popup has closed. */
    static void restoreAlpha(VSpinner spinner) {
        ObjectAnimator.ofFloat(spinner, View.ALPHA, spinner.getAlpha(), 1f).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        dismissPopup();
        super.onDetachedFromWindow();
    }
}
