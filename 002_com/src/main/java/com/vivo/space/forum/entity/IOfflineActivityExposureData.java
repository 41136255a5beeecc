/*
 * Contract for items that supply a string-to-string map of exposure parameters for reporting.
 */
package com.vivo.space.forum.entity;

import java.util.HashMap;

public interface IOfflineActivityExposureData {
    HashMap<String, String> getOfflineActivityExpMap();
}
