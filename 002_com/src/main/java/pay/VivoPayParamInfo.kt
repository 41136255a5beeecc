package pay

import com.google.gson.annotations.SerializedName

/**
 * Gson fills tn reflectively, so a missing key leaves it null.
 */
data class VivoPayParamInfo(
        @SerializedName("tn") var tn: String
) {
    /** The UnionPay transaction number that startSEPay takes. */
    fun getTransactionNo(): String = tn
}
