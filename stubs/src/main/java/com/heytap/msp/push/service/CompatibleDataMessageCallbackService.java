package com.heytap.msp.push.service;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's data message service for systems below Android Q (no
 * registry serves that SDK); it behaves as DataMessageCallbackService.
 */
public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
