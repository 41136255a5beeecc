/*
 * Empty final class that declares no fields or methods.
 */
package com.vivo.space.fenlalin.powercheck.hot;

public final class HotReservedOne {

}
