/*
 * Gson model keeping only the JSON msg key, stored in message.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @SerializedName(value = "msg")
    private String message;

}
