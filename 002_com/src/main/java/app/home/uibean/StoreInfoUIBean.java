/*
 * Holds store details (name, brand, link, address, phone, count, score, rank, distance and price
 * text) together with the member profile fields below. Every string starts empty and every number
 * at zero, so getters return an empty string or 0 rather than null until a setter stores something
 * else.
 */
package app.home.uibean;

public final class StoreInfoUIBean extends BaseUIBean {
    private String name;
    private String brand;
    private String url;
    private String address;
    private String phone;
    /**
     * count, score and rank are plain ints with no bounds.
     */
    private int count;
    private int score;
    private int rank;
    /**
     * No unit is applied or converted here; the value is returned exactly as set.
     */
    private double distance;
    private String priceText;
    // The signed-in user shown in the service tab's header.
    private String nickname = "";
    /**
     * Level icon, level name, medal icon and member center link start empty and accept null
     * through their setters, after which their getters return null.
     */
    private String memberLevelIcon = "";
    private String memberLevelName = "";
    private String medalIcon = "";
    private String memberCenterUrl = "";
    /**
     * points, couponCount and favoriteCount are ints and allowance a double, all starting at zero
     * with no range checks.
     */
    private int points;
    private int couponCount;
    private int favoriteCount;
    private double allowance;

    /**
     * Only the store fields are set here; the member fields get their empty defaults from their
     * initializers, which run before this body.
     */
    public StoreInfoUIBean() {
        this.name = "";
        this.brand = "";
        this.url = "";
        this.address = "";
        this.phone = "";
        this.count = 0;
        this.score = 0;
        this.rank = 0;
        // The float literal 0.0F is widened to the double 0.0.
        this.distance = 0.0F;
        this.priceText = "";
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The argument is named baseUrl but is stored unchanged as url and read back by getUrl.
     */
    public void setUrl(String baseUrl) {
        this.url = baseUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public double getDistance() {
        return distance;
    }

    public int getCount() {
        return count;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getRank() {
        return rank;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMemberLevelIcon() {
        return memberLevelIcon;
    }

    public void setMemberLevelIcon(String memberLevelIcon) {
        this.memberLevelIcon = memberLevelIcon;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public String getMemberCenterUrl() {
        return memberCenterUrl;
    }

    public void setMemberCenterUrl(String memberCenterUrl) {
        this.memberCenterUrl = memberCenterUrl;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public double getAllowance() {
        return allowance;
    }

    public void setAllowance(double allowance) {
        this.allowance = allowance;
    }
}
