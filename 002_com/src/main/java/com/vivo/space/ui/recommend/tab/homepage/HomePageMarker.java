package com.vivo.space.ui.recommend.tab.homepage;

/**
 * An empty marker interface that declares no members.
 */
public interface HomePageMarker {
}
