/*
 * Extends ReviewBase with what a review being written carries: current and previous score
 * summaries, the CommentContent with its tags, keyword tag models, title, label, free text,
 * anonymity, a count, start and end times, a timestamp and a second score ceiling. Apart from
 * getCommentContent, which creates an empty CommentContent on first read, the accessors store and
 * return fields unchanged. CommentTagModel pairs a keyword string with a selected flag.
 */
package app.model2;

import androidx.appcompat.widget.i2_2;

import java.util.ArrayList;

public final class ReviewDraft extends ReviewBase {
    private ScoreSummary scoreSummary;
    private CommentContent commentContent;
    private String label;
    private ArrayList<CommentTagModel> tags;
    private long endTime;

    private int count;
    /**
     * Kept separately from scoreSummary; the two are set and read independently.
     */
    private ScoreSummary lastScoreSummary;
    /**
     * Defaults to not anonymous.
     */
    private boolean anonymous = false;
    private long startTime;
    private String title;
    private long timestamp;
    /**
     * Separate from ReviewBase.maxScore; both start at 5 and change independently.
     */
    private int maxScore2 = 5;
    private String content;

    public final void setCommentContent(CommentContent commentContent) {
        this.commentContent = commentContent;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setTags(ArrayList<CommentTagModel> tags) {
        this.tags = tags;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLastScoreSummary(ScoreSummary lastScoreSummary) {
        this.lastScoreSummary = lastScoreSummary;
    }

    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setMaxScore2(int maxScore2) {
        this.maxScore2 = maxScore2;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    /**
     * Creates and keeps an empty CommentContent on demand, so this never returns null and later
     * reads see the same instance; after setCommentContent(null) the next read creates a fresh
     * one.
     */
    public final CommentContent getCommentContent() {
        if (this.commentContent == null) {
            this.commentContent = new CommentContent();
        }
        return this.commentContent;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * May be null; unlike getCommentContent, no default is created.
     */
    public final ArrayList<CommentTagModel> getTags() {
        return this.tags;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getCount() {
        return this.count;
    }

    public final ScoreSummary getLastScoreSummary() {
        return this.lastScoreSummary;
    }

    public final boolean isAnonymous() {
        return this.anonymous;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getMaxScore2() {
        return this.maxScore2;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    public static final class CommentTagModel {
        private String keywords;
        private boolean selected;

        public final String getKeywords() {
            return this.keywords;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public final String toString() {
            // Builds the text from the keywords and the selected flag, passing the builder with
            // '}' to i2_2.a.
            return i2_2.a(new StringBuilder("CommentTagModel{mKeywords='").append(this.keywords).append("', mSelect="), this.selected, '}');
        }
    }
}
