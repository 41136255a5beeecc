/*
 * Holds the data for one row of a drop-down list with left icon, right dot and text, plus the
 * row's views once they are attached. Each new item gets an id hashed from the current time and a
 * random UUID, starts enabled and unselected, and has position -1 until package code sets it. The
 * package fills in the position and the row's views through package-private setters. Equality and
 * hashing use only the tag, title, left icon and id, so changing state flags or views keeps an
 * item equal to itself.
 */
package com.torviria.widget.popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;
import java.util.UUID;

/**
 * 功能：下拉左右图标文字列表的数据单元
 */
public final class DropDownListItem {
    private String title;               //下拉菜单文字
    private int itemId;				   	//列表项数据的唯一标识
    private int itemPos;				//列表项在列表中的位置（下标）

    private Drawable leftIcon;			//左图标
    private boolean showDot;			//标记右图标是否显示小红点，只显示小红点

    private boolean showDivider;		//是否需要下边分隔线

    /**
     * itemEnable:是否可用; itemSelected:是否选中
     */
    private boolean itemEnable;
    private boolean itemSelected;
    private Integer itemTag;			//列表项数据的标签

    //以下为菜单的子View
    private ImageView menuLefticon;                 //下拉菜单左侧图标
    private ImageView menuRighticon;                //下拉菜单右侧图标
    private View menuLeftView;                      //下拉菜单左侧布局
    private View menuRightView;                     //下拉菜单右侧布局

    public DropDownListItem(String title) {
        // The concatenated string is reduced to a 32-bit hashCode, so ids are very likely distinct
        // but not guaranteed to be; setItemId can replace the value.
        itemId = (System.currentTimeMillis() + "-" + UUID.randomUUID()).hashCode();
        itemEnable = true;
        itemSelected = false;
        // -1 marks an item whose position has not been assigned yet by the package code that lays
        // out the list.
        itemPos = -1;
        this.title = title;
    }
    public DropDownListItem() {
        // Same defaults as the titled constructor, but the title stays null until setTitle is
        // called.
        itemId = (System.currentTimeMillis() + "-" + UUID.randomUUID()).hashCode();
        itemEnable = true;
        itemSelected = false;
        itemPos = -1;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
    public final String getTitle() {
        return this.title;
    }

    public final int getItemId() {
        return itemId;
    }

    public final void setItemId(int id) {
        itemId = id;
    }

    /**
     * Package-private so only code in this package, which knows the list order, records the index.
     */
    final void setItemPos(int pos) {
        itemPos = pos;
    }

    public final void setLeftIcon(Drawable d) {
        leftIcon = d;
    }
    public final Drawable getLeftIcon() {
        return leftIcon;
    }

    /**
     * 是否显示右边小红点
     */
    public final void setShowDot(Boolean showDot) {
        // The Boolean argument is auto-unboxed here, so passing null throws NullPointerException.
        this.showDot = showDot;
    }
    public final boolean getShowDot() {
        return this.showDot;
    }

    /**
     * 列表项之间是否需要下边分隔线
     */
    public final void setShowDivider(Boolean showDivider) {
        // Auto-unboxes the Boolean argument, so a null value throws NullPointerException.
        this.showDivider = showDivider;
    }
    public final boolean getShowDivider() {
        return this.showDivider;
    }

    public final boolean isItemEnable() {
        return itemEnable;
    }

    public final void setItemEnable(boolean enable) {
        itemEnable = enable;
    }

    public final boolean isItemSelected() {
        return itemSelected;
    }

    public final void setItemSelected(boolean selected) {
        itemSelected = selected;
    }

    public final void setItemTag(Integer tag) {
        itemTag = tag;
    }

    /**
     * 获取item中左图标的view
     */
    public final ImageView getMenuLefticon() { return menuLefticon;}

    /**
     * 获取item中右图标的view
     */
    public final ImageView getMenuRighticon() { return menuRighticon;}

    /**
     * Called by package code after it builds or binds the row, so the getters for the icon views
     * return null before then.
     */
    final void setMenuViews(ImageView leftIcon, ImageView rightIcon, View leftView, View rightView) {
        menuLefticon = leftIcon;
        menuRighticon = rightIcon;
        menuLeftView = leftView;
        menuRightView = rightView;
    }

    @Override
    public final String toString() {
        // Reports only whether the tag, left icon and left icon view are null, not their contents,
        // so drawables and views are never printed.
        StringBuffer sb = new StringBuffer();
        sb.append("VDropDownListItem{");
        sb.append("itemTag.isNull = " + (itemTag == null) + ";");
        sb.append("title = " + title + ";");
        sb.append("itemId = " + itemId + ";");
        sb.append("itemPos = " + itemPos + ";");
        sb.append("leftIcon.isNull = " + (leftIcon == null) + ";");
        sb.append("showDot = " + showDot + ";");
        sb.append("showDivider = " + showDivider + ";");
        sb.append("itemEnable = " + itemEnable + ";");
        sb.append("itemSelected = " + itemSelected + ";");
        sb.append("menuLefticon.isNull = " + (menuLefticon == null) + ";");
        sb.append("'}'");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DropDownListItem)) return false;
        DropDownListItem listItem = (DropDownListItem)obj;
        // Drawable does not override equals, so two items match on the icon only when they share
        // the same Drawable instance.
        return Objects.equals(this.itemTag, listItem.itemTag)
                && Objects.equals(this.title, listItem.title)
                && Objects.equals(this.leftIcon, listItem.leftIcon)
                && this.itemId == listItem.itemId;
    }

    @Override
    public final int hashCode() {
        // The extra null element changes the resulting number but not consistency, since every
        // field that equals compares is hashed and nothing else varies.
        return Objects.hash(itemTag, title, leftIcon, null, itemId);
    }
}
