/*
 * Empty implementation of Cronet's info-received callback, installed once by the bandwidth
 * registrar.
 */
package net.fenbevio;

import org.chromium.vivo.CronetInfoReceivedCallback;

final class TransInfoCallback implements CronetInfoReceivedCallback {
    TransInfoCallback() {
    }
}
