/*
 * Holds one streamed chunk of an AI reply as Gson fills it from JSON, with each field bound to the
 * key in its SerializedName. Setters are private, so outside code only reads values while Gson
 * writes them by reflection. equals, hashCode and toString all cover the same 17 fields, which
 * keeps equal beans hashing alike.
 */
package com.vivo.space.service.customservice.aillm

import com.google.gson.annotations.SerializedName

class AiLlmStreamOutBean {
    /**
     * event, taskId, recordId, createdAt and userQuery have no public getter; they only affect
     * equality, hashing and toString.
     */
    @SerializedName("event")
    private var event: String? = ""

    @SerializedName("task_id")
    private var taskId: String? = ""

    /**
     * Bound to JSON key "id"; toString prints it as id=.
     */
    @SerializedName("id")
    private var recordId: String? = ""

    @SerializedName("answer")
    var answer: String? = ""
        private set

    @SerializedName("created_at")
    private var createdAt: Long? = 0L

    @SerializedName("conversation_id")
    var conversationId: String = ""
        private set

    @SerializedName("type")
    var type: String? = ""
        private set

    @SerializedName("productList")
    var productList: List<GoodsItem>? = null
        private set

    @SerializedName("bbsList")
    var bbsList: List<BbsBean>? = null
        private set

    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("done")
    var done: Boolean = false
        private set

    /**
     * Has no SerializedName, so Gson binds it by its field name, "userQuery".
     */
    private var userQuery: String = ""

    @SerializedName("message")
    var message: String? = ""
        private set

    /**
     * Read from key "recommend". toString labels it recommendQuestionList, just as it labels
     * productList and bbsList as productBeanList and bbsBeanList.
     */
    @SerializedName("recommend")
    var recommendList: List<String>? = null
        private set


    @SerializedName("contactPeopleService")
    var contactPeopleBean: ContactServiceInfo? = null
        private set

    @SerializedName("deepLinkData")
    var deepLinkDataBean: JumpInfo? = null
        private set

    @SerializedName("solve")
    var solveDataBean: FaqAnswer? = null
        private set


    @SerializedName("sessionId")
    var sessionId: String = ""
        private set


    /**
     * Folds each field as result = 31 * result + hash, using 0 for null. Example: event "a" (hash
     * 97) gives 97, then a null taskId gives 97 * 31 = 3007.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (productList?.hashCode() ?: 0)
        result = 31 * result + (bbsList?.hashCode() ?: 0)
        result = 31 * result + done.hashCode()
        result = 31 * result + userQuery.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (recommendList?.hashCode() ?: 0)
        result = 31 * result + (contactPeopleBean?.hashCode() ?: 0)
        result = 31 * result + (deepLinkDataBean?.hashCode() ?: 0)
        result = 31 * result + (solveDataBean?.hashCode() ?: 0)
        result = 31 * result + sessionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiLlmStreamOutBean(event=$event, taskId=$taskId, id=$recordId, answer=$answer," +
                " createdAt=$createdAt, conversationId=$conversationId, type=$type, productBeanList=$productList," +
                " bbsBeanList=$bbsList, done=$done, userQuery=$userQuery, message=$message," +
                " recommendQuestionList=$recommendList" +
                ", contactPeopleBean=$contactPeopleBean" +
                ", deepLinkDataBean=$deepLinkDataBean" +
                ", solveDataBean=$solveDataBean" +
                ", sessionId=$sessionId" +
                ")"
    }

    /**
     * The class is final, so only another AiLlmStreamOutBean can match. Lists compare element by
     * element, and nested beans compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiLlmStreamOutBean) return false

        if (event != other.event) return false
        if (taskId != other.taskId) return false
        if (recordId != other.recordId) return false
        if (answer != other.answer) return false
        if (createdAt != other.createdAt) return false
        if (conversationId != other.conversationId) return false
        if (type != other.type) return false
        if (productList != other.productList) return false
        if (bbsList != other.bbsList) return false
        if (done != other.done) return false
        if (userQuery != other.userQuery) return false
        if (message != other.message) return false
        if (recommendList != other.recommendList) return false
        if (contactPeopleBean != other.contactPeopleBean) return false
        if (deepLinkDataBean != other.deepLinkDataBean) return false
        if (solveDataBean != other.solveDataBean) return false
        if (sessionId != other.sessionId) return false

        return true
    }
}
