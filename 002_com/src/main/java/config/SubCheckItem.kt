/*
 * Gson-mapped check item with a code, a display name and an integer isOpen value.
 */
package config

import com.google.gson.annotations.SerializedName

data class SubCheckItem(
    @SerializedName("isOpen") var isOpen: Int?,
    @SerializedName("itemCode") var itemCode: String?,
    @SerializedName("itemName") var itemName: String?,
)
