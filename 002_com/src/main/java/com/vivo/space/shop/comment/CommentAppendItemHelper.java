/*
 * Inserts a tag option into a list of ReviewOption entries, keeps the list sorted by rank and caps
 * its score-4 entries. addTagItem builds a score-4 option and appends it, then sorts with
 * CommentAppendItemComparator. It then scans the list once to count score-4 items and note the
 * index of the last score-3 item.
 */
package com.vivo.space.shop.comment;

import java.util.Collections;
import java.util.List;

import app.model2.ReviewBase;

import com.vivo.space.lib.utils.ResettableLazy;

public final class CommentAppendItemHelper {

    private static ResettableLazy<CommentAppendItemHelper> instanceHolder = new ResettableLazy<CommentAppendItemHelper>() {
        @Override
        protected final CommentAppendItemHelper create() {
            return new CommentAppendItemHelper();
        }
    };

    public static CommentAppendItemHelper getInstance() {
        return instanceHolder.get();
    }

    public static void addTagItem(List list, String imageUrl, String text, int count, int position, String type) {
        ReviewBase.ReviewOption reviewOption = new ReviewBase.ReviewOption();
        // Rank is position plus count, so position 2 with count 5 gives rank 7, and the sort
        // places the new tag among the existing ranks.
        reviewOption.setRank(position + count);
        reviewOption.setText(text);
        reviewOption.setScore(4);
        reviewOption.setImageUrl(imageUrl);
        list.add(reviewOption);
        Collections.sort(list, new CommentAppendItemComparator());

        int remove = 0;
        int count2 = 0;

        for (int i = 0; i < list.size(); i++) {
            if (((ReviewBase.ReviewOption) list.get(i)).getScore() == 4) {
                count2++;
            }
            if (((ReviewBase.ReviewOption) list.get(i)).getScore() == 3) {
                remove = i;
            }
        }

        // The limit is 8 for type "comment_normal" and 9 otherwise, and type must be non-null. The
        // removal below fires only when the count equals the limit exactly, for example on the add
        // that brings the score-4 items to 8.
        int maxCount = type.equals("comment_normal") ? 8 : 9;

        // Once the score-4 items reach the limit, the last score-3 item is dropped.
        if (count2 == maxCount) {
            list.remove(remove);
        }
    }

}
