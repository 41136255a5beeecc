/*
 * Empty marker interface with no members.
 */
package com.vivo.space.ui.vpick.rec;

public interface VPickRecMarker {
}
