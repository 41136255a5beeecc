package com.vivo.dynamiceffect.playcontroller;

/**
 * Empty marker interface; it declares no methods for implementers.
 */
public interface PlayCallback {
}
