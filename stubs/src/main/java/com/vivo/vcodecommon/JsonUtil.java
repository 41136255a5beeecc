package com.vivo.vcodecommon;

import com.vivo.vcodeimpl.net.PostEventDataDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's tracking JSON writer (com.vivo.vcodecommon.JsonUtil): an upload record as
 * a JSON object of its set fields, each under its field name.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** The record's JSON text, or null for no record or when it can't be written. */
    public static String postEventDataDto2json(PostEventDataDto dto) {
        if (dto == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.putOpt("mid", dto.getMid());
            json.putOpt("mvn", dto.getMvn());
            json.putOpt("mvc", dto.getMvc());
            json.putOpt("tr", dto.getTr());
            json.putOpt("cm", dto.getCm());
            json.putOpt("adro", dto.getAdro());
            json.putOpt("oaid", dto.getOaid());
            json.putOpt("asid", dto.getAsid());
            json.putOpt("sn", dto.getSn());
            json.putOpt("guid", dto.getGuid());
            json.putOpt("gaid", dto.getGaid());
            json.putOpt("e", dto.getE());
            json.putOpt("vaid", dto.getVaid());
            json.putOpt("did", dto.getDid());
            json.putOpt("aaid", dto.getAaid());
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
