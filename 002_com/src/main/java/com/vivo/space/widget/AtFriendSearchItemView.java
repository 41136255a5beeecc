/*
 * Row view for one friend in the friend search list, showing the name, a small avatar and a check
 * icon. bindItem fills the row and keeps the adapter callback as the selection listener. A click
 * on the row asks that listener first, and the item's selected flag flips only if the listener
 * accepts.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class AtFriendSearchItemView extends ItemView implements
		OnClickListener {
	private TextView nameView;
	private ImageView avatar;
	private ImageView checkIcon;
	/**
	 * Set from the bind callback; it can veto a selection change by returning false.
	 */
	private ItemClickListener3 selectListener;

	public AtFriendSearchItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public AtFriendSearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public AtFriendSearchItemView(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.nameView = (TextView) findViewById(R.id.name);
		this.avatar = (ImageView) findViewById(R.id.avatar);
		this.checkIcon = (ImageView) findViewById(R.id.checkbox);
		setOnClickListener(this);
	}

	@Override
	public final void bindItem(Item item, int position, boolean selected,
			ItemCallback callback) {
		// Items of any other type are ignored without calling super, so the row keeps whatever it
		// showed before.
		if (item == null || !(item instanceof FriendItem)) {
			return;
		}

		super.bindItem(item, position, selected, callback);
		// The callback must be an ItemClickListener3, otherwise this cast throws.
		this.selectListener = (ItemClickListener3) callback;
		FriendItem data = (FriendItem) item;
		this.nameView.setText(data.getName());
		this.checkIcon.setSelected(data.isSelected());
		ImageLoader.getInstance().displayImage(
				ImageUrlUtils.getAvatarUrl(data.getUid(), "small"),
				this.avatar, ImageOptions.AVATAR_OPTIONS);
	}

	@Override
	public void onClick(View v) {
		// Acts only when the row's tag holds a FriendItem.
		Object obj = v.getTag();
		if (obj != null && obj instanceof FriendItem) {
			FriendItem item = (FriendItem) obj;
			if (this.selectListener != null) {
				// The listener runs before the flag flips, so it sees the old selected state; a
				// false result leaves both the item and the icon unchanged.
				boolean change = selectListener.toggleSelection(item);
				if (!change) {
					return;
				}
			}
			item.setIsSelected(!item.isSelected());
			this.checkIcon.setSelected(item.isSelected());
		}

	}
}
