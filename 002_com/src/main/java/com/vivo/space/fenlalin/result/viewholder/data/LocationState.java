/*
 * Possible states of a location lookup, from no location through to OK.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

public enum LocationState {
    STATE_NO_LOCATION,
    STATE_LOCATION_FAIL,
    STATE_NO_NET,
    STATE_LOADING,
    STATE_NO_RESULT,
    STATE_OK;

}
