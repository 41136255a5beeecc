package tabcard;

import app.data.NearestStoreBean;
import buyresponse.ProtectBuyResponse;

import com.vivo.space.branotro.customview.LocationState;

import java.util.List;

/**
 * The tab card under a buy page's header: the service and its state, the price flags, the tab
 * content or names, the price card, and the nearby stores with the location state. The tab
 * delegates read it; refresh and configChanged tell them to lay out again.
 */
public class BuyTabCard {
    private int serviceId;
    private int productCode;
    private Integer branotroState;
    private boolean hasPrice;
    private boolean hasMaintainPrice;
    private Boolean priceTab = Boolean.FALSE;
    private Boolean refresh = Boolean.FALSE;
    private boolean renew;
    private boolean configChanged;
    private String afterSaleDate;
    private String tabData;
    private List<String> tabList;
    private ProtectBuyResponse.CardInfo cardInfo;
    private LocationState locationState = LocationState.STATE_LOADING;
    private List<NearestStoreBean> locationList;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public Integer getBranotroState() {
        return branotroState;
    }

    public void setBranotroState(int branotroState) {
        this.branotroState = branotroState;
    }

    public boolean getHasPrice() {
        return hasPrice;
    }

    public void setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    public boolean getHasMaintainPrice() {
        return hasMaintainPrice;
    }

    public void setHasMaintainPrice(boolean hasMaintainPrice) {
        this.hasMaintainPrice = hasMaintainPrice;
    }

    public Boolean getPriceTab() {
        return priceTab;
    }

    public void setPriceTab(Boolean priceTab) {
        this.priceTab = priceTab;
    }

    public Boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    public String getAfterSaleDate() {
        return afterSaleDate;
    }

    public void setAfterSaleDate(String afterSaleDate) {
        this.afterSaleDate = afterSaleDate;
    }

    public String getTabData() {
        return tabData;
    }

    public void setTabData(String tabData) {
        this.tabData = tabData;
    }

    public List<String> getTabList() {
        return tabList;
    }

    public void setTabList(List<String> tabList) {
        this.tabList = tabList;
    }

    public ProtectBuyResponse.CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(ProtectBuyResponse.CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public LocationState getLocationState() {
        return locationState;
    }

    public void setLocationState(LocationState locationState) {
        this.locationState = locationState;
    }

    public List<NearestStoreBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<NearestStoreBean> locationList) {
        this.locationList = locationList;
    }

    /** Whether the screen's configuration changed since the delegate last laid the card out. */
    public boolean isConfigChanged() {
        return configChanged;
    }

    public void setConfigChanged(boolean configChanged) {
        this.configChanged = configChanged;
    }

    /** The screen's configuration changed: the tabs are laid out again on the next bind. */
    public void refreshLayout() {
        configChanged = true;
    }

    /** Same as refreshLayout. */
    public void notifyConfigurationChanged() {
        refreshLayout();
    }
}
