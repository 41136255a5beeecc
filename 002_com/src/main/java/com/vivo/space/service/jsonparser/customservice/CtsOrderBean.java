/*
 * Gson mapping for an order card: order and goods fields, a shipping address, and a list of
 * options the user can act on. Fields with @SerializedName take their JSON keys from it.
 * OrderOption's enabled, optionExtra and successTip have no annotation, so Gson maps them by field
 * name. updateCardSessionStatus uses an option's extra text as the tip shown after it is chosen.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 客服订单卡片对象
 */
public final class CtsOrderBean {
    @SerializedName("actTag")
    private String actTag;

    @SerializedName("address")
    private ShippingAddress address;

    @SerializedName("colorName")
    private String colorName;

    @SerializedName("commodityImg")
    private String commodityImg;

    @SerializedName("commodityName")
    private String commodityName;

    @SerializedName("createTime")
    private String createTime;

    /**
     * Returns the live list, which is null when the JSON has no "options" key.
     */
    public List<OrderOption> getOptions() {
        return options;
    }

    @SerializedName("options")
    private List<OrderOption> options;

    @SerializedName("orderNo")
    private String orderNo;

    /**
     * A missing or null price leaves the primitive at 0.
     */
    @SerializedName("orderPrice")
    private float orderPrice;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("orderTip")
    private String orderTip;

    @SerializedName("orderUrl")
    private String orderUrl;

    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("statusDesc")
    private String statusDesc;

    @SerializedName("specName")
    private String specName;

    /**
     * One action button on an order card. getCode returns the same field as getOptionCode, and
     * getTitle and setTitle use the same field as the dialog-title accessors.
     */
    public static final class OrderOption {

        @SerializedName("dialogTitle")
        private String dialogTitle;
        @SerializedName("optionCode")
        private String optionCode;
        @SerializedName("optionDesc")
        private String optionDesc;
        @SerializedName("optionUrl")
        private String optionUrl;
        @SerializedName("type")
        private String type;
        /** How the chat screen carries the option out: 1 native page, 2 web page with a command, 3 link, 4 command. */
        @SerializedName("jumpType")
        private String jumpType;
        /** Shown once the option has been carried out; set by the card from the option code. */
        private String successTip;

        public String getDialogTitle() {
            return dialogTitle;
        }

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public String getOptionCode() {
            return optionCode;
        }

        public String getOptionDesc() {
            return optionDesc;
        }

        public String getOptionUrl() {
            return optionUrl;
        }

        public String getType() {
            return type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Starts true; because the class has a no-argument constructor, Gson keeps this default
         * unless the JSON holds an "enabled" value.
         */
        private  boolean enabled =true;

        public String getOptionExtra() {
            return optionExtra;
        }

        /**
         * Read by updateCardSessionStatus as the text of the tip item shown after this option is
         * used.
         */
        private String optionExtra;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public void setOptionDesc(String optionDesc) {
            this.optionDesc = optionDesc;
        }

        public void setOptionUrl(String optionUrl) {
            this.optionUrl = optionUrl;
        }

        public void setOptionExtra(String optionExtra) {
            this.optionExtra = optionExtra;
        }
        public String getCode() {
            return optionCode;
        }
        public String getJumpType() {
            return jumpType;
        }
        public String getTitle() {
            return dialogTitle;
        }
        public void setTitle(String title) {
            this.dialogTitle = title;
        }
        public String getSuccessTip() {
            return successTip;
        }
        public void setSuccessTip(String successTip) {
            this.successTip = successTip;
        }
    }

    /**
     * 收货地址对象
     */
    public static final class ShippingAddress {
        @SerializedName("receiverName")
        private String receiverName;

        @SerializedName("mobilePhone")
        private String mobilePhone;

        @SerializedName("shipAddr")
        private String shipAddr;

        @SerializedName("shipArea")
        private String shipArea;

        @SerializedName("shipCity")
        private String shipCity;

        @SerializedName("shipProvince")
        private String shipProvince;

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getShipAddr() {
            return shipAddr;
        }

        public String getShipArea() {
            return shipArea;
        }

        public String getShipCity() {
            return shipCity;
        }

        public String getShipProvince() {
            return shipProvince;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setShipAddr(String shipAddr) {
            this.shipAddr = shipAddr;
        }

        public void setShipArea(String shipArea) {
            this.shipArea = shipArea;
        }

        public void setShipCity(String shipCity) {
            this.shipCity = shipCity;
        }

        public void setShipProvince(String shipProvince) {
            this.shipProvince = shipProvince;
        }
    }

    /**
     * 获取客服订单号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 商品活动标签
     */
    public String getActTag() {
        return actTag;
    }

    /**
     * 订单状态码
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * 商品规格
     */
    public String getSpecName() {
        return specName;
    }

    /**
     * 设置收货地址对象
     */
    public void setAddress(ShippingAddress address) {
        this.address = address;
    }

    /**
     * 订单创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 订单价格
     */
    public float getOrderPrice() {
        return orderPrice;
    }

    /**
     * 订单状态描述
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * 订单提示
     */
    public String getOrderTip() {
        return orderTip;
    }

    /**
     * 商品名称
     */
    public String getCommodityName() {
        return commodityName;
    }

    /**
     * 商品数量
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * 订单详情链接
     */
    public String getOrderUrl() {
        return orderUrl;
    }

    /**
     * 商品图片
     */
    public String getCommodityImg() {
        return commodityImg;
    }

    /**
     * 商品颜色
     */
    public String getColorName() {
        return colorName;
    }

    /**
     * 收货地址
     */
    public ShippingAddress getAddress() {
        return address;
    }

}
