/*
 * Mutable star-rating tally: a total, an average and one count per star level from one to five,
 * each an int defaulting to 0. The setters store each value independently, so nothing keeps total
 * equal to the sum of the five counts or recomputes average.
 */
package app.model2;

public final class ScoreSummary {
    private int total;

    /**
     * An int, so a fractional mean such as 4.3 cannot be held; no rounding happens here, it is
     * whatever setAverage stored.
     */
    private int average;
    private int oneStar;
    private int twoStar;
    private int threeStar;

    private int fourStar;
    private int fiveStar;

    public final int getOneStar() {
        return this.oneStar;
    }

    public final int getTwoStar() {
        return this.twoStar;
    }

    public final int getFourStar() {
        return this.fourStar;
    }

    public final int getFiveStar() {
        return this.fiveStar;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getThreeStar() {
        return this.threeStar;
    }

    public final int getAverage() {
        return this.average;
    }

    public final void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public final void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public final void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public final void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public final void setAverage(int average) {
        this.average = average;
    }
}
