/*
 * Mutable holder for a cookie map and a key list; both public fields stay null after the
 * no-argument constructor.
 */
package pelvazo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于存放cookie数据
 */
public final class CookieData {

    public HashMap<String, String> cookies;
    public ArrayList<String> keys;

    public CookieData(HashMap<String, String> cookies, ArrayList<String> keys) {
        this.cookies = cookies;
        this.keys = keys;
    }

    public CookieData() {
    }
}
