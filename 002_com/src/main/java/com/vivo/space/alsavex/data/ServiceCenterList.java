/*
 * Holds a list of service centers and the data class for one center, whose distance can be shown
 * as a short text. The list starts empty and the getter returns that same list, so callers fill
 * and read it in place. Each center is immutable once built.
 */
package com.vivo.space.alsavex.data;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class ServiceCenterList {
    /**
     * A raw list whose elements are expected to be ServiceCenter, as DetectHelpBean stores them.
     */
    private ArrayList serviceCenters = new ArrayList();

    public final ArrayList getServiceCenters() {
        return this.serviceCenters;
    }

    public static final class ServiceCenter {
        private String address;
        private float distance;
        private String name;
        private String navigationUrl;
        private String phone;
        private String businessHours;
        private boolean open;

        /**
         * The argument order differs from the field order, so callers must pass the business hours
         * before the navigation URL and the open flag last.
         */
        public ServiceCenter(String name, float distance, String address, String phone,String businessHours, String navigationUrl, boolean open) {
            this.name = name;
            this.distance = distance;
            this.address = address;
            this.phone = phone;
            this.businessHours = businessHours;
            this.navigationUrl = navigationUrl;
            this.open = open;
        }

        public final String getAddress() {
            return address;
        }

        public final float getDistance() {
            return distance;
        }

        /**
         * Treats the distance as meters and keeps one decimal: 850 becomes "850.0m" and 1500
         * becomes "1.5km", while the pattern has no forced integer digit, so 0.5 becomes ".5m".
         * The decimal mark follows the default locale.
         */
        public final String getDistanceText() {
            float meter = getDistance();
            NumberFormat format = new DecimalFormat(".0");
            if (meter < 1000) {
                return format.format(meter) + "m";
            } else {
                return format.format(meter / 1000) + "km";
            }
        }

        public final String getNavigationUrl() {
            return navigationUrl;
        }

        public final String getBusinessHours() {
            return businessHours;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getName() {
            return name;
        }

        public final boolean isOpen() {
            return open;
        }

    }
}
