/*
 * Stand-in for the maker's Cronet fork (no registry serves it): what the fork's bandwidth
 * evaluation hands its transfer information to. The app's implementation declares no members.
 */
package org.chromium.vivo;

public interface CronetInfoReceivedCallback {
}
