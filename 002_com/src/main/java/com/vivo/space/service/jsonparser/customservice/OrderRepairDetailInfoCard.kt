/*
 * Holds one repair order's detail record, filled from JSON by Gson through the SerializedName
 * keys, and lets it be passed between Android components as a Parcelable. writeToParcel flattens
 * the fields in one fixed sequence, and CardCreator.createFromParcel reads them back in that same
 * sequence. The two methods therefore share an unwritten layout that must change in step. Nullable
 * Boolean, Int and list fields carry a leading presence int, and nested option and status entries
 * use their own parcel code. equals, hashCode and toString are explicit overrides that walk the
 * properties in declaration order.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties marked private are readable only inside this class, so other code sees just the
 * public ones. restDayDesc is the only parameter with a default, so Kotlin callers may leave it
 * out and get null.
 */
data class OrderRepairDetailInfoCard(@SerializedName("address") val address: String?, @SerializedName("appearance") private val appearance: String?, @SerializedName("appointTime") val appointTime: String?, @SerializedName("businessTime") val businessTime: String?, @SerializedName("canceled") private val canceled: Boolean?, @SerializedName("contactWay") private val contactWay: String?, @SerializedName("createdOn") val createdOn: String?, @SerializedName("createOnStr") private val createOnStr: String?, @SerializedName("deductionAmount") private val deductionAmount: String?, @SerializedName("delayWorkDay") val delayWorkDay: String?, @SerializedName("delayWorkTime") val delayWorkTime: String?, @SerializedName("discountAmount") private val discountAmount: String?, @SerializedName("eleSignStatus") private val eleSignStatus: String?, @SerializedName("enterImei") private val enterImei: String?, @SerializedName("estimatedAmount") private val estimatedAmount: String?, @SerializedName("evaluationUrl") private val evaluationUrl: String?, @SerializedName("expressNo") private val expressNo: String?, @SerializedName("expressNoBack") private val expressNoBack: String?, @SerializedName("faultDesc") private val faultDesc: String?, @SerializedName("faultReasonName") private val faultReasonName: String?, @SerializedName("handOverEleImgId") private val handOverEleImgId: String?, @SerializedName("handOverImgId") private val handOverImgId: String?, @SerializedName("imei") private val imei: String?, @SerializedName("innerSite") private val innerSite: String?, @SerializedName("isViewPayDetail") private val isViewPayDetail: Int?, @SerializedName("latitude") val latitude: String?, @SerializedName("longitude") val longitude: String?, @SerializedName("memberId") private val memberId: String?, @SerializedName("model") val model: String?, @SerializedName("newAccountTime") private val newAccountTime: String?, @SerializedName("newPhone") val newPhone: String?, @SerializedName("options") val options: List<OrderRepairDetailOption?>?, @SerializedName("orderCode") val orderCode: String?, @SerializedName("orderStatusList") val orderStatusList: List<OrderRepairDetailStatus?>?, @SerializedName("payAmount") private val payAmount: String?, @SerializedName("payTime") private val payTime: String?, @SerializedName("payWay") private val payWay: String?, @SerializedName("problem") val problem: String?, @SerializedName("problemRemark") private val problemRemark: String?, @SerializedName("remark") private val remark: String?, @SerializedName("repairCode") private val repairCode: String?, @SerializedName("restTime") val restTime: String?, @SerializedName("sender") private val sender: String?, @SerializedName("siteCode") private val siteCode: String?, @SerializedName("siteName") val siteName: String?, @SerializedName("solution") private val solution: String?, @SerializedName("specialistName") private val specialistName: String?, @SerializedName("specialistTime") private val specialistTime: String?, @SerializedName("status") val status: String?, @SerializedName("type") val type: String?, @SerializedName("userAddress") private val userAddress: String?, @SerializedName("userName") val userName: String?, @SerializedName("userPhone") val userPhone: String?, @SerializedName("workerName") private val workerName: String?, @SerializedName("restDayDesc") val restDayDesc: String? = null) : Parcelable {
    // Writes every field in declaration order. Plain strings go through writeString, which records
    // null on its own, but the nullable Boolean, the Int and the two lists need an explicit int
    // marker first. A field added here needs a matching read at the same position in
    // createFromParcel, or every later read shifts onto the wrong data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(appearance)
        parcel.writeString(appointTime)
        parcel.writeString(businessTime)
        // Presence marker: 0 means null and nothing more is written, and 1 means a value int
        // follows. For example, canceled = true writes 1 then 1, false writes 1 then 0, and null
        // writes only 0.
        if (canceled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Inside this branch canceled is smart-cast to Boolean, so let just hands the non-null
            // value to the write.
            canceled.let {
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(contactWay)
        parcel.writeString(createdOn)
        parcel.writeString(createOnStr)
        parcel.writeString(deductionAmount)
        parcel.writeString(delayWorkDay)
        parcel.writeString(delayWorkTime)
        parcel.writeString(discountAmount)
        parcel.writeString(eleSignStatus)
        parcel.writeString(enterImei)
        parcel.writeString(estimatedAmount)
        parcel.writeString(evaluationUrl)
        parcel.writeString(expressNo)
        parcel.writeString(expressNoBack)
        parcel.writeString(faultDesc)
        parcel.writeString(faultReasonName)
        parcel.writeString(handOverEleImgId)
        parcel.writeString(handOverImgId)
        parcel.writeString(imei)
        parcel.writeString(innerSite)
        // Uses the same marker scheme as canceled, but the payload is the Int itself. For example,
        // isViewPayDetail = 3 writes 1 then 3, and null writes only 0.
        if (isViewPayDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isViewPayDetail.let {
                parcel.writeInt(it)
            }
        }
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(memberId)
        parcel.writeString(model)
        parcel.writeString(newAccountTime)
        parcel.writeString(newPhone)
        // Lists use three layers: a list marker, then the size, then for each element its own 0/1
        // marker followed by that element's fields. For example, options = [a, null] writes 1, 2,
        // 1, a's fields, 0, while a null list writes just 0.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val listIterator = options.listIterator()
            // The size must come before the elements because the reader uses it as its loop count.
            // The iterator made just above has not advanced yet, so the order of these two lines
            // does not matter.
            parcel.writeInt(options.size)
            while (listIterator.hasNext()) {
                val item = listIterator.next()
                // Null entries are kept as a 0 marker rather than dropped, so the list read back
                // has the same size and the nulls stay at the same positions.
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The nested entry appends its own fields in place, passing the same flags
                    // along. The reader depends on OrderRepairDetailOption.CREATOR consuming
                    // exactly what this call wrote, or every field after the list is misread.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // orderCode sits between the two lists, so the creator must read it between them as well.
        parcel.writeString(orderCode)
        // Uses the same list layout as options, with OrderRepairDetailStatus entries.
        if (orderStatusList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val listIterator = orderStatusList.listIterator()
            parcel.writeInt(orderStatusList.size)
            while (listIterator.hasNext()) {
                val item = listIterator.next()
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Depends on OrderRepairDetailStatus.CREATOR reading back exactly the fields
                    // this call writes.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // From here to the end only strings are written, one writeString each, with nulls recorded
        // by the parcel itself and no extra marker.
        parcel.writeString(payAmount)
        parcel.writeString(payTime)
        parcel.writeString(payWay)
        parcel.writeString(problem)
        parcel.writeString(problemRemark)
        parcel.writeString(remark)
        parcel.writeString(repairCode)
        parcel.writeString(restTime)
        parcel.writeString(sender)
        parcel.writeString(siteCode)
        parcel.writeString(siteName)
        parcel.writeString(solution)
        parcel.writeString(specialistName)
        parcel.writeString(specialistTime)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(userAddress)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(workerName)
        // restDayDesc is written last, so it is the final string the creator reads and the last
        // constructor argument.
        parcel.writeString(restDayDesc)
    }

    // Returns 0, reporting no special contents such as file descriptors in the flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a card from a parcel produced by writeToParcel. It keeps no state of its own, so
    // the single instance held in CREATOR can serve every call.
    class CardCreator : Parcelable.Creator<OrderRepairDetailInfoCard> {
        /**
         * Used when unparcelling arrays of cards. Every slot starts as null and is filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<OrderRepairDetailInfoCard?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OrderRepairDetailInfoCard {
            // Reads must follow the exact write order, because a Parcel carries no field names.
            // One skipped or extra read misaligns everything after it.
            val address = parcel.readString()
            val appearance = parcel.readString()
            val appointTime = parcel.readString()
            val businessTime = parcel.readString()
            // A zero marker means canceled was null and no value int was written, so the second
            // read is skipped entirely.
            val canceledFlag = parcel.readInt()
            var canceled: Boolean? = null
            if (canceledFlag != 0) {
                // Any nonzero value becomes true, which matches the 1 or 0 that writeToParcel
                // stores.
                canceled = parcel.readInt() != 0
            }
            val contactWay = parcel.readString()
            val createdOn = parcel.readString()
            val createOnStr = parcel.readString()
            val deductionAmount = parcel.readString()
            val delayWorkDay = parcel.readString()
            val delayWorkTime = parcel.readString()
            val discountAmount = parcel.readString()
            val eleSignStatus = parcel.readString()
            val enterImei = parcel.readString()
            val estimatedAmount = parcel.readString()
            val evaluationUrl = parcel.readString()
            val expressNo = parcel.readString()
            val expressNoBack = parcel.readString()
            val faultDesc = parcel.readString()
            val faultReasonName = parcel.readString()
            val handOverEleImgId = parcel.readString()
            val handOverImgId = parcel.readString()
            val imei = parcel.readString()
            val innerSite = parcel.readString()
            val viewPayDetailFlag = parcel.readInt()
            // Reads the value int only when the marker is nonzero. For example, markers 1 then 3
            // give 3, and a marker of 0 gives null with nothing more consumed.
            val isViewPayDetail = if (viewPayDetailFlag == 0) null else parcel.readInt()
            val latitude = parcel.readString()
            val longitude = parcel.readString()
            val memberId = parcel.readString()
            val model = parcel.readString()
            val newAccountTime = parcel.readString()
            val newPhone = parcel.readString()
            // Declared without a value so that each branch below assigns it exactly once.
            val options: ArrayList<OrderRepairDetailOption?>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                // The count comes straight from the parcel and sets both the initial capacity and
                // the number of loop passes. A negative count would make the ArrayList constructor
                // throw IllegalArgumentException.
                val optionCount = parcel.readInt()
                val optionList = ArrayList<OrderRepairDetailOption?>(optionCount)
                val times = 0 until optionCount
                val it: IntIterator = times.iterator()
                while (it.hasNext()) {
                    // The index value is discarded; the loop only needs to run optionCount times.
                    it.nextInt()
                    // Each element's own marker decides between null and a fully read
                    // OrderRepairDetailOption, so nulls come back at their original positions. For
                    // example, the bytes 2, 1, a's fields, 0 yield [a, null].
                    optionList.add(if (parcel.readInt() == 0) null else OrderRepairDetailOption.CREATOR.createFromParcel(parcel))
                }
                options = optionList
            }
            val orderCode = parcel.readString()
            val orderStatusList: ArrayList<OrderRepairDetailStatus?>?
            if (parcel.readInt() == 0) {
                orderStatusList = null
            } else {
                // Mirrors the options read, using statusCount and OrderRepairDetailStatus entries.
                val statusCount = parcel.readInt()
                val statusList = ArrayList<OrderRepairDetailStatus?>(statusCount)
                val times2 = 0 until statusCount
                val it2: IntIterator = times2.iterator()
                while (it2.hasNext()) {
                    it2.nextInt()
                    statusList.add(if (parcel.readInt() == 0) null else OrderRepairDetailStatus.CREATOR.createFromParcel(parcel))
                }
                orderStatusList = statusList
            }
            // The twenty-one trailing readString() calls run left to right as Kotlin evaluates
            // arguments in order. They fill payAmount through workerName, then restDayDesc, in constructor order,
            // which matches the writes that follow orderStatusList. Reordering these parameters or
            // those writes pairs each string with the wrong property.
            return OrderRepairDetailInfoCard(address, appearance, appointTime, businessTime, canceled, contactWay, createdOn, createOnStr, deductionAmount, delayWorkDay, delayWorkTime, discountAmount, eleSignStatus, enterImei, estimatedAmount, evaluationUrl, expressNo, expressNoBack, faultDesc, faultReasonName, handOverEleImgId, handOverImgId, imei, innerSite, isViewPayDetail, latitude, longitude, memberId, model, newAccountTime, newPhone, options, orderCode, orderStatusList, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }
    }

    // Builds the text by string concatenation, so null properties print as the word null, and the
    // lists print through their own toString.
    override fun toString(): String {
        return "OrderRepairDetailInfoCard(address=" + this.address + ", appearance=" + this.appearance + ", appointTime=" + this.appointTime + ", businessTime=" + this.businessTime + ", canceled=" + this.canceled + ", contactWay=" + this.contactWay + ", createdOn=" + this.createdOn + ", createOnStr=" + this.createOnStr + ", deductionAmount=" + this.deductionAmount + ", delayWorkDay=" + this.delayWorkDay + ", delayWorkTime=" + this.delayWorkTime + ", discountAmount=" + this.discountAmount + ", eleSignStatus=" + this.eleSignStatus + ", enterImei=" + this.enterImei + ", estimatedAmount=" + this.estimatedAmount + ", evaluationUrl=" + this.evaluationUrl + ", expressNo=" + this.expressNo + ", expressNoBack=" + this.expressNoBack + ", faultDesc=" + this.faultDesc + ", faultReasonName=" + this.faultReasonName + ", handOverEleImgId=" + this.handOverEleImgId + ", handOverImgId=" + this.handOverImgId + ", imei=" + this.imei + ", innerSite=" + this.innerSite + ", isViewPayDetail=" + this.isViewPayDetail + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", memberId=" + this.memberId + ", model=" + this.model + ", newAccountTime=" + this.newAccountTime + ", newPhone=" + this.newPhone + ", options=" + this.options + ", orderCode=" + this.orderCode + ", orderStatusList=" + this.orderStatusList + ", payAmount=" + this.payAmount + ", payTime=" + this.payTime + ", payWay=" + this.payWay + ", problem=" + this.problem + ", problemRemark=" + this.problemRemark + ", remark=" + this.remark + ", repairCode=" + this.repairCode + ", restTime=" + this.restTime + ", sender=" + this.sender + ", siteCode=" + this.siteCode + ", siteName=" + this.siteName + ", solution=" + this.solution + ", specialistName=" + this.specialistName + ", specialistTime=" + this.specialistTime + ", status=" + this.status + ", type=" + this.type + ", userAddress=" + this.userAddress + ", userName=" + this.userName + ", userPhone=" + this.userPhone + ", workerName=" + this.workerName + ")"
    }

    // Checks identity first as a shortcut, then treats any other type as unequal, then compares
    // properties with !=. That operator is null-safe, and for lists it compares elements pairwise
    // in order.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderRepairDetailInfoCard) {
            return false
        }
        // Stops at the first property that differs. The private properties of other are readable
        // here because Kotlin checks access per class, not per instance.
        if (this.address != other.address || this.appearance != other.appearance || this.appointTime != other.appointTime || this.businessTime != other.businessTime || this.canceled != other.canceled || this.contactWay != other.contactWay || this.createdOn != other.createdOn || this.createOnStr != other.createOnStr || this.deductionAmount != other.deductionAmount || this.delayWorkDay != other.delayWorkDay || this.delayWorkTime != other.delayWorkTime || this.discountAmount != other.discountAmount || this.eleSignStatus != other.eleSignStatus || this.enterImei != other.enterImei || this.estimatedAmount != other.estimatedAmount || this.evaluationUrl != other.evaluationUrl || this.expressNo != other.expressNo || this.expressNoBack != other.expressNoBack || this.faultDesc != other.faultDesc || this.faultReasonName != other.faultReasonName || this.handOverEleImgId != other.handOverEleImgId || this.handOverImgId != other.handOverImgId || this.imei != other.imei || this.innerSite != other.innerSite || this.isViewPayDetail != other.isViewPayDetail || this.latitude != other.latitude || this.longitude != other.longitude || this.memberId != other.memberId || this.model != other.model || this.newAccountTime != other.newAccountTime || this.newPhone != other.newPhone || this.options != other.options || this.orderCode != other.orderCode || this.orderStatusList != other.orderStatusList || this.payAmount != other.payAmount || this.payTime != other.payTime || this.payWay != other.payWay || this.problem != other.problem || this.problemRemark != other.problemRemark || this.remark != other.remark || this.repairCode != other.repairCode || this.restTime != other.restTime || this.sender != other.sender || this.siteCode != other.siteCode || this.siteName != other.siteName || this.solution != other.solution || this.specialistName != other.specialistName || this.specialistTime != other.specialistTime || this.status != other.status || this.type != other.type || this.userAddress != other.userAddress || this.userName != other.userName || this.userPhone != other.userPhone || this.workerName != other.workerName) {
            return false
        }
        return true
    }

    // Folds each property's hash into result with a multiply-by-31 step, over the same properties
    // that equals compares, so equal cards always get equal hashes. A null property adds 0, so if
    // only address is set, the result is address.hashCode() multiplied by 31 fifty-three times.
    override fun hashCode(): Int {
        // Int arithmetic wraps silently on overflow, which is expected for hash mixing and never
        // throws.
        var result = this.address?.hashCode() ?: 0
        result = result * 31 + (this.appearance?.hashCode() ?: 0)
        result = result * 31 + (this.appointTime?.hashCode() ?: 0)
        result = result * 31 + (this.businessTime?.hashCode() ?: 0)
        // A Boolean? hashes to different values for true and false, and null adds 0, so all three
        // states mix in differently.
        result = result * 31 + (this.canceled?.hashCode() ?: 0)
        result = result * 31 + (this.contactWay?.hashCode() ?: 0)
        result = result * 31 + (this.createdOn?.hashCode() ?: 0)
        result = result * 31 + (this.createOnStr?.hashCode() ?: 0)
        result = result * 31 + (this.deductionAmount?.hashCode() ?: 0)
        result = result * 31 + (this.delayWorkDay?.hashCode() ?: 0)
        result = result * 31 + (this.delayWorkTime?.hashCode() ?: 0)
        result = result * 31 + (this.discountAmount?.hashCode() ?: 0)
        result = result * 31 + (this.eleSignStatus?.hashCode() ?: 0)
        result = result * 31 + (this.enterImei?.hashCode() ?: 0)
        result = result * 31 + (this.estimatedAmount?.hashCode() ?: 0)
        result = result * 31 + (this.evaluationUrl?.hashCode() ?: 0)
        result = result * 31 + (this.expressNo?.hashCode() ?: 0)
        result = result * 31 + (this.expressNoBack?.hashCode() ?: 0)
        result = result * 31 + (this.faultDesc?.hashCode() ?: 0)
        result = result * 31 + (this.faultReasonName?.hashCode() ?: 0)
        result = result * 31 + (this.handOverEleImgId?.hashCode() ?: 0)
        result = result * 31 + (this.handOverImgId?.hashCode() ?: 0)
        result = result * 31 + (this.imei?.hashCode() ?: 0)
        result = result * 31 + (this.innerSite?.hashCode() ?: 0)
        result = result * 31 + (this.isViewPayDetail?.hashCode() ?: 0)
        result = result * 31 + (this.latitude?.hashCode() ?: 0)
        result = result * 31 + (this.longitude?.hashCode() ?: 0)
        result = result * 31 + (this.memberId?.hashCode() ?: 0)
        result = result * 31 + (this.model?.hashCode() ?: 0)
        result = result * 31 + (this.newAccountTime?.hashCode() ?: 0)
        result = result * 31 + (this.newPhone?.hashCode() ?: 0)
        // A list's hash combines its elements' hashes in order, so two lists with the same entries
        // in the same positions contribute the same value here.
        result = result * 31 + (this.options?.hashCode() ?: 0)
        result = result * 31 + (this.orderCode?.hashCode() ?: 0)
        result = result * 31 + (this.orderStatusList?.hashCode() ?: 0)
        result = result * 31 + (this.payAmount?.hashCode() ?: 0)
        result = result * 31 + (this.payTime?.hashCode() ?: 0)
        result = result * 31 + (this.payWay?.hashCode() ?: 0)
        result = result * 31 + (this.problem?.hashCode() ?: 0)
        result = result * 31 + (this.problemRemark?.hashCode() ?: 0)
        result = result * 31 + (this.remark?.hashCode() ?: 0)
        result = result * 31 + (this.repairCode?.hashCode() ?: 0)
        result = result * 31 + (this.restTime?.hashCode() ?: 0)
        result = result * 31 + (this.sender?.hashCode() ?: 0)
        result = result * 31 + (this.siteCode?.hashCode() ?: 0)
        result = result * 31 + (this.siteName?.hashCode() ?: 0)
        result = result * 31 + (this.solution?.hashCode() ?: 0)
        result = result * 31 + (this.specialistName?.hashCode() ?: 0)
        result = result * 31 + (this.specialistTime?.hashCode() ?: 0)
        result = result * 31 + (this.status?.hashCode() ?: 0)
        result = result * 31 + (this.type?.hashCode() ?: 0)
        result = result * 31 + (this.userAddress?.hashCode() ?: 0)
        result = result * 31 + (this.userName?.hashCode() ?: 0)
        result = result * 31 + (this.userPhone?.hashCode() ?: 0)
        result = result * 31 + (this.workerName?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRepairDetailInfoCard> = CardCreator()
    }
}
