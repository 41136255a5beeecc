/*
 * Mutable triple of a name, a score and a total; nothing here checks that score stays within
 * total.
 */
package app.model2;

public final class ScoreInfo {
    private String name;
    private int score;
    private int total;

    public final int getTotal() {
        return total;
    }

    public final String getName() {
        return name;
    }

    public final int getScore() {
        return score;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setScore(int score) {
        this.score = score;
    }
}
