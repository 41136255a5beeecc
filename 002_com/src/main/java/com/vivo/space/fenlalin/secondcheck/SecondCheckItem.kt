/*
 * Holds one entry of the check list: constructor fields for its title, index, fail text, operation
 * and Fixable handler, plus mutable status and failure details. Status moves through a small state
 * machine via nextStatus. CheckChain calls it once to enter CHECKING and once with the check
 * result. equals and hashCode use only the constructor fields, so items that differ only in status
 * or failure details still compare equal.
 */
package com.vivo.space.fenlalin.secondcheck

import com.vivo.space.fenlalin.data.HotReasonBean
import java.io.Serializable

data class SecondCheckItem(
    val title: String,
    val index: Int = 0,
    var failDes: String? = null,
    var operate: String? = null,
    var dealer: Fixable? = null
) : Serializable {
    /**
     * WAITING always goes to CHECKING, whatever suc is. CHECKING becomes SUC or FAIL. SUC and FAIL
     * are terminal and return themselves.
     */
    enum class Status {
        WAITING {
            override fun nextStatus(suc: Boolean): Status {
                return CHECKING
            }
        },
        CHECKING {
            override fun nextStatus(suc: Boolean): Status {
                return if (suc) SUC else FAIL
            }
        },
        SUC {
            override fun nextStatus(suc: Boolean): Status {
                return SUC
            }
        },
        FAIL {
            override fun nextStatus(suc: Boolean): Status {
                return FAIL
            }
        };

        /**
         * The default of true means a bare nextStatus() on CHECKING gives SUC.
         */
        abstract fun nextStatus(suc: Boolean = true): Status
    }

    var status: Status = Status.WAITING
    var failCode = -1
    var failStr: String? = null
    var showServiceCenter: Boolean = false
    var hotReasonBeanList: List<HotReasonBean>? = null

    fun nextStatus(suc: Boolean = true) {
        status = status.nextStatus(suc)
    }

    override fun hashCode(): Int {
        var result: Int = title.hashCode()
        result = 31 * result + index
        // Calling hashCode on a nullable value uses Kotlin's extension, which gives 0 for null
        // instead of throwing.
        result = 31 * result + failDes.hashCode()
        result = 31 * result + operate.hashCode()
        result = 31 * result + dealer.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecondCheckItem(title='$title', index=$index, failDes=$failDes, operate=$operate, dealer=$dealer, status=$status, failCode=$failCode, failStr=$failStr, showServiceCenter=$showServiceCenter, hotReasonBeanList=$hotReasonBeanList)"
    }

    override fun equals(other: Any?): Boolean {
        // 检查是否为同一个对象
        if (this === other) return true

        // 检查是否为同类型对象
        if (other !is SecondCheckItem) return false


        // 比较所有关键字段
        if (this.title != other.title) return false
        if (this.index != other.index) return false
        if (this.failDes != other.failDes) return false
        if (this.operate != other.operate) return false
        if (this.dealer != other.dealer) return false


        return true
    }

}
