/*
 * Reads a Serializable extra with a type check and gives a printable component class name.
 */
package com.evmerel.appstore.flutter.sdk.ext

import android.content.Intent
import java.io.Serializable

inline fun <reified T : Serializable?> Intent.getSerializable(name: String): T? {
    return try {
        val getSerializableExtra = getSerializableExtra(name)
        // A value of another type yields null instead of a cast error.
        if (getSerializableExtra is T) getSerializableExtra else null
    } catch (e: Exception) {
        null
    }
}

val Intent.componentName: String
    get() = "${this.component?.className ?: "null"}"
