/*
 * Renders one friend entry. bindItem accepts only FriendItem data, shows its name and a small
 * avatar loaded by uid, and wires the action text to an AddUserClickListener built from this view
 * and that friend. The widgets are looked up once in onFinishInflate, so bindItem must run only on
 * an inflated view.
 */
package com.vivo.space.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ImageUrlUtils;

public class AddUserItemView extends ItemView
{
    private ImageView avatarView;
    private TextView nameView;
    private TextView actionView;
    /**
     * Set on each bind from the callback; a callback that is not an ItemClickListener makes
     * bindItem throw ClassCastException.
     */
    ItemClickListener listener;

    public AddUserItemView(Context context) {
        this(context, null);
    }

    public AddUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AddUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.avatarView = ((ImageView)findViewById(2131232181));
        this.nameView = ((TextView)findViewById(2131232191));
        this.actionView = ((TextView)findViewById(2131232180));
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, ItemCallback callback) {
        // Null or non-friend items return before any widget or listener changes, so the view keeps
        // its previous content.
        if ((item == null) || (!(item instanceof FriendItem)))
            return;

        super.bindItem(item, position, flag, callback);
        this.listener = ((ItemClickListener)callback);
        FriendItem friendItem = (FriendItem)item;
        this.nameView.setText(friendItem.getName());
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getAvatarUrl(friendItem.getUid(), "small"), this.avatarView, ImageOptions.FRIEND_AVATAR);

        this.actionView.setText(2131558457);
        // A new listener is made on each bind and captures the current friend, so a recycled row
        // never acts on the friend it showed before.
        this.actionView.setOnClickListener(new AddUserClickListener(this, friendItem));
        super.bindItem(item, position, flag);
    }
}
