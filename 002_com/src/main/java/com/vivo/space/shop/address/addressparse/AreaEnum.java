package com.vivo.space.shop.address.addressparse;

/**
 * The levels of the area data: a node's level holds the code of one of these.
 */
public enum AreaEnum implements HasCode {
    PROVINCE(1),
    CITY(2),
    DISTRICT(3);

    private final Integer code;

    AreaEnum(int code) {
        this.code = code;
    }

    @Override
    public Integer getCode() {
        return code;
    }
}
