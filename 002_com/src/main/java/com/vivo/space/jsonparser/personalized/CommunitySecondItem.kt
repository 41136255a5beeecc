package com.vivo.space.jsonparser.personalized

/**
 * 二级条目实体类
 */
class CommunitySecondItem() {
    var jumpUrl: String? = ""
    var title: String? = ""
    var id: String = ""
    var equityType: String? = null
    /** The interaction card's kind as text: "2" level up, "3" medal, "4" anniversary. */
    var type: String = "0"
    var subId: String? = null

    constructor(type: Int) : this() {
        this.type = type.toString()
    }

    /** The page the item opens: its jump url. */
    fun getLinkUrl(): String? = jumpUrl

    /** The topic the item stands for: its id. */
    fun getTid(): String = id

    override fun toString(): String {
        return "CommunitySecondItem(jumpUrl=$jumpUrl, title=$title, id=$id, equityType=$equityType)"
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items hash alike. A null field adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = jumpUrl?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (equityType?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all four fields by value. jumpUrl and title default to "" but accept null, and null
     * is not equal to "".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunitySecondItem) return false
        if (jumpUrl != other.jumpUrl) return false
        if (title != other.title) return false
        if (id != other.id) return false
        if (equityType != other.equityType) return false
        return true
    }
}
