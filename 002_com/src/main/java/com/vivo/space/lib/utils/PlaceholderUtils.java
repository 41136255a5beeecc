/*
 * Declares no members beyond the implicit default constructor.
 */
package com.vivo.space.lib.utils;

public final class PlaceholderUtils {
}
