/*
 * Captures the generic type HashMap<String, String> in a TypeToken subclass so Gson can recover it
 * at runtime despite erasure.
 */
package com.vivo.space.service.customservice;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CtsChatViewHelper$3 extends TypeToken<HashMap<String, String>> {
}
