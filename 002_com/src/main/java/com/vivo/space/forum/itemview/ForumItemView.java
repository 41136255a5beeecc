/*
 * Base class for forum list rows. Every row gets the list selector background when created, and
 * every bindItem call is forwarded to bindItemWithKeyword with an empty keyword. Subclasses
 * override bindItemWithKeyword, whose default only stores the item as the tag.
 */
package com.vivo.space.forum.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import forum.adapter.ItemBindable;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.R;

public abstract class ForumItemView extends RelativeLayout implements ItemBindable {

    public ForumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.drawable.space_lib_selector_bg);
    }

    public ForumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Deprecated
    public static View inflateItem(
            int resId, LayoutInflater inflater, ViewGroup parent, BaseItem baseItem, int pos) {
        // The row is inflated without attaching to the parent. Its root must implement
        // ItemBindable or the cast throws. It is bound with isFirst true, a flag that bindItem
        // does not pass on.
        View view = inflater.inflate(resId, parent, false);
        ItemBindable itemView = (ItemBindable) view;
        itemView.bindItem(baseItem, pos, true);
        return view;
    }

    @Override
    public final void bindItem(BaseItem item, int pos, boolean isFirst) {
        bindItemWithKeyword(item, pos, "");
    }

    @Override
    public void bindItemWithKeyword(BaseItem item, int pos, String keyword) {
        setTag(item);
    }
}
