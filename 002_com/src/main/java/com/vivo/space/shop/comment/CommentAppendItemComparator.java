/*
 * Orders ReviewOption entries by ascending rank, returning 1, -1 or 0 from direct comparisons;
 * both arguments must be ReviewBase.ReviewOption or the casts throw ClassCastException.
 */
package com.vivo.space.shop.comment;

import java.util.Comparator;

import app.model2.ReviewBase;

final class CommentAppendItemComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        ReviewBase.ReviewOption first = (ReviewBase.ReviewOption) obj1;
        ReviewBase.ReviewOption second = (ReviewBase.ReviewOption) obj2;
        return first.getRank() > second.getRank() ? 1 : (first.getRank() < second.getRank() ? -1 : 0);
    }

    public CommentAppendItemComparator() {}
}
