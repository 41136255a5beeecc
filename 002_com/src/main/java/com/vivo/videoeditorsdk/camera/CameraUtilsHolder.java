/*
 * An empty final class that declares no fields or methods.
 */
package com.vivo.videoeditorsdk.camera;

public final class CameraUtilsHolder {
}
