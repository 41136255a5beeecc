/*
 * Gson model of one chat card: identifying strings (code, name, text, type), layout values span
 * and style, a CardContent payload, and the user's SKU choice with a committed flag. CardContent
 * gathers every payload shape a card may carry, from order and commodity lists to authenticity
 * results, a service site, order detail cards and a device SKU list. Setters overwrite fields in
 * place, so a card read back after setRam, setColor or setCommitted reports the new values.
 */
package com.vivo.space.service.jsonparser.customservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CardBean2 
{
    @SerializedName("cardCode")
    private String cardCode;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardText")
    private String cardText;
    @SerializedName("cardType")
    private String cardType;
    private int cardSpan = 1;
    /**
     * Same rule as cardSpan: stays 1 when the key is absent, and setCardStyle overrides it.
     */
    private int cardStyle = 1;
    @SerializedName("data")
    private CardContent data;
    // The user's choice on a device SKU card; stored with the card, so a reloaded card keeps it.
    @SerializedName("ram")
    private String ram;
    @SerializedName("color")
    private String color;
    /**
     * False when the key is missing; only a true value in the JSON or setCommitted makes it true.
     */
    @SerializedName("committed")
    private boolean committed;

    public final String getCardCode() 
    {
        return this.cardCode;
    }

    public final String getCardName()
    {
        return this.cardName;
    }

    public final String getRam()
    {
        return this.ram;
    }

    public final void setRam(String ram)
    {
        this.ram = ram;
    }

    public final String getColor()
    {
        return this.color;
    }

    public final void setColor(String color)
    {
        this.color = color;
    }

    public final boolean isCommitted()
    {
        return this.committed;
    }

    public final void setCommitted(boolean committed)
    {
        this.committed = committed;
    }

    public final CardContent getData() 
    {
        return this.data;
    }

    public final String getCardText() 
    {
        return this.cardText;
    }

    public final String getCardType() 
    {
        return this.cardType;
    }

    public final int getCardSpan() 
    {
        return this.cardSpan;
    }

    public final int getCardStyle() 
    {
        return this.cardStyle;
    }

    public final void setCardCode(String s) 
    {
        this.cardCode = s;
    }

    /**
     * Stores the given CardContent reference as is; the object is not copied.
     */
    public final void setData(CardContent data) 
    {
        this.data = data;
    }

    public final void setCardType(String s) 
    {
        this.cardType = s;
    }

    public final void setCardSpan(int span) 
    {
        this.cardSpan = span;
    }

    public final void setCardStyle(int style) 
    {
        this.cardStyle = style;
    }

    /**
     * Payload of a card. Gson sets only the keys present, so any object or list missing from the
     * JSON reads back as null and must be checked before use, and hasNext reads false.
     */
    public static final class CardContent 
    {
        @SerializedName("btnText")
        private String btnText;

        @SerializedName("desc")
        private String desc;

        @SerializedName("imgUrl")
        private String imgUrl;

        @SerializedName("linkUrl")
        private String linkUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("jumpType")
        private String jumpType;

        @SerializedName("orderCards")
        private List<CtsOrderBean> orderCards;  // order list
        
        @SerializedName("commodityList")
        private List<CommodityBean2> commodityList; // commodity list

        /**
         * Authenticity results arrive here as a list, while authenticityCheckCard below is a
         * single object.
         */
        @SerializedName("authenticityIdentifyCardInfos")
        private List<CardAuthQueryIdentifyBean> authenticityIdentifyCardInfos;

        @SerializedName("authenticityCheckCard")
        private AuthenticityCheckCard authenticityCheckCard;
        
        @SerializedName("site")
        private ServiceSiteInfo site;

        @SerializedName("hasNext")
        private boolean hasNext;

        @SerializedName("orderIdentifyCard")
        private OrderIdentifyCardBean orderIdentifyCard;

        @SerializedName("orderDetailInfoCard")
        private OrderRepairDetailInfoCard orderDetailInfoCard;

        // Device SKU card: the model, its SKUs and the choice shown first.
        @SerializedName("modelName")
        private String modelName;

        @SerializedName("defaultRam")
        private String defaultRam;

        @SerializedName("defaultColor")
        private String defaultColor;

        @SerializedName("skuList")
        private List<CtsSkuItemBean> skuList;

        public final String getModelName()
        {
            return this.modelName;
        }

        public final String getDefaultRam()
        {
            return this.defaultRam;
        }

        public final String getDefaultColor()
        {
            return this.defaultColor;
        }

        /**
         * Returns the stored list itself, so changes made by the caller are seen by every other
         * reader of this card.
         */
        public final List<CtsSkuItemBean> getSkuList()
        {
            return this.skuList;
        }

        public final List<CommodityBean2> getCommodityList() 
        {
            return this.commodityList;
        }

        public final AuthenticityCheckCard getAuthenticityCheckCard()
        {
            return this.authenticityCheckCard;
        }

        public final List<CardAuthQueryIdentifyBean> getAuthenticityIdentifyCardInfos()
        {
            return this.authenticityIdentifyCardInfos;
        }

        public final String getDesc()
        {
            return this.desc;
        }

        public final String getJumpType()
        {
            return this.jumpType;
        }

        public final List<CtsOrderBean> getOrderCards()
        {
            return this.orderCards;
        }

        public final OrderIdentifyCardBean getOrderIdentifyCard() 
        {
            return this.orderIdentifyCard;
        }

        public final OrderRepairDetailInfoCard getOrderDetailInfoCard() 
        {
            return this.orderDetailInfoCard;
        }

        public final String getBtnText() 
        {
            return this.btnText;
        }

        public final ServiceSiteInfo getSite() 
        {
            return this.site;
        }

        public final String getImgUrl() 
        {
            return this.imgUrl;
        }

        public final String getLinkUrl() 
        {
            return this.linkUrl;
        }

        public final String getTitle() 
        {
            return this.title;
        }

        public final boolean isHasNext() 
        {
            return this.hasNext;
        }

        /**
         * Prints the text and link fields, the order and commodity lists and the two order cards;
         * authenticity, site and SKU fields are not part of the output. Null lists and cards print
         * as "null".
         */
        @Override
        @NonNull
        public final String toString() 
        {
            StringBuilder sb = new StringBuilder("CardContentBean{mPeopleCardText='");
            sb.append(btnText);
            sb.append("', mUniversalCardTitle='");
            sb.append(title);
            sb.append("', mDesc='");
            sb.append(desc);
            sb.append("', mUniversalCardImgUrl='");
            sb.append(imgUrl);
            sb.append("', mUniversalCardLinkUrl='");
            sb.append(linkUrl);
            sb.append("', mJumpType='");
            sb.append(jumpType);
            sb.append("', mOrderBeanList=");
            sb.append(orderCards);
            sb.append(", mCommodityBeanList=");
            sb.append(commodityList);
            sb.append(", mHasNext=");
            sb.append(hasNext);
            sb.append(", mOrderIdentifyCard=");
            sb.append(orderIdentifyCard);
            sb.append(", mOrderRepairDetailInfoCard=");
            sb.append(orderDetailInfoCard);
            sb.append("}");
            return sb.toString();
        }
    }
}
