package com.vivo.space.service.widget;

/**
 * Six plain constants without fields or methods, compared by identity.
 */
public enum LocationState {
    STATE_NO_LOCATION,
    STATE_LOCATION_FAIL,
    STATE_NO_NET,
    STATE_LOADING,
    STATE_NO_RESULT,
    STATE_OK
}
