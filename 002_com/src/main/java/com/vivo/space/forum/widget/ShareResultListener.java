/*
 * Receives a share outcome as a channel type string and a result type string.
 */
package com.vivo.space.forum.widget;

public interface ShareResultListener {

    void onResult(String chanelType, String resultType);
}
