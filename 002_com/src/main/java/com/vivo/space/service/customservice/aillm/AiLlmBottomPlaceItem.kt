/*
 * Item type that adds no fields; only its class identifies it.
 */
package com.vivo.space.service.customservice.aillm

import com.vivo.space.service.jsonparser.customservice.CustomServiceItem

class AiLlmBottomPlaceItem : CustomServiceItem() {

}
