/*
 * Abstract base that pairs a chosen option with the option list each subclass supplies; nothing
 * here checks one against the other.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
abstract class EnumEntity(var option: String?): Entity() {
    abstract fun getEnumOptions(): List<String>
}
