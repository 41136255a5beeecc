/*
 * An empty final class with no fields or methods, so it holds no state and no behavior.
 */
package com.vivo.systemlighteffect.smear;

public final class SmearPlaceholder {
}
