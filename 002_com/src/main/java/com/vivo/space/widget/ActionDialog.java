/*
 * Items and buttons are only collected until create builds the sheet. create makes a vertical
 * white layout with one text row per entry, items first and left-aligned, then buttons centred,
 * and places it in a title-less dialog at the bottom. show calls create itself when no dialog
 * exists yet, so entries added after the sheet was built appear only after create runs again.
 */
package com.vivo.space.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * An action sheet at the bottom of a screen: one row per item (text, optional icon) and then the
 * buttons. Each row's view id is its text resource, so one click listener can tell the rows
 * apart; a tap closes the sheet and then reaches the row's listener.
 */
public class ActionDialog {

    /**
     * Items and buttons share this holder, and buttons never carry an icon.
     */
    private static final class Entry {
        final int textRes;
        final View.OnClickListener listener;
        final Drawable icon;

        Entry(int textRes, View.OnClickListener listener, Drawable icon) {
            this.textRes = textRes;
            this.listener = listener;
            this.icon = icon;
        }
    }

    private final Context context;
    private final Window parentWindow;
    private final ArrayList<Entry> items = new ArrayList<>();
    private final ArrayList<Entry> buttons = new ArrayList<>();
    /**
     * This is null before create and again after release, and show then builds the sheet anew.
     */
    private Dialog dialog;

    /** The sheet spans the width of the given screen window. */
    public ActionDialog(Context context, Window parentWindow) {
        this.context = context;
        this.parentWindow = parentWindow;
    }

    public final ActionDialog addItem(int textRes, View.OnClickListener listener) {
        return addItem(textRes, listener, null);
    }

    public final ActionDialog addItem(int textRes, View.OnClickListener listener, Drawable icon) {
        items.add(new Entry(textRes, listener, icon));
        return this;
    }

    public final ActionDialog addButton(int textRes, View.OnClickListener listener) {
        buttons.add(new Entry(textRes, listener, null));
        return this;
    }

    /** Lays the rows out; call after the last addItem/addButton. */
    public final ActionDialog create() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (Entry entry : items) {
            content.addView(createRow(entry, Gravity.CENTER_VERTICAL | Gravity.START));
        }
        for (Entry entry : buttons) {
            content.addView(createRow(entry, Gravity.CENTER));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The decor width is zero until the parent window has been laid out, and in that case
            // the sheet falls back to MATCH_PARENT.
            if (parentWindow != null && parentWindow.getDecorView().getWidth() > 0) {
                width = parentWindow.getDecorView().getWidth();
            }
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /** The custom service screen's name for create. */
    public final ActionDialog build() {
        return create();
    }

    private TextView createRow(final Entry entry, int gravity) {
        TextView row = new TextView(context);
        // Because the text resource doubles as the view id, two entries with the same text share
        // one id.
        row.setId(entry.textRes);
        row.setText(entry.textRes);
        row.setGravity(gravity);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF000000);
        // This converts 16 dp to pixels, for example 48 px on a density 3 screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        if (entry.icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(entry.icon, null, null, null);
            row.setCompoundDrawablePadding(padding);
        }
        // The sheet is closed before the listener runs, so the listener already finds it
        // dismissed.
        row.setOnClickListener(v -> {
            dismiss();
            if (entry.listener != null) {
                entry.listener.onClick(v);
            }
        });
        return row;
    }

    public final void show() {
        // Showing without an explicit create builds the sheet from the entries added so far.
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Closes the sheet and drops it with the screen. */
    public final void release() {
        dismiss();
        // After release the next show builds a fresh dialog.
        dialog = null;
    }
}
