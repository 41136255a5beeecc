/*
 * A CustomServiceItem whose item view type is set to 1036 on creation.
 */
package com.vivo.space.service.jsonparser.customservice

class PeopleQucikAccessItem : CustomServiceItem() {
    init {
        mItemViewType = 1036
    }
}
