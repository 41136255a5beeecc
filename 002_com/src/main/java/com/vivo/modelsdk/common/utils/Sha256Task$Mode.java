/*
 * Declares three mode constants with no fields or methods; ordinals run 0 to 2.
 */
package com.vivo.modelsdk.common.utils;

public enum Sha256Task$Mode {
    GET_MD5,
    GET_MD5_HASH,
    CHECK_MD5
}
