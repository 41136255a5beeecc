/*
 * Holds the mutable state of one home card for a floor list: its block data, identifier, honor
 * bean, loading, refresh and registration flags, animation type names and display texts. The class
 * only stores values that other code sets and reads. Nothing here ties the flags to each other or
 * to the texts.
 */
package app.branotro.card;

import app.data.BlockListHolder;
import app.recycle.FloorItem;

import com.vivo.space.component.branotro.CardIdentifierDto;
import com.vivo.space.branotro.model.IQooHonorOfKingsBean;

public final class CardState implements FloorItem {
    /**
     * These three references start as null and stay null until their setters run, so readers must
     * check for null.
     */
    private BlockListHolder cardData;
    private CardIdentifierDto identifier;
    private IQooHonorOfKingsBean honorBean;
    /**
     * The three flags start false and are independent; for example, setting loaded does not clear
     * refreshing.
     */
    private boolean loaded;
    private boolean refreshing;
    private boolean registered;
    /**
     * The animation types are free strings, and no check limits them to these two defaults.
     */
    private String clickAnimType = "CLICK_ANIM";
    private String exposeAnimType = "NO_ANIM";
    /**
     * The text fields start as empty strings, but the setters store any value unchanged, null
     * included.
     */
    private String subtitle = "";
    private String routeUrl = "";
    /**
     * This is the only flag that starts true, so a new card counts as visible until told
     * otherwise.
     */
    private boolean visible = true;
    private String hintText = "";
    private String errorText = "";
    private String bannerText = "";
    private String priceText = "";

    public final void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public final void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getRouteUrl() {
        return routeUrl;
    }

    public final String getClickAnimType() {
        return clickAnimType;
    }

    public final String getExposeAnimType() {
        return exposeAnimType;
    }

    public final CardIdentifierDto getIdentifier() {
        return identifier;
    }

    public final String getPriceText() {
        return priceText;
    }

    public final IQooHonorOfKingsBean getHonorBean() {
        return honorBean;
    }

    public final BlockListHolder getCardData() {
        return cardData;
    }

    @Override
    public final int getFloorId() {
        // The value is hard-coded rather than held in a field, so every instance reports floor 2
        // and nothing can change it.
        return 2;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final String getHintText() {
        return hintText;
    }

    public final String getBannerText() {
        return bannerText;
    }

    public final String getErrorText() {
        return errorText;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isRegistered() {
        return registered;
    }

    public final void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public final void setClickAnimType(String clickAnimType) {
        this.clickAnimType = clickAnimType;
    }

    public final void setExposeAnimType(String exposeAnimType) {
        this.exposeAnimType = exposeAnimType;
    }

    public final void setIdentifier(CardIdentifierDto identifier) {
        this.identifier = identifier;
    }

    public final void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final void setHonorBean(IQooHonorOfKingsBean honorBean) {
        this.honorBean = honorBean;
    }

    public final void setCardData(BlockListHolder cardData) {
        this.cardData = cardData;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
