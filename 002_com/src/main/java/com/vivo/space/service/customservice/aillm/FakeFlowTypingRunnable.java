/*
 * Reveals a chat answer a little at a time, reading and writing the progress shared in
 * FakeFlowUtil: the full content, the current and last index, the current text, the current item
 * and the activity. Each run first checks every tag match list for a tag that starts at the
 * current index and passes any such match to ForumListHelper.handleMatchEnd. It then publishes the
 * prefix of the full content up to the index to the current item, and asks the activity to refresh
 * on the UI thread. Once the index passes the last index, the item is marked over, refreshed a
 * final time and the loop in FakeFlowUtil is cancelled.
 */
package com.vivo.space.service.customservice.aillm;

import com.vivo.space.forum.activity.fragment.ForumListHelper;
import com.vivo.space.service.customservice.CustomServiceActivity;

import kotlin.text.MatchResult;

public final class FakeFlowTypingRunnable implements Runnable {
    @Override
    public final void run() {
        // The bound is inclusive: the last index itself is still shown, so fullContent must be at
        // least lastIndex characters long for the substring below to succeed.
        if (FakeFlowUtil.getCurrentIndex() <= FakeFlowUtil.getLastIndex()) {
            // Records whether any tag list had a match starting exactly at this index. It decides
            // below whether the index moves on by one.
            boolean isMatch = false;
            // The tag lists are scanned one after another in a fixed order, and scanning does not
            // stop after a hit. Two tags that start at the same index are therefore both passed to
            // handleMatchEnd in this order, span first and source last.
            for (MatchResult it : FakeFlowUtil.getSpanTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it2 : FakeFlowUtil.getITags()) {
                if (FakeFlowUtil.getCurrentIndex() == it2.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it2, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it3 : FakeFlowUtil.getEmTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it3.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it3, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it4 : FakeFlowUtil.getStrongTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it4.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it4, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it5 : FakeFlowUtil.getUTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it5.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it5, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it6 : FakeFlowUtil.getPTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it6.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it6, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it7 : FakeFlowUtil.getUlTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it7.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it7, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it8 : FakeFlowUtil.getOlTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it8.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it8, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it9 : FakeFlowUtil.getLiTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it9.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it9, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it10 : FakeFlowUtil.getDivTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it10.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it10, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it11 : FakeFlowUtil.getHrTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it11.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it11, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it12 : FakeFlowUtil.getSmallTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it12.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it12, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it13 : FakeFlowUtil.getSupTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it13.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it13, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it14 : FakeFlowUtil.getSubTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it14.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it14, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it15 : FakeFlowUtil.getDelTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it15.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it15, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it16 : FakeFlowUtil.getSTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it16.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it16, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it17 : FakeFlowUtil.getBTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it17.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it17, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it18 : FakeFlowUtil.getBrTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it18.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it18, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it19 : FakeFlowUtil.getImgTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it19.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it19, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it20 : FakeFlowUtil.getATags()) {
                if (FakeFlowUtil.getCurrentIndex() == it20.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it20, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it21 : FakeFlowUtil.getSolveTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it21.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it21, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it22 : FakeFlowUtil.getFontTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it22.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it22, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it23 : FakeFlowUtil.getIframeTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it23.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it23, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it24 : FakeFlowUtil.getVideoTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it24.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it24, 1);
                    isMatch = true;
                }
            }
            for (MatchResult it25 : FakeFlowUtil.getSourceTags()) {
                if (FakeFlowUtil.getCurrentIndex() == it25.getRange().getFirst()) {
                    ForumListHelper.handleMatchEnd(it25, 1);
                    isMatch = true;
                }
            }
            // The visible text is always a prefix of the full content. For example, with
            // fullContent "Hello" and currentIndex 2 the text becomes "He"; at index 0 it is
            // empty.
            FakeFlowUtil.setCurrentText(FakeFlowUtil.getFullContent().substring(0, FakeFlowUtil.getCurrentIndex()));
            FakeFlowItem item = FakeFlowUtil.getCurrentItem();
            // Without a current item the text is still recorded in FakeFlowUtil, but nothing is
            // shown.
            if (item != null) {
                item.setFakeFlowContent(FakeFlowUtil.getCurrentText());
                AiLlmMarker marker = FakeFlowUtil.getActivity();
                if (marker != null) {
                    // The marker is cast without a type check, so the activity stored in
                    // FakeFlowUtil must be a CustomServiceActivity whenever it is non-null.
                    CustomServiceActivity activity = (CustomServiceActivity) marker;
                    // The refresh goes through runOnUiThread, so the view update runs on the UI
                    // thread whichever thread calls run. The false argument marks this as an
                    // intermediate update.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            CustomServiceActivity.refreshContent(activity, item, false);
                        }
                    });
                }
            }

            // When a tag started here, this method leaves the index unchanged; only a plain
            // character step adds one.
            if (isMatch) {
                return;
            }
            // Each plain step reveals exactly one more character on the next run. For example,
            // index 4 becomes 5, so the next run shows five characters.
            FakeFlowUtil.setCurrentIndex(FakeFlowUtil.getCurrentIndex() + 1);
            return;
        }
        // Reached once currentIndex is greater than lastIndex: the last published text is kept as
        // the final content.
        FakeFlowItem item2 = FakeFlowUtil.getCurrentItem();
        if (item2 != null) {
            item2.setFakeFlowContent(FakeFlowUtil.getCurrentText());
            // Marking the item over and passing true to refreshContent distinguishes this final
            // refresh from the intermediate ones above.
            item2.setOver(true);
            AiLlmMarker marker2 = FakeFlowUtil.getActivity();
            if (marker2 != null) {
                CustomServiceActivity activity2 = (CustomServiceActivity) marker2;
                activity2.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CustomServiceActivity.refreshContent(activity2, item2, true);
                    }
                });
            }
        }
        // The loop is cancelled even when there is no current item or activity, so finishing never
        // depends on them.
        FakeFlowUtil.Companion.cancelLoop();
    }
}
