/*
 * Maps review drafts to a layout type by counting max scores above 3: 0 for an empty list, 1 when
 * all are above, 3 when none are, 2 for a mix.
 */
package com.vivo.space.shop.comment;

import app.model2.ReviewDraft;

import java.util.ArrayList;

/**
 * 父级界面属性判定类
 */
public final class CommentLayoutTypeResolver {

    private final ArrayList<ReviewDraft> items;

    public CommentLayoutTypeResolver(ArrayList<ReviewDraft> items) {
        this.items = items;
    }

    /**
     * 返回界面类型
     */
    public int resolveType() {
        if (items.size() == 0) {
            return 0;
        }
        // One draft gives the same answer as the loop would: score 4 returns 1, score 3 returns 3.
        if (items.size() == 1) {
            if (items.get(0).getMaxScore() > 3) {
                return 1;
            } else {
                return 3;
            }
        }
        int goodCount = 0;
        int badCount = 0;
        for (ReviewDraft item : items) {
            if (item.getMaxScore() > 3) {
                goodCount += 1;
            } else {
                badCount += 1;
            }
        }
        if (goodCount == items.size()) {
            return 1;
        }
        if (badCount == items.size()) {
            return 3;
        }
        // Reached only for a mix, e.g. scores 5 and 2 give goodCount 1 and badCount 1.
        return 2;
    }
}
