/*
 * Shows one blog entry as a list row: bindItem fills the avatar, author name, time, subject and
 * face-text body from a Blog, and a tap on the avatar or the name opens that author's user page.
 * The userId saved during bindItem is the state the click handler reads, so a tap always targets
 * the author of the most recently bound entry.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.widget.itemview.ItemView;

public class BlogItemView extends ItemView implements View.OnClickListener {
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView titleView;
	private FaceTextView contentView;
	
	private String userId;
	
	private Context context;

	public BlogItemView(Context context) {
		this(context, null);
	}

	public BlogItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}


	public BlogItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (ImageView) findViewById(R.id.blog_avatar);
		nameView = (TextView) findViewById(R.id.blog_username);
		timeView = (TextView) findViewById(R.id.blog_time);
		titleView = (TextView) findViewById(R.id.blog_title);
		contentView = (FaceTextView) findViewById(R.id.blog_content);
		
		// Listeners are attached once here rather than on each bind, because onClick reads userId
		// at click time, so rebinding the row is enough to retarget them.
		avatarView.setOnClickListener(this);
		nameView.setOnClickListener(this);
	}

	@Override
	public final void bindItem(Item item, int position, boolean bottom) {
		// An item that is not a Blog returns before super.bindItem, so the row keeps the previous
		// entry's texts and userId.
		if (item == null || !(item instanceof Blog)) {
			return;
		}
		super.bindItem(item, position, bottom);
		Blog blog = (Blog) item;
		userId = blog.getUserId();
		
		// The avatar URL is built from the user id with the "small" size argument, not taken from
		// the item.
		ImageLoader.getInstance().displayImage(
				ImageUrlUtils.getAvatarUrl(blog.getUserId(), "small"),
				avatarView,
				ImageOptions.BLOG_AVATAR);
		nameView.setText(blog.getUserName());
		timeView.setText(blog.getDateline());
		titleView.setText(blog.getSubject());
		contentView.setFaceText(blog.getMessage());		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blog_avatar:
		case R.id.blog_username:
			// TextUtils.isEmpty covers both null and "", so a blog without an author id ignores
			// the tap.
			if (!TextUtils.isEmpty(userId)) {
				JumpHelper.openUserPage(context, userId);
			}
			break;
		}
	}

}
