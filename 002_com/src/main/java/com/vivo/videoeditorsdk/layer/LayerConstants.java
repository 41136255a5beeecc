/*
 * An empty final class with no members in the layer package.
 */
package com.vivo.videoeditorsdk.layer;

public final class LayerConstants {
}
