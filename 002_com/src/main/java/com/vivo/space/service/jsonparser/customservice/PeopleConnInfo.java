/*
 * Holds connection state for a people-service session: funcInfo, front and prev flags, and a
 * failType. It is filled from a JSON string by parseJson or changed through the mark and set
 * methods, and toString renders it back as text with the same keys that parseJson reads.
 */
package com.vivo.space.service.jsonparser.customservice;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import com.vivo.space.lib.utils.LogUtils;

public class PeopleConnInfo {
    private String funcInfo;
    private boolean front;
    private boolean prev;
    private String failType;

    public String getFuncInfo() {
        return funcInfo;
    }

    /**
     * A parse failure is only logged. Fields assigned before the failing read keep their new
     * values, and the rest keep their old ones.
     */
    public void parseJson(String funcStr) {
        try {
            JSONObject jobj = new JSONObject(funcStr);
            this.funcInfo = JsonParserUtil2.getString("funcInfo", jobj, null);
            this.front = JsonParserUtil2.getBoolean("isFront", jobj);
            this.prev = JsonParserUtil2.getBoolean("isPrev", jobj);
            this.failType = JsonParserUtil2.getString("failType", jobj, null);
        } catch (Exception ex) {
            LogUtils.e("PeopleConnInfo", "ex", ex);
        }
    }

    public boolean isPrev() {
        return prev;
    }

    /**
     * Outside parseJson, this is the only way failType changes, and it always becomes "1".
     */
    public void markFailedOne() {
        failType = "1";
    }

    public void setFuncInfo(String funcInfo) {
        this.funcInfo = funcInfo;
    }

    public void markFront() {
        front = true;
    }

    public void setPrev(boolean prev) {
        this.prev = prev;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null value prints as the text null inside
        // quotes. The booleans print bare.
        return "{funcInfo:\"" + funcInfo + "\","
                + "isFront:" + front + ","
                + "isPrev:" + prev + ","
                + "failType:\"" + failType + "\"}";
    }
}
