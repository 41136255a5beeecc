package ac;

/**
 * Posted when the offline activity list switches to another city.
 */
public final class CityEvent {
    private final String province;
    private final String city;

    public CityEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
