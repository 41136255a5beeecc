package com.vivo.space.lib.extend

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个广播更新liveData
 */
class LiveEvents<T> : MutableLiveData<List<T>>() {
    /**
     * Collects the events of every list passed to setValue since the last delivery and forwards
     * them together as one list, in order.
     */
    private class ObserverWrapper<T>(
        val observer: Observer<in List<T>>,
    ) : Observer<List<T>> {
        private val hasNewValue = AtomicBoolean(false)
        private val pendingValues = ArrayList<T>()

        fun recordValue(value: List<T>?) {
            hasNewValue.set(true)
            value?.let { pendingValues.addAll(it) }
        }

        override fun onChanged(value: List<T>) {
            // Delivers only when setValue ran after this wrapper was added. The value LiveData
            // replays to a new or reactivated observer is dropped, so events are not sticky.
            if (hasNewValue.compareAndSet(true, false)) {
                (observer as Observer<Any>).onChanged(pendingValues.toList())
                pendingValues.clear()
            }
        }
    }

    private val observers = hashSetOf<ObserverWrapper<T>>()

    @MainThread
    override fun setValue(value: List<T>) {
        // Values must be recorded before super.setValue, because that call may dispatch to the
        // wrappers synchronously.
        observers.forEach { it.recordValue(value) }
        super.setValue(value)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in List<T>>) {
        // A given observer instance is registered only once. A second call returns silently, even
        // with a different owner.
        val alreadyThere = observers.find { it.observer === observer }
        if (alreadyThere != null) return

        val wrapper = ObserverWrapper(observer)
        observers += wrapper
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in List<T>>) {
        val alreadyThere = observers.find { it.observer === observer }
        if (alreadyThere != null) return

        val wrapper = ObserverWrapper(observer)
        observers += wrapper
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in List<T>>) {
        // The wrapper itself can arrive here, because LiveData removes the registered observer
        // when its owner is destroyed.
        if (observer is ObserverWrapper<*>) {
            if (observers.remove(observer)) {
                super.removeObserver(observer)
                return
            }
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }
}
