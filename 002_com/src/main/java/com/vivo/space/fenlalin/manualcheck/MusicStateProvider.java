/*
 * Host query: when isMusicSet is true, MicroPhoneFragment passes isMusic false.
 */
package com.vivo.space.fenlalin.manualcheck;

public interface MusicStateProvider {
    boolean isMusicSet();

    boolean isCallSet();
}
