/*
 * Builds one styled SpannableString from a sequence of mark entities. addSpanEntity appends each
 * entity's text to a growing string and keeps a running length. getAllSpanStringContent then lays
 * each entity's style over that string, using the start and end positions the entity already
 * carries. Positions are not computed here, so they must index into the joined text; getLastIndex
 * equals the text length, which is where the next appended piece begins. An entity whose style
 * matches none of the checked names adds no span and stays plain text.
 */
package com.vivo.space.forum.normalentity;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.vivo.ic.VLog;
import com.vivo.space.forum.widget.BoldStyleSpan;
import com.vivo.space.forum.widget.ForumRichTextURLSpan;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.face.text.FaceManager;
import app.dimen.ResourceUtils;
import textstyle.ScalableImageSpan;

import java.util.ArrayList;

public final class ForumSpanStringMarkParser {
    private ArrayList<ForumSpanMarkEntity> spanEntities = new ArrayList<>();

    /** 正文总长度：比如回帖总长度 */
    private int lastIndex = 0;

    private String allContent = "";

    public final void addSpanEntity(final ForumSpanMarkEntity singleSpanEntity) {
        spanEntities.add(singleSpanEntity);
        // Counts the raw length. The replace below swaps one char for one char, so lastIndex
        // always equals allContent.length(); for example, adding "ab" and then "#c" gives
        // lastIndex 4 and allContent "ab＃c".
        lastIndex += singleSpanEntity.getContent().length();
        allContent += singleSpanEntity.getContent();
        // Runs over the whole joined string on every add, so a # in any earlier piece is converted
        // too. A null content would already have thrown at the length call above.
        allContent = allContent.replace("#", "＃");
        VLog.d("ForumSpanStringMarkParser",
                "method addSpanEntity : mAllContent=" + allContent + "  mLastIndex=" + lastIndex);
    }

    public final SpannableString getAllSpanStringContent() {
        VLog.d("ForumSpanStringMarkParser", "method getAllSpanStringContent in Thread:" + (Thread.currentThread().getName()));
        SpannableString ss = new SpannableString(allContent);
        for (ForumSpanMarkEntity singleSpanEntity : spanEntities) {
            // Comparing on the constant side means an entity with null styles matches no branch
            // and gets no span.
            if ("strong".equals(singleSpanEntity.getStyles())) {
                ss.setSpan(new BoldStyleSpan(Typeface.BOLD), singleSpanEntity.getStartPos(),
                        singleSpanEntity.getEndPos(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("u".equals(singleSpanEntity.getStyles())) {
                ss.setSpan(new UnderlineSpan(), singleSpanEntity.getStartPos(), singleSpanEntity.getEndPos(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("link".equals(singleSpanEntity.getStyles())) {
                ss.setSpan(new ForumRichTextURLSpan(singleSpanEntity.getColor(), singleSpanEntity.isUnderline()),
                        singleSpanEntity.getStartPos(), singleSpanEntity.getEndPos(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("smiley".equals(singleSpanEntity.getStyles())) {
                Drawable drawable = FaceManager.getFaceDrawable(BaseApplication.getInstance(),
                        singleSpanEntity.getType());
                VLog.v("ForumSpanStringMarkParser", "drawable==" + drawable);
                // Without a face drawable no span is set, and the entity's raw text stays visible.
                if (drawable != null) {
                    Rect rect = drawable.getBounds();
                    // Shrinks the far edges to 97 percent with int truncation, so bounds of
                    // 0,0,40,40 become 0,0,38,38.
                    rect.bottom = (int) (rect.bottom * 0.97f);
                    rect.right = (int) (rect.right * 0.97f);
                    drawable.setBounds(rect);
                    ss.setSpan(new ScalableImageSpan(-100, drawable),
                            singleSpanEntity.getStartPos(),
                            singleSpanEntity.getEndPos(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if ("at".equals(singleSpanEntity.getStyles())) {
                ss.setSpan(new AtUserSpan(singleSpanEntity),
                        singleSpanEntity.getStartPos(),
                        singleSpanEntity.getEndPos(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The second span on the same range plays no part in clicks; its draw hook turns
                // the underline off and sets the mention colour, choosing between two colours by
                // night mode.
                ss.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        super.updateDrawState(tp);
                        tp.setUnderlineText(false);
                        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                            tp.setColor(ResourceUtils.getColor2(R.color.color_546fff));
                        } else {
                            tp.setColor(ResourceUtils.getColor2(R.color.color_415fff));
                        }
                    }
                }, singleSpanEntity.getStartPos(), singleSpanEntity.getEndPos(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return ss;
    }

    /**
     * Matches the length of the content built so far.
     */
    public final int getLastIndex() {
        return lastIndex;
    }
}
