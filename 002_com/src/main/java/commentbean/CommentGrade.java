package commentbean;

/**
 * One rating dimension of a goods comment (for example "quality"): its id and name, the most
 * stars it allows, the stars given and how many goods it covers. The delegates read the name as
 * name, the stars as score and the id as gradeId.
 */
public final class CommentGrade {
    private int dimensionId;
    private String dimensionName;
    private int maxStar;
    private int star;
    private int goodsCount;
    private String desc;
    /**
     * The stars the grade had when the page opened, -1 when none, so a change can animate from it.
     */
    private int originScore = -1;

    public int getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public int getMaxStar() {
        return maxStar;
    }

    public void setMaxStar(int maxStar) {
        this.maxStar = maxStar;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOriginScore() {
        return originScore;
    }

    public void setOriginScore(int originScore) {
        this.originScore = originScore;
    }

    public String getName() {
        return dimensionName;
    }

    public int getScore() {
        return star;
    }

    public void setScore(int score) {
        this.star = score;
    }

    public int getGradeId() {
        return dimensionId;
    }
}
