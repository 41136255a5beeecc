package com.vivo.upgradelibrary.encode;

import android.content.Context;

import com.vivo.ic.space.Wave;

import java.util.ArrayList;
import java.util.Map;

/**
 * Signs the parameters of an upgrade request that go out URL-encoded in a GET query: the signature
 * covers their plain values, as Wave signs a query's decoded values.
 */
public final class UrlEncodeWave {
    private UrlEncodeWave() {
    }

    /** The signature ("s") of the request's parameter values; "" when there is none to sign. */
    public static String getValueForGetRequest(Context context, Map params) {
        ArrayList<String> values = new ArrayList<>();
        if (params != null) {
            for (Object value : params.values()) {
                values.add(value == null ? "" : String.valueOf(value));
            }
        }
        return Wave.getValueLauncher(context, values);
    }
}
