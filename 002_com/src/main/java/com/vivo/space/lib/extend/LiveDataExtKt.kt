/*
 * Observes selected properties of a LiveData's value instead of the whole object. Each observe
 * helper maps the value to a tuple of property reads, applies distinctUntilChanged so the callback
 * runs only when that tuple differs by equals from the last one, then observes with the given
 * owner. The same-named tuple classes get that equality from being data classes. The LiveEvents
 * helpers send a batch of events and unpack delivered batches, and updateValue rewrites the
 * current value in place.
 */
package com.vivo.space.lib.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ForumShareSuggestInvoker
import com.vivo.space.forum.share.activity.ShareMomentActivity
import com.vivo.space.forum.share.activity.ShareMomentSubmitFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

/**
 * 观察LiveEvents发出的事件列表
 */
fun <T> LiveEvents<T>.observeEvents(owner: LifecycleOwner, function: (T) -> Unit) {
    // With LiveEvents, each list is every event set since this observer's last delivery, and they
    // are passed on one at a time, in order.
    observe(owner, object : Observer<List<T>> {
        override fun onChanged(t: List<T>) {
            t.forEach(function)
        }
    })
}

/**
 * 观察liveData中一个属性的变化
 */
inline fun <reified T : Any, reified A> MutableLiveData<T>.observeMapped(
    activity: ForumBaseActivity,
    property: KProperty1<T, A>,
    crossinline action: (StateTuple1<A>) -> Unit,
) {
    // The action gets the StateTuple1 wrapper rather than the raw value, and a null tuple is
    // skipped.
    map(Tuple1Mapper(property))
        .distinctUntilChanged()
        .observe(activity, Observer { action(it ?: return@Observer) })
}

/**
 * 观察liveData中两个属性的变化
 */
inline fun <reified T : Any, reified A, reified B> MutableLiveData<T>.observeMappedPair(
    activity: AbsShareActivity<*, *>,
    propA: KProperty1<T, A?>,
    propB: KProperty1<T, B?>,
    crossinline action: (A, B) -> Unit,
) {
    // Delivery is skipped when either property is null, but distinctUntilChanged still stores that
    // tuple. So (a, b) then (a, null) then (a, b) runs the action for the first and third values
    // only.
    map(PropertyPairMapper(propA, propB))
        .distinctUntilChanged()
        .observe(activity, Observer { action(it.first ?: return@Observer, it.second ?: return@Observer) })
}

/**
 * 观察liveData中四个属性的变化
 */
inline fun <reified T : Any, reified A, reified B,
        reified C, reified D> MutableLiveData<T>.observeFourFields(
    activity: ShareMomentActivity,
    propA: KProperty1<T, A?>,
    propB: KProperty1<T, B?>,
    propC: KProperty1<T, C?>,
    propD: KProperty1<T, D?>,
    action: ShareMomentSubmitFunction,
) {
    // Only a null tuple is skipped; null fields are passed to the ShareMomentSubmitFunction as
    // they are.
    map(Tuple4Mapper(propA, propB, propC, propD))
        .distinctUntilChanged()
        .observe(activity, Observer { t -> t ?: return@Observer; action(t.first, t.second, t.third, t.fourth) })
}

/**
 * 观察liveData中五个属性的变化
 */
inline fun <reified T : Any, reified A, reified B,
        reified C, reified D, reified E> MutableLiveData<T>.observeFiveFields(
    activity: ForumShareSuggestActivity,
    propA: KProperty1<T, A?>,
    propB: KProperty1<T, B?>,
    propC: KProperty1<T, C?>,
    propD: KProperty1<T, D?>,
    propE: KProperty1<T, E?>,
    action: ForumShareSuggestInvoker,
) {
    // The five fields a to e are handed to the ForumShareSuggestInvoker in order, and only a null
    // tuple is skipped.
    map(Tuple5Mapper(propA, propB, propC, propD, propE))
        .distinctUntilChanged()
        .observe(activity, Observer { t -> t ?: return@Observer; action(t.a, t.b, t.c, t.d, t.e) })
}

/**
 * 观察liveData中一个属性的变化；值（可为null）变化时才回调
 */
fun <T : Any, A> LiveData<T>.observeProperty(
    owner: LifecycleOwner,
    prop: KProperty1<T, A>,
    action: (A) -> Unit,
) {
    // Unlike observeMapped, null property values are delivered, and the action gets the unwrapped
    // value.
    map(Tuple1Mapper(prop))
        .distinctUntilChanged()
        .observe(owner, Observer { action(it.value) })
}

/**
 * 观察liveData中两个属性的变化；任一变化时以两个当前值回调
 */
fun <T : Any, A, B> LiveData<T>.observeTwoProperties(
    owner: LifecycleOwner,
    propA: KProperty1<T, A>,
    propB: KProperty1<T, B>,
    action: (A, B) -> Unit,
) {
    // Both current values are passed, including nulls, whenever either one changes.
    map(PropertyPairMapper(propA, propB))
        .distinctUntilChanged()
        .observe(owner, Observer { action(it.first, it.second) })
}

/**
 * 观察liveData中四个属性的变化；任一变化时以四个当前值回调
 */
fun <T : Any, A, B, C, D> LiveData<T>.observeFourProperties(
    owner: LifecycleOwner,
    propA: KProperty1<T, A>,
    propB: KProperty1<T, B>,
    propC: KProperty1<T, C>,
    propD: KProperty1<T, D>,
    action: (A, B, C, D) -> Unit,
) {
    // All four current values are passed, nulls included, whenever any one of them changes.
    map(Tuple4Mapper(propA, propB, propC, propD))
        .distinctUntilChanged()
        .observe(owner, Observer { action(it.first, it.second, it.third, it.fourth) })
}

/**
 * 把所有事件一起发送出去
 */
fun <T> LiveEvents<T>.postAll(vararg elements: T) {
    // Uses setValue, so it must run on the main thread. Calling it with no elements still marks
    // every observer as having news, which then gets an empty list.
    setValue(elements.toList())
}

/**
 * 更新liveData的值，当前值为null时保持null
 */
inline fun <T : Any> MutableLiveData<T>.updateValue(crossinline action: T.() -> T?) {
    // The action does not run while the value is null, and if the action returns null the LiveData
    // becomes null.
    value = value?.action()
}
