/*
 * Gson body with one type field, which resetType sets to "1".
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class ChatTypeBody {
    @SerializedName(value = "type")
    private String type;

    public void resetType() {
        type = "1";
    }

}
