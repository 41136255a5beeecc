package com.amap.api.col._2sl;

/**
 * The app's event (not part of the map library) posted on the default EventBus when a web page
 * reports that its screen verification passed.
 */
public final class o1_2 {
}
