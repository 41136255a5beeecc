/*
 * Builds one styled text from a sequence of marked fragments. addSpanEntity appends each
 * fragment's content to a running string and keeps its total length. getAllSpanStringContent then
 * wraps that string in a SpannableString and applies spans to each fragment according to its
 * style: bold, underline, link, an emoji image, or a colored clickable mention that opens a
 * personal page. Span ranges come from each fragment's own start and end positions, so those must
 * be valid offsets into the combined text before the spans are built.
 */
package com.vivo.space.forum.entity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.vivo.ic.VLog;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.core.widget.BoldStyleSpan;
import com.vivo.space.core.widget.VerticalImageSpan;
import com.vivo.space.forum.widget.ForumRichTextURLSpan;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

import j8.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

import route.RouterHelper;

/**
 * <p>Title:多样式文字富文本，解析输出器 </p>
 */
public class ForumSpanStringMarkParser {

    private static final String TAG = "ForumSpanStringMarkParser";
    //表情等比例缩放
    private static final float ZOOM_VALUE = 0.97f;
    /**
     * Concatenation of every added fragment's content, in the order added; all spans are laid over
     * this text.
     */
    private String mAllContent = "";
    private List<ForumSpanStringMarkEntity> mData = new ArrayList<ForumSpanStringMarkEntity>();
    /**
     * Always equals the length of mAllContent, since both grow by the same content: adding "ab"
     * and then "cde" gives 5.
     */
    private int mLastIndex = 0;   //纯前面文字总长度

    /**
     * Does not set the fragment's positions; the caller supplies start and end, and getLastIndex
     * read before this call is the offset where this fragment's content will begin.
     */
    public final void addSpanEntity(ForumSpanStringMarkEntity entity) {
        mData.add(entity);
        mLastIndex += entity.getContent().length();
        mAllContent += entity.getContent();
        VLog.d(TAG, "method addSpanEntity : mAllContent=" + mAllContent + "  mLastIndex=" + mLastIndex);
    }

    /**
     * Builds a new SpannableString on every call, so repeated calls don't stack spans. Styles are
     * matched case-sensitively, and a fragment whose style matches none of the five keys gets no
     * span and shows as plain text. Each range must satisfy 0 <= start <= end <= text length, or
     * setSpan throws.
     */
    public final SpannableString getAllSpanStringContent() {
        VLog.d(TAG, "method getAllSpanStringContent in Thread:" + Thread.currentThread().getName());
        SpannableString spanString = new SpannableString(mAllContent);
        for (final ForumSpanStringMarkEntity forumSpanStringMarkEntity : mData) {
            if ("strong".equals(forumSpanStringMarkEntity.getStyles())) {

                //加粗
                spanString.setSpan(new BoldStyleSpan(), forumSpanStringMarkEntity.getStartPos(),
                        forumSpanStringMarkEntity.getEndPos(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if ("u".equals(forumSpanStringMarkEntity.getStyles())) {

                //下划线
                spanString.setSpan(new UnderlineSpan(), forumSpanStringMarkEntity.getStartPos(),
                        forumSpanStringMarkEntity.getEndPos(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if ("link".equals(forumSpanStringMarkEntity.getStyles())) {

                //超链接
                spanString.setSpan(new ForumRichTextURLSpan(forumSpanStringMarkEntity.getTargetUrl()),
                        forumSpanStringMarkEntity.getStartPos(), forumSpanStringMarkEntity.getEndPos(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if ("smiley".equals(forumSpanStringMarkEntity.getStyles())) {

                //表情
                Drawable drawable = EmojiUtils.getDrawable(BaseApplication.getInstance(), forumSpanStringMarkEntity.getSmileyId());
                VLog.v(TAG, "drawable==" + drawable);
                // When no drawable is found for the id, no span is set and the fragment's own
                // characters stay visible.
                if (drawable != null) {
                    Rect rect = drawable.getBounds();
                    // Scales only the bottom and right edges, truncating to int: bounds of
                    // 0,0,48,48 become 0,0,46,46, since 48 * 0.97 = 46.56.
                    rect.bottom = (int) (rect.bottom * ZOOM_VALUE);
                    rect.right = (int) (rect.right * ZOOM_VALUE);
                    drawable.setBounds(rect);
                    VerticalImageSpan span = new VerticalImageSpan(drawable, -100);
                    spanString.setSpan(span, forumSpanStringMarkEntity.getStartPos(),
                            forumSpanStringMarkEntity.getEndPos(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if ("at".equals(forumSpanStringMarkEntity.getStyles())) {
                //@对应的点击跳转
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A click passes the fragment's openId to the personal page route and
                        // launches it from the application context.
                        RouterHelper.getInstance().build("/forum/newpersonal").withString("otherOpenId", forumSpanStringMarkEntity.getOpenId())
                                .navigation(BaseApplication.getInstance());
                    }
                }, forumSpanStringMarkEntity.getStartPos(), forumSpanStringMarkEntity.getEndPos(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // This second span over the same range only restyles the mention: it turns the
                // underline off and paints the text in the color resource.
                spanString.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(ResourceUtils.getColor(R.color.color_415fff));
                    }
                }, forumSpanStringMarkEntity.getStartPos(), forumSpanStringMarkEntity.getEndPos(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spanString;
    }

    public final int getLastIndex() {
        return mLastIndex;
    }

}
