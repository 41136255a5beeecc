package com.vivo.space.fenlalin.callcheck;

/**
 * 通话检测
 *
 */
public final class CallCheckConstants {
}
