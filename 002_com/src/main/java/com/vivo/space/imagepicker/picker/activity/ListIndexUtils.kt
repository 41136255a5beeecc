/*
 * Checks that an index lies within an ArrayList, from zero to size minus one, so every index fails
 * on an empty list.
 */
package com.vivo.space.imagepicker.picker.activity

object ListIndexUtils {

    @JvmStatic
    fun isValidIndex(collection: ArrayList<*>, index: Int): Boolean {
        return index >= 0 && index < collection.size
    }
}
