/*
 * Models a live-room lottery as parsed from JSON by Gson through the @SerializedName keys, and
 * lets it travel inside an Android Parcel. writeToParcel writes the fields in one fixed order, and
 * the private Parcel constructor reads them back in that same order. Nullable numbers and lists
 * are each preceded by a presence int, 0 for null and 1 for present. Prize and child-task entries
 * are written and rebuilt through their own writeToParcel and CREATOR, so any change to either
 * class's layout shifts everything read after it here.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON or a null flag in a parcel both end
 * as null. startTime is private and is only read when writing the parcel, and taskDescribe is the
 * only property that can be reassigned after construction.
 */
data class Lottery(
    /**
     * 抽奖评论key
     */
    @SerializedName("commentKey")
    val commentKey: String? = null,
    /**
     * 抽奖结束时间
     */
    @SerializedName("endTime")
    val endTime: Long? = null,
    /**
     * 当前时间
     */
    @SerializedName("nowTime")
    val nowTime: Long? = null,
    /**
     * 抽奖id
     */
    @SerializedName("id")
    val id: String? = null,
    /**
     * 抽奖商品图
     */
    @SerializedName("img")
    val img: String? = null,
    /**
     * 抽奖活动奖品数量
     */
    @SerializedName("lotteryNum")
    val lotteryNum: Int? = null,
    /**
     * 抽奖名称
     */
    @SerializedName("name")
    val name: String? = null,
    /**
     * 抽奖的奖品内容
     */
    @SerializedName("prizeItems")
    val prizeItems: List<PrizeItem?>? = null,
    /**
     * 抽奖开始时间
     */
    @SerializedName("startTime")
    private val startTime: Long? = null,
    /**
     * 抽奖类型
     */
    @SerializedName("type")
    val type: Int? = null,
    /**
     * 抽奖状态
     */
    @SerializedName("status")
    val status: Int? = null,
    /**
     * 抽奖规则
     */
    @SerializedName("lotteryRule")
    val lotteryRule: String? = null,
    /**
     * 抽奖绑定的任务id
     */
    @SerializedName("taskId")
    val taskId: String? = null,
    /**
     * 抽奖任务描述
     */
    @SerializedName("taskDescribe")
    var taskDescribe: String? = null,
    /**
     * 抽奖任务子task
     */
    @SerializedName("childTasks")
    val childTasks: List<ChildTask>? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: commentKey, endTime, nowTime, id, img,
     * lotteryNum, name, prizeItems, startTime, type, status, lotteryRule, taskId, taskDescribe,
     * childTasks. A zero flag yields null and consumes nothing more, so a null endTime takes one
     * int and the next read is nowTime's flag.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readInt().let {
                    // The prize list layout is a flag, then the size, then a per-entry flag before
                    // each entry; for example [itemA, null] is read as 1, 2, 1, itemA's fields, 0
                    // and rebuilt as a two-entry list whose second entry is null.
                    if (it != 0) {
                        val size = parcel.readInt()
                        ArrayList<PrizeItem?>(size).apply {
                            for (i in 0 until size) {
                                val item = parcel.readInt().let { i2 ->
                                    if (i2 != 0) PrizeItem.CREATOR.createFromParcel(
                                        parcel
                                    ) else null
                                }
                                add(item)
                            }
                        }
                    } else {
                        null
                    }
                },
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        val size = parcel.readInt()
                        ArrayList<ChildTask>(size).apply {
                            repeat(size) {
                                // Child tasks carry no per-entry flag, unlike prize items, so each
                                // entry is read straight through ChildTask.CREATOR; this must
                                // mirror the loop at the end of writeToParcel.
                                add(ChildTask.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                }
            )

    /** The lottery's name, as the dialogs and reports call it. */
    fun getLotteryName(): String? = name

    /**
     * The presence int keeps a real zero apart from null: lotteryNum = 0 is written as 1, 0, while
     * a null lotteryNum is written as 0 alone. A new field has to be added at the same position
     * here and in the Parcel constructor, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            writeString(commentKey)
            endTime.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            nowTime.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            writeString(id)
            writeString(img)
            lotteryNum.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(name)
            prizeItems.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    // Each prize entry gets its own 0/1 flag, so null entries in the list survive
                    // the round trip.
                    it.forEach {
                        if (it == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // The nested PrizeItem appends its fields directly into this same
                            // parcel, passing the same flags through.
                            it.writeToParcel(parcel, p1)
                        }
                    }
                }
            }
            startTime.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            type.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            status.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(lotteryRule)
            writeString(taskId)
            writeString(taskDescribe)
            childTasks.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    // No per-entry null flag is written here; the reader calls ChildTask.CREATOR
                    // once per counted entry.
                    it.forEach {
                        it.writeToParcel(parcel, p1)
                    }
                }
            }
        }
    }

    /**
     * Returning 0 declares, under the Parcelable contract, that the flattened form holds no
     * special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * machinery looks up to rebuild Lottery instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Lottery> {
        override fun createFromParcel(parcel: Parcel): Lottery {
            return Lottery(parcel)
        }

        override fun newArray(size: Int): Array<Lottery?> {
            return arrayOfNulls(size)
        }
    }
}
