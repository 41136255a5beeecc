package com.vivo.space.forum.activity

import address2.AddressSelectListener

/**
 * Receives the province and city picked for an offline activity and gives the picker the current
 * pair as its preselection.
 */
class AddressPickerCallback(
    private val activity: ForumOfflineActivityEditActivity
) : AddressSelectListener {

    /**
     * The first two parts are province and city; a shorter selection changes nothing.
     */
    override fun onAddressSelected(regionIdValues: Array<String>?) {
        if (regionIdValues == null || regionIdValues.size < 2) {
            return
        }
        val info = activity.getOfflineActivityInfo()
        info.province = regionIdValues[0]
        info.city = regionIdValues[1]
        activity.refreshNameView()
        activity.refreshSubmitButton()
        activity.refreshPreview()
    }

    /**
     * Province and city when both are set, otherwise no preselection.
     */
    override fun getSelectedAddress(): Array<String> {
        val info = activity.getOfflineActivityInfo()
        return if (info.province.isNotEmpty() && info.city.isNotEmpty()) {
            arrayOf(info.province, info.city)
        } else {
            emptyArray()
        }
    }
}
