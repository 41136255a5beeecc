/*
 * Mutable base for review models: a summary, name, description, sequence, score ceiling and a list
 * of ReviewOption entries, each with text, image and icon URLs, a score and a rank. ReviewDraft
 * extends it. Getters return fields as stored, and the options list is stored and returned by
 * reference without copying.
 */
package app.model2;

import java.util.List;

public class ReviewBase {
    /**
     * Starts as an empty string, while the other strings stay null until set; setSummary can still
     * store null.
     */
    private String summary = "";

    private String name;
    private String description;
    /**
     * Null until setOptions is called.
     */
    private List<ReviewOption> options;
    private long sequence;
    /**
     * Defaults to 5 until setMaxScore changes it; nothing here checks option scores against it.
     */
    private int maxScore = 5;

    public final String getSummary() {
        return this.summary;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<ReviewOption> getOptions() {
        return this.options;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final int getMaxScore() {
        return this.maxScore;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setOptions(List<ReviewOption> options) {
        this.options = options;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public final void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Score and rank default to 0 and the strings to null.
     */
    public static final class ReviewOption {
        private String text;
        private String imageUrl;
        private String iconUrl;
        private int score;
        private int rank;

        public final String getText() {
            return this.text;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final int getRank() {
            return this.rank;
        }

        public final int getScore() {
            return this.score;
        }

        public final String getIconUrl() {
            return this.iconUrl;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final void setScore(int score) {
            this.score = score;
        }

        public final void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
