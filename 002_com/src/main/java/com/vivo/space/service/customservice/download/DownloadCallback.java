/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.vivo.space.service.customservice.download;

public interface DownloadCallback {
}
