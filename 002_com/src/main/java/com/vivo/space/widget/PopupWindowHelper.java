package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import popup.PopupManager;

/**
 * A drop-down list under a screen's title bar (tabs, menus, sort choices). The screen fills the
 * entries through its {@link OnPopupDataListener} the first time the list shows, hands the
 * adapter that draws them, and hears the picked entry through its {@link OnTabChangeListener}.
 */
public class PopupWindowHelper implements AdapterView.OnItemClickListener {

    private Context context;
    /** 1: the list drops down at the anchor's end; otherwise at its start. */
    private int style;
    private OnTabChangeListener tabChangeListener;
    private OnPopupDataListener dataListener;
    private final ArrayList<PopupItem> items = new ArrayList<>();
    private ListView listView;
    private ListAdapter adapter;
    private PopupWindow popupWindow;

    public final void init(Context context, int style, OnTabChangeListener listener) {
        this.context = context;
        this.style = style;
        this.tabChangeListener = listener;
        this.listView = new ListView(context);
        this.listView.setOnItemClickListener(this);
        this.popupWindow = new PopupWindow(this.listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public final void setDataListener(OnPopupDataListener listener) {
        this.dataListener = listener;
    }

    public final void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }
    }

    /** Shows the list under the anchor, asking the screen for its entries the first time. */
    public final void show(View anchor, int width, int height) {
        if (this.popupWindow == null) {
            return;
        }
        if (this.items.isEmpty() && this.dataListener != null) {
            this.dataListener.onLoadPopupData(this.items);
        }
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
        this.popupWindow.showAsDropDown(anchor, 0, 0, this.style == 1 ? Gravity.END : Gravity.START);
        PopupManager.add(anchor.getContext(), this.popupWindow);
    }

    /** Marks the entry at position as the selected one; with notify, the listener hears it too. */
    public final void setItemChecked(int position, boolean notify) {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).selected = i == position;
        }
        if (this.adapter instanceof BaseAdapter) {
            ((BaseAdapter) this.adapter).notifyDataSetChanged();
        }
        if (notify && this.tabChangeListener != null) {
            this.tabChangeListener.onTabChanged(position);
        }
    }

    public final boolean isShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    public final void dismiss() {
        if (isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        setItemChecked(position, true);
    }
}
