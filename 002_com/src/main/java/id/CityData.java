package id;

import java.util.ArrayList;

/**
 * The parsed city list: every city, and the hot cities shown above them.
 */
public final class CityData {
    private final ArrayList<CityItem> cities = new ArrayList<>();
    private final ArrayList<CityItem> hotCities = new ArrayList<>();

    public ArrayList<CityItem> getCities() {
        return cities;
    }

    public ArrayList<CityItem> getHotCities() {
        return hotCities;
    }
}
