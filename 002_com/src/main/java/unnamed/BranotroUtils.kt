@file:JvmName("BranotroUtils")

package unnamed

import android.widget.Toast
import app.dimen.ResourceUtils
import io.reactivex.plugins.RxJavaPlugins
import com.vivo.space.branotro.R
import com.vivo.space.branotro.activity.BranotroHomeActivity
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.internal.d0_2

/**
 * Atomically adds the positive value n to this atomic long but caps the result at Long.MAX_VALUE.
 * Long.MIN_VALUE and Long.MAX_VALUE are left unchanged.
 */
internal inline fun AtomicLong.addCappedBounded(n: Long): Long {
    // Returns the value before the add. MIN_VALUE and MAX_VALUE act as terminal markers and are
    // never changed. The loop retries when another thread changes the value between get and
    // compareAndSet.
    while (true) {
        val curr = get()
        if (curr == Long.MIN_VALUE) {
            return Long.MIN_VALUE
        }
        if (curr == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val upd = addSaturated(curr, n)
        if (compareAndSet(curr, upd)) {
            return curr
        }
    }
}

/**
 * Any negative sum becomes Long.MAX_VALUE, so b must be non-negative. For example, (MAX_VALUE - 1)
 * + 5 wraps negative and returns MAX_VALUE.
 */
public fun addSaturated(a: Long, b: Long): Long {
    val r = a + b
    if (r < 0L) return Long.MAX_VALUE
    return r
}

/** Atomically adds the positive value n to this atomic long but caps the result at Long.MAX_VALUE. */
public inline fun AtomicLong.addCapped(n: Long): Long {
    // Returns the previous value. Once the value reaches MAX_VALUE, it stays there.
    while (true) {
        val curr = this.get()
        if (curr == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val upd = addSaturated(curr, n)
        if (this.compareAndSet(curr, upd)) {
            return curr
        }
    }
}

public fun AtomicReference<Any?>.setValue(value: d0_2?) {
    this.set(value)
}

public inline fun AtomicReference<Any?>.getReferenceValue(): Any? = get()

public fun String?.orEmpty(): String = this ?: ""

/** Atomically subtracts the given number (that is positive) from the current value, but not lower than 0. */
internal fun AtomicLong.producedChecked(n: Long) {
    // MAX_VALUE is never decremented. Subtracting more than is held is reported and clamped: 3 - 5
    // stores 0.
    while (true) {
        val current = get()
        if (current == Long.MAX_VALUE) return
        var update = current - n
        // Edge case for the wrong request should terminate with error, but do not throw an exception
        if (update < 0) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
            // don't produce below 0
            update = 0
        }
        if (compareAndSet(current, update)) return
    }
}

/** Multiplies a positive [Long] by a positive [Long] and caps the result to Long.MAX_VALUE in case of arithmetic overflow. */
public infix inline fun Long.multiplyCap(other: Long): Long {
    val result = this * other
    // If neither operand has bits at or above bit 31, the product fits without overflow.
    // Otherwise, overflow is detected by dividing back. For example, 3_000_000_000 * 4_000_000_000
    // returns MAX_VALUE.
    if (this or other ushr 31 == 0L || result / this == other) {
        return result
    }
    return Long.MAX_VALUE
}

/**
 * Like producedChecked, but it returns the stored value and leaves both the MIN_VALUE and
 * MAX_VALUE markers untouched.
 */
internal fun AtomicLong.producedCheckedBounded(n: Long): Long {
    while (true) {
        val current = get()
        if (current == Long.MIN_VALUE) return Long.MIN_VALUE
        if (current == Long.MAX_VALUE) return Long.MAX_VALUE
        var update = current - n
        // Edge case for the wrong request should terminate with error, but do not throw an exception
        if (update < 0) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
            // don't produce below 0
            update = 0
        }
        if (compareAndSet(current, update)) return update
    }
}

/**
 * 对注册失败进行Toast提醒
 * @param errorCode 错误码
 */
fun BranotroHomeActivity.showRegisterErrorToast(errorCode: String?) {
    // Codes 0 and 20404 show no toast at all.
    if ("0" == errorCode || "20404" == errorCode) {
        return
    }
    // Unlisted codes, including null, get the default message. Codes 10000 and 20203 share one
    // message.
    val toastStrId = when (errorCode) {
        "600" -> {
            R.string.space_branotro_register_toast_not_login_error
        }
        "601" -> {
            R.string.space_branotro_register_toast_login_status_error
        }
        "20401" -> {
            R.string.space_branotro_register_toast_too_many_error
        }
        "10000" -> {
            R.string.space_branotro_register_error_toast
        }
        "20203" -> {
            R.string.space_branotro_register_error_toast
        }
        "20405" -> {
            R.string.space_branotro_register_emmcid_check_error
        }
        else -> {
            R.string.space_branotro_register_default_error
        }
    }
    val toast = ResourceUtils.getString2(toastStrId)
    // No toast is shown if the resource resolves to null or empty.
    if (toast != null && toast.isNotEmpty()) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The text, or "" for null: what the question-status rows show for a missing field.
 */
fun nullToEmpty(value: String?): String = value ?: ""
