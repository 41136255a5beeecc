package com.vivo.vcard.enums;

/**
 * What the card in use gives for free data, per operator. The int form is what the SIM cache
 * stores.
 */
public enum VCardStates {
    UNKNOW_CARD(-1),
    CHINA_TELECOM_NOT_FREE(0),
    CHINA_TELECOM_PART_FREE(1),
    CHINA_TELECOM_ALL_FREE(2),
    CHINA_TELECOM_ORDINARY_VCARD(3),
    CHINA_UNICOM_PART_FREE(4),
    CHINA_UNICOM_ALL_FREE(5),
    CHINA_UNICOM_ORDINARY_VCARD(6),
    CHINA_MOBILE_ALL_FREE(7),
    CHINA_MOBILE_ORDINARY_VCARD(8);

    private final int intV;

    VCardStates(int intV) {
        this.intV = intV;
    }

    public int getIntV() {
        return intV;
    }
}
