/*
 * Turns a JSON response string into a GiftBagInfo that carries a status code and a link. The parse
 * walks from root to data to bag, and the first level that fails or is missing decides the status.
 * The link stays "Empty_link" unless a non-empty bagUrl is found. Exceptions are logged, and a
 * result is returned in every case.
 */
package gift.floating;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

public final class GiftFloatingWindowInfoParser extends BaseJsonParser {
    /**
     * Kept across calls, so a parse that throws before assigning it reports the status left by the
     * previous call, or -1 on the first call.
     */
    private int status = -1;

    @Override
    public final Object parseData(String str) {
        GiftBagInfo giftBagInfo = new GiftBagInfo();
        String bagUrl = null;
        String link;
        try {
            LogUtils.debug("GiftFloatingWindowInfoJsonParser", "json " + str);
            JSONObject root = new JSONObject(str);
            boolean success = JsonParserUtil2.getBoolean("result", root);
            LogUtils.info("GiftFloatingWindowInfoJsonParser", "GiftFloatingWindowInfoJsonParser parseData: get result is OK? " + success);
            link = "Empty_link";
            if (!success) {
                this.status = -1;
            } else {
                JSONObject data = JsonParserUtil2.getJsonObject("data", root);
                if (data == null) {
                    this.status = -1;
                } else {
                    JSONObject bag = JsonParserUtil2.getJsonObject("bag", data);
                    if (bag == null) {
                        // A missing bag object gives status 3, which differs from the -1 used for
                        // a false result, missing data or an empty bagUrl.
                        this.status = 3;
                    } else {
                        bagUrl = JsonParserUtil2.getStringOrDefault("bagUrl", bag, null);
                        if (TextUtils.isEmpty(bagUrl)) {
                            this.status = -1;
                        } else {
                            this.status = JsonParserUtil2.getInt("bagStatus", bag);
                            link = bagUrl;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("GiftFloatingWindowInfoJsonParser", "ex", e);
            // The link becomes null if the string was not valid JSON, or the parsed bagUrl if a
            // later step such as reading bagStatus threw.
            link = bagUrl;
        }
        giftBagInfo.setBagStatus(this.status);
        giftBagInfo.setBagUrl(link);
        return giftBagInfo;
    }
}
