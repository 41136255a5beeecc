/*
 * Carries the state of one customer service entry: text, hint and category, an optional order,
 * commodity and send item, and selected and enabled flags, most of them public fields that callers
 * read and write directly. Mode starts as "input", and switchToRecommendMode moves it to
 * "recommond"; no method moves it back. Tag and coordinates are reached only through accessors,
 * and coordinates are kept as strings without parsing.
 */
package customservice;

import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

public final class CustomServiceSession {
    /**
     * Mode, tag, latitude and longitude are not set here; tag and both coordinates stay null until
     * their setters run.
     */
    public CustomServiceSession(String text, String hint, String category,ShopOrder order,ShopCommodity commodity,CtsSendItem sendItem,boolean enabled) {
        this.text = text;
        this.hint = hint;
        this.category = category;
        this.order = order;
        this.commodity = commodity;
        this.sendItem = sendItem;
        this.enabled = enabled;
    }
    private String mode = "input";
    public String text;
    public String hint;
    public String category;
    public CtsSendItem sendItem;
    public ShopOrder order;
    public ShopCommodity commodity;
    private String tag;
    private String latitude;
    private String longitude;
    public boolean selected;
    public boolean enabled;

    public final String getMode(){
        return this.mode;
    }

    public final void switchToRecommendMode(){
        this.mode = "recommond";
    }

    public final String getTag(){

        return this.tag;
    }

    public final void setTag(String tag){
        this.tag = tag;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
