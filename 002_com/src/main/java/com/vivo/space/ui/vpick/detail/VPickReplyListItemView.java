/*
 * Row view for one reply in the list. onFinishInflate looks up the child views, so the view must
 * be inflated from its layout before bindItem is called. bindItem then fills in the content, time,
 * avatar, name and top spacing from the VPickDetailReplyData. A reply addressed to another reply
 * gets a grey "@name : " prefix, and the first reply after the comment gets a different top
 * margin.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.ui.vpick.dataparser.VPickDetailReplyData;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;
import imageloader.ImageLoader;
import app.face.text.FaceManager;

public class VPickReplyListItemView extends ItemView {
    private Context context;
    private Resources resources;
    private FaceTextView contentText;
    private TextView timeText;
    private View spacingView;
    private ImageView avatarView;
    private TextView nameText;

    public VPickReplyListItemView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style to the three-argument constructor.
        this(context, attrs, -1);
    }

    public VPickReplyListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public void bindItem(BaseItem item, int itemTotalCount, boolean isOddNumber) {
        super.bindItem(item, itemTotalCount, isOddNumber);
        if (item == null) {
            return;
        }

        // The item is cast to reply data without a type check, so only reply items may be bound
        // here.
        VPickDetailReplyData replyData = (VPickDetailReplyData) item;
        timeText.setText(replyData.getReplyCreateTime());
        String text = FaceManager.getInstance().replaceFaceFormat(replyData.getReplyText(),false);
        // Example: replying to user A with "ok" shows the reply header string, then "@A : " in
        // grey through an HTML font tag, then "ok"; other reply types show only the converted
        // text.
        if (replyData.getReplyType() == 2) {
            String userName = "<font color=\"#828E98\">" + "@" + replyData.getRefReplyUserName() + " : " + "</font>";
            String replyTitle = BaseApplication.getAppContext().getResources().getString(R.string.input_share_header_vpick_reply);
            String fullText = replyTitle + userName + text;
            contentText.setFaceText(fullText);
        } else {
            contentText.setFaceText(text);
        }

        // An empty avatar URL shows the default user icon instead of loading an image.
        if (!TextUtils.isEmpty(replyData.getReplyAvatar())) {
            ImageLoader.getInstance().loadImage(context, replyData.getReplyAvatar(), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
        } else {
            avatarView.setImageResource(R.drawable.space_cmtsdk_no_login_user_icon);
        }

        nameText.setText(replyData.getReplyUserName());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)spacingView.getLayoutParams();
        // The first-position flag, which the activity sets on a newly posted reply, selects one
        // top-margin dimension; all other rows use the normal spacing.
        if (replyData.isIsFirstPosition()) {
            lp.topMargin = resources.getDimensionPixelOffset(R.dimen.vpick_detail_view_spacing_anoem_height);
        } else {
            lp.topMargin = resources.getDimensionPixelOffset(R.dimen.vpick_detail_view_spacing_height);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentText = (FaceTextView)findViewById(R.id.text_vpick_reply_content);
        timeText = (TextView)findViewById(R.id.text_vpick_reply_time);
        spacingView = findViewById(R.id.comment_spacing_view);
        avatarView = (ImageView) findViewById(R.id.reply_user_avatar);
        nameText = (TextView) findViewById(R.id.reply_user_name);
        // The row background is white, set after the child views are found.
        setBackgroundColor(resources.getColor(R.color.white));
    }

    @Override
    public int getBackgroundResId() {
        return R.color.comment_splite_line_color;
    }
}
