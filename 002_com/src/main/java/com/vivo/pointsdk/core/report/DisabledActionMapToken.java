/*
 * Gson type token for reading the saved disabled-action JSON as HashMap<String, DisabledAction>.
 */
package com.vivo.pointsdk.core.report;

import com.google.gson.reflect.TypeToken;
import com.vivo.pointsdk.bean.DisabledAction;

import java.util.HashMap;

class DisabledActionMapToken extends TypeToken<HashMap<String, DisabledAction>> {
}
