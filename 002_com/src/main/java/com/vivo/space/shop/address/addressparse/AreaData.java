package com.vivo.space.shop.address.addressparse;

import java.util.ArrayList;
import java.util.List;

/**
 * The area data of the assets' china-area.json: every province, city and district.
 */
public final class AreaData {

    private List<Area> areas = new ArrayList<>();

    public List<Area> getAreas() {
        return areas == null ? new ArrayList<Area>() : areas;
    }

    /**
     * One area: its level (AreaEnum code), its own and its parent's administrative code, postcode,
     * telephone area code, full and short name.
     */
    public static final class Area {
        private Integer level;
        private Long parentCode;
        private Long areaCode;
        private String zipCode;
        private String cityCode;
        private String name;
        private String shortName;

        public Integer getLevel() {
            return level;
        }

        public Long getParentCode() {
            return parentCode;
        }

        public Long getAreaCode() {
            return areaCode;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }
    }
}
