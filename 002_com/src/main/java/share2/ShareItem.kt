/*
 * Holds one share entry that Gson reads from JSON, with each property keyed by its SerializedName.
 * equals, hashCode and toString cover all seven fields.
 */
package share2

import com.google.gson.annotations.SerializedName

/**
 * Gson model. weiTitle and weiImg are filled only from JSON. The others can also be set in code
 * (ShareParser fills the mini-program fields from the link).
 */
class ShareItem {
    @SerializedName("title")
    var title = ""

    @SerializedName("weiTitle")
    var weiTitle = ""
        private set

    @SerializedName("weiImg")
    var weiImg = ""
        private set

    @SerializedName("weiLink")
    var weiLink = ""

    //小程序分享
    @SerializedName("miniImg")
    var miniImg = ""

    @SerializedName("miniPath")
    var miniPath = ""

    @SerializedName("miniTitle")
    var miniTitle = ""

    /**
     * Compares fields in declaration order and stops at the first mismatch; the last line just
     * turns the miniTitle comparison into the result.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShareItem) return false
        if (title != o.title) return false
        if (weiTitle != o.weiTitle) return false
        if (weiImg != o.weiImg) return false
        if (weiLink != o.weiLink) return false
        if (miniImg != o.miniImg) return false
        if (miniPath != o.miniPath) return false
        return if (miniTitle != o.miniTitle) false else true
    }

    override fun hashCode(): Int {
        // Seeds with title's hash and folds in each later field with 31, over the same fields
        // equals checks, so equal items hash alike.
        var result: Int = title?.hashCode() ?: 0
        result = 31 * result + (weiTitle?.hashCode() ?: 0)
        result = 31 * result + (weiImg?.hashCode() ?: 0)
        result = 31 * result + (weiLink?.hashCode() ?: 0)
        result = 31 * result + (miniImg?.hashCode() ?: 0)
        result = 31 * result + (miniPath?.hashCode() ?: 0)
        result = 31 * result + (miniTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareItem(title=$title, weiTitle=$weiTitle, weiImg=$weiImg, weiLink=$weiLink, miniImg=$miniImg, miniPath=$miniPath, miniTitle=$miniTitle)"
    }
}
