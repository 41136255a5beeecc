/*
 * Constructed from a string value and declares no fields or other members.
 */
package com.vivo.space.component.share;

public final class ShareParams {
    public ShareParams(String value) {
    }
}
