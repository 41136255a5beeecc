/*
 * Single-method callback that receives one String result.
 */
package com.vivo.space.fenlalin.utils;

public interface StringCallback {
    void onResult(String str);
}
