/*
 * Subclasses the compatible data message service without changing its behaviour.
 */
package com.vivo.space.outpush.oppo

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class PushMsgServiceBellowQ : CompatibleDataMessageCallbackService() {

}
