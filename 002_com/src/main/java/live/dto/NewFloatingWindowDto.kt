/*
 * Gson-mapped holder for floating-window payloads: appointment, banner, coupon, lottery, table and
 * timed lottery, each nullable and null by default.
 */
package live.dto

import com.google.gson.annotations.SerializedName
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.Lottery
import com.vivo.space.live.entity.TabWindowBean

/**
 * The JSON key table is read into a TabWindowBean, and every field is a var, so it can be
 * reassigned after parsing.
 */
data class NewFloatingWindowDto(
        @SerializedName("appointment") var appointment: AppointmentBean?= null,
        @SerializedName("banner") var banner: Banner?= null,
        @SerializedName("coupon") var coupon: Coupon?= null,
        @SerializedName("lottery") var lottery: Lottery?= null,
        @SerializedName("table") var table: TabWindowBean?= null,
        @SerializedName("timeLottery") var timeLottery: TimeLottery?= null
)
