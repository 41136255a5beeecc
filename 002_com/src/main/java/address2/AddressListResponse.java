/*
 * Gson model in which the JSON data array of strings becomes the areas list.
 */
package address2;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressListResponse extends BaseServerBean {
    @SerializedName("data")
    private List<String> areas;

    public List<String> getAreas() {
        return this.areas;
    }
}
