/*
 * Empty final class that declares no constants or methods.
 */
package com.vivo.space.fenlalin.powercheck.hot;

public final class PowerHotConstants {
}
