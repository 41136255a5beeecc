/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.speechsdk.base.utils;

public final class ReservedUtilC {
}
