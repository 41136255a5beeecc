/*
 * Renders one comment row from a VPickDetailCommentsData and handles liking it. bindItem copies
 * the author, time, face-formatted text, essence tag, reply count, dividers and like state into
 * the child views found in onFinishInflate, and keeps the item in commentData. showLike flips that
 * stored like state locally, plays a Lottie animation, updates the count, posts the change,
 * reports it for statistics, and sends a request through VPickDetailReplyManager with this view as
 * the callback. The isIsVPickDetail flag switches the row between two forms: when it is set, the
 * reply count and comment divider are hidden and no CommentLikeEvent is posted.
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

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ToastHelper;
import com.vivo.space.ui.vpick.dataparser.VPickCommentResultBean;
import com.vivo.space.ui.vpick.dataparser.VPickDetailCommentsData;
import com.vivo.space.ui.vpick.dataparser.VPickDetailReplyData;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;

import event.CommentLikeEvent;
import imageloader.ImageLoader;
import app.stats.VivoDataReportUtils;
import app.face.text.FaceManager;

public class VPickDetailCommentsView extends ItemView implements VPickDetailReplyManager.ReplyCallback {
    VPickDetailCommentsView self;
    Context context;
    /**
     * Set on each non-null bind, and showLike returns without effect while it is still null.
     */
    VPickDetailCommentsData commentData;
    LottieAnimationView likeAnimView;
    private TextView likeCountView;
    private TextView replyCountView;
    private TextView userNameView;
    private TextView createTimeView;
    private View essenceTagView;
    private FaceTextView contentView;
    private ImageView avatarView;
    private View clickArea;
    private View replyDivider;
    private View commentDivider;
    /**
     * Cached in the constructor from the context and used for strings, colors and dimensions.
     */
    private Resources resources;

    public VPickDetailCommentsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VPickDetailCommentsView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
        this.context = context;
        self = this;
        resources = context.getResources();
    }

    private void updateLikeCount() {
        // Caps the shown count: 12000 displays as "9999+", while 9999 displays as "9999".
        if (commentData.getLikeNum() > 9999) {
            likeCountView.setText(String.valueOf(9999) + "+");
        } else {
            likeCountView.setText(String.valueOf(commentData.getLikeNum()));
        }
    }

    @Override
    public final void onLikeResult(VPickCommentResultBean vPickCommentResultBean) {
    }

    @Override
    public final void onReplyResult(VPickCommentResultBean vPickCommentResultBean) {
    }

    @Override
    public final void showToast(String string) {
        // A null or empty message falls back to a string resource; otherwise the given text is
        // shown.
        if (TextUtils.isEmpty(string)) {
            ToastHelper.fromResource(context, 2131692211, 0).show();
        } else {
            ToastHelper.fromText(context, 0, string).show();
        }
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean isClick) {
        super.bindItem(baseItem, position, isClick);
        if (baseItem == null) {
            return;
        }
        commentData = (VPickDetailCommentsData) baseItem;
        // Clears any listener that a previous bind left on the click area.
        clickArea.setOnClickListener(null);
        // Without an avatar URL, a bundled default image is shown and nothing is loaded.
        if (!TextUtils.isEmpty(commentData.getAvatar())) {
            ImageLoader.getInstance().loadImage(context, commentData.getAvatar(), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
        } else {
            avatarView.setImageResource(2131232858);
        }
        userNameView.setText(commentData.getUserName());
        createTimeView.setText(commentData.getCreateTime());
        // FaceManager converts the face codes in the comment text before the face-aware view
        // renders them.
        String string = FaceManager.getInstance().replaceFaceFormat(commentData.getText(), false);
        contentView.setFaceText(string);
        if (commentData.isIsEssence()) {
            essenceTagView.setVisibility(0);
        } else {
            essenceTagView.setVisibility(8);
        }
        int totalReplyNum = commentData.getTotalReplyNum();
        // The reply count text is the number followed by a string resource suffix, and it is shown
        // only outside detail mode.
        if (commentData.isIsVPickDetail()) {
            replyCountView.setVisibility(8);
        } else {
            replyCountView.setVisibility(0);
            replyCountView.setText(String.valueOf(totalReplyNum) + resources.getString(2131690174));
        }
        // With replies, the comment divider shows outside detail mode and the reply divider gets a
        // dimension-based bottom margin; with no replies, the divider is gone and the margin is 0.
        if (totalReplyNum > 0) {
            if (!commentData.isIsVPickDetail()) {
                commentDivider.setVisibility(0);
            } else {
                commentDivider.setVisibility(8);
            }
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) replyDivider.getLayoutParams();
            layoutParams.bottomMargin =
                resources.getDimensionPixelOffset(2131166016);
        } else {
            commentDivider.setVisibility(8);
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) replyDivider.getLayoutParams();
            layoutParams.bottomMargin = 0;
        }
        updateLikeCount();
        // The icon and count color follow isMylike, and showLike applies the same pairs when it
        // toggles.
        if (commentData.isMylike()) {
            likeAnimView.setImageResource(2131232333);
            likeCountView.setTextColor(resources.getColor(2131099901));
        } else {
            likeAnimView.setImageResource(2131232334);
            likeCountView.setTextColor(resources.getColor(2131099879));
        }
        // New listeners are attached on every bind, and each one holds a reference to this view.
        likeAnimView.setOnClickListener(new LikeClickListener(this));
        likeAnimView.f(new UnreadCounter(this));
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (ImageView) findViewById(2131300271);
        userNameView = (TextView) findViewById(2131300272);
        createTimeView = (TextView) findViewById(2131300265);
        contentView = (FaceTextView) findViewById(2131300264);
        likeAnimView = (LottieAnimationView) findViewById(2131300267);
        likeCountView = (TextView) findViewById(2131300268);
        replyCountView = (TextView) findViewById(2131300269);
        essenceTagView = findViewById(2131300266);
        clickArea = findViewById(2131299692);
        commentDivider = findViewById(2131296666);
        replyDivider = findViewById(2131300263);
        // Paints the same color resource id that getBackgroundResId returns.
        super.setBackgroundColor(context.getResources().getColor(2131101585));
    }

    @Override
    public final int getBackgroundResId() {
        return 2131101585;
    }

    /**
     * Toggles the like optimistically: the data, count and color change before the request is
     * sent.
     */
    @ReflectionMethod
    public void showLike() {
        int i;
        int i2;
        if (commentData == null) {
            return;
        }
        // An existing like means cancel: the count drops by one, the result is reported as 0 and
        // action code 2 is sent. Otherwise the count rises by one, the result is 1 and action code
        // 1 is sent.
        if (commentData.isMylike()) {
            likeAnimView.setAnimation("like_cancel_anim.json");
            likeAnimView.k();
            commentData.setMylike(false);
            VPickDetailCommentsData vPickDetailCommentsData = commentData;
            vPickDetailCommentsData.setLikeNum(vPickDetailCommentsData.getLikeNum() - 1);
            updateLikeCount();
            likeCountView.setTextColor(resources.getColor(2131099879));
            i2 = 0;
            i = 2;
        } else {
            likeAnimView.setAnimation("like_click_anim.json");
            likeAnimView.k();
            commentData.setMylike(true);
            VPickDetailCommentsData vPickDetailCommentsData2 = commentData;
            vPickDetailCommentsData2.setLikeNum(vPickDetailCommentsData2.getLikeNum() + 1);
            updateLikeCount();
            likeCountView.setTextColor(resources.getColor(2131099901));
            i2 = 1;
            i = 1;
        }
        // Outside detail mode, the new state is posted as a CommentLikeEvent carrying the comment
        // id, the liked flag and the updated count.
        if (!commentData.isIsVPickDetail()) {
            CommentLikeEvent commentLikeEvent = new CommentLikeEvent();
            commentLikeEvent.setLiked(commentData.isMylike());
            commentLikeEvent.setCommentId(commentData.getCommentId());
            commentLikeEvent.setLikeNum(commentData.getLikeNum());
            rl.c.c().h(commentLikeEvent);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("result", String.valueOf(i2));
        hashMap.put("tid", commentData.getTopicId());
        hashMap.put("commentId", commentData.getCommentId());
        // Floor is the 1-based position, so index 0 is reported as "1".
        hashMap.put("floor", String.valueOf(commentData.getIndex() + 1));
        VivoDataReportUtils.reportEvent("019|008|01|077", 1, hashMap, null, true);
        VPickDetailReplyData vPickDetailReplyData =
            new VPickDetailReplyData(commentData.getCommentId(), commentData.getTopicId(), i, 2);
        // The request reports back to this view through the ReplyCallback methods.
        VPickDetailReplyManager.getInstance().sendRequest(vPickDetailReplyData, this);
    }

}
