/*
 * Two-field JSON body with requestUuid and couponNum. Both values are fixed by the constructor,
 * since the class has no setters.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定优惠券的Bean(请求)
 */
public class BindCouponRequestBean {

    @SerializedName("requestUuid")
    private String mRequestUuid;
    @SerializedName("couponNum")
    private String mCouponNum;

    public BindCouponRequestBean(String requestUuid, String couponNum) {
        this.mRequestUuid = requestUuid;
        this.mCouponNum = couponNum;

    }
}
