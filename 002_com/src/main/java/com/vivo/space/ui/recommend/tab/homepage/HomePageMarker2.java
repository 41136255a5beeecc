/*
 * Marker interface with no members; implementing it adds no methods or state.
 */
package com.vivo.space.ui.recommend.tab.homepage;

public interface HomePageMarker2 {
}
