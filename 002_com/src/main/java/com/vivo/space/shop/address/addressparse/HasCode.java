package com.vivo.space.shop.address.addressparse;

/**
 * 数据代码
 */
public interface HasCode {
    /**
     * 获取代码
     *
     * @return {@link Integer} 返回值
     */
    Integer getCode();
}
