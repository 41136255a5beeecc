package id;

/**
 * One city of the location list: its name, the pinyin that sorts and indexes it, and its
 * province, which is null for the fixed rows and the fallback hot cities.
 */
public final class CityItem {
    public final String name;
    public final String pinyin;
    public String province;

    public CityItem(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }
}
