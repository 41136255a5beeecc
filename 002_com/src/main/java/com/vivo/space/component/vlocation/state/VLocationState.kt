/*
 * Five constants: IDLE, LOCATING, SUCCESS, FAILED and TIMEOUT, with ordinals 0 to 4.
 */
package com.vivo.space.component.vlocation.state

enum class VLocationState {
    IDLE,
    LOCATING,
    SUCCESS,
    FAILED,
    TIMEOUT
}
