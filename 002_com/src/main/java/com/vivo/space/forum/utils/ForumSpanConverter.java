/*
 * Turns a paragraph's child nodes into one styled text entity. Each child becomes a span mark that
 * starts at the parser's getLastIndex before the mark is added and ends that many characters
 * later, so spans are laid out back to back in list order. Empty children produce only an
 * @-mention span, and only when their openId has a name in the map. The result carries the
 * paragraph alignment and the parser's joined content.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.normalentity.ForumSpanMarkEntity;
import com.vivo.space.forum.normalentity.ForumSpanStringMarkParser;

import java.util.HashMap;
import java.util.List;

public final class ForumSpanConverter {

    public static ForumPostStyledTextEntity parseChildren(List<ForumLongTextImageOriginJsonBean.ChildrenBean> children, String align, HashMap<String, String> map) {
        ForumPostStyledTextEntity styledTextEntity = new ForumPostStyledTextEntity();
        ForumSpanStringMarkParser spanStringMarkParser = new ForumSpanStringMarkParser();
        for (ForumLongTextImageOriginJsonBean.ChildrenBean childrenBean : children) {
            ForumSpanMarkEntity spanMarkEntity = new ForumSpanMarkEntity();
            // An empty child is kept only as an at-mention whose openId has a name in the map, and
            // "@name" is written back into the input bean; every other empty child is skipped.
            if (TextUtils.isEmpty(childrenBean.getContent())) {
                if ("at".equals(childrenBean.getType())) {
                    String atUserName = map.get(childrenBean.getOpenId());
                    if (!TextUtils.isEmpty(atUserName)) {
                        childrenBean.setContent("@" + atUserName);
                        spanMarkEntity.setLink(childrenBean.getOpenId());
                        spanMarkEntity.setStyles("at");
                        spanMarkEntity.setStartPos(spanStringMarkParser.getLastIndex());
                        spanMarkEntity.setContent(childrenBean.getContent());
                        spanMarkEntity.setEndPos(spanStringMarkParser.getLastIndex() + childrenBean.getContent().length());
                        spanStringMarkParser.addSpanEntity(spanMarkEntity);
                    }
                }
                continue;
            } else if ("strong".equals(childrenBean.getStyles())) {
                spanMarkEntity.setStyles("strong");
            } else if ("".equals(childrenBean.getStyles())) {
                spanMarkEntity.setStyles("");
            } else if ("u".equals(childrenBean.getStyles())) {
                spanMarkEntity.setStyles("u");
            } else if ("link".equals(childrenBean.getType())) {
                spanMarkEntity.setStyles("link");
                if (childrenBean.getAttrs() != null) {
                    spanMarkEntity.setUnderline("1".equals(childrenBean.getAttrs().getUnderline()));
                }
                // The link target, preferring getLinkHrefNewV2 when it is non-empty, is stored
                // through setColor.
                spanMarkEntity.setColor(TextUtils.isEmpty(childrenBean.getLinkHrefNewV2()) ? childrenBean.getLinkHref() : childrenBean.getLinkHrefNewV2());
            } else if ("smiley".equals(childrenBean.getType())) {
                // A smiley child must carry attrs, since they are read here without a null check.
                spanMarkEntity.setType(childrenBean.getAttrs().getSmileyId());
                spanMarkEntity.setStyles("smiley");
            }
            // Combining marks are removed before measuring, so the end position matches the stored
            // text rather than the raw content.
            String content = ForumExtend.removeCombiningMarks(childrenBean.getContent());
            spanMarkEntity.setStartPos(spanStringMarkParser.getLastIndex());
            spanMarkEntity.setContent(content);
            spanMarkEntity.setEndPos(spanStringMarkParser.getLastIndex() + content.length());
            spanStringMarkParser.addSpanEntity(spanMarkEntity);
        }

        styledTextEntity.setAlign(align);
        styledTextEntity.setSpannable(spanStringMarkParser.getAllSpanStringContent());
        return styledTextEntity;
    }
}
