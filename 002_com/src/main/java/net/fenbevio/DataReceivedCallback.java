/*
 * Empty implementation of Cronet's data-received callback, handed to each connection the
 * interceptor opens.
 */
package net.fenbevio;

import org.chromium.vivo.CronetDataReceivedCallback;

final class DataReceivedCallback implements CronetDataReceivedCallback {
    DataReceivedCallback() {
    }
}
