/*
 * Wraps one private SharedPreferences file behind a small key-value API used by the Flutter SDK.
 * Default opens the file once from VFlutter.context and sends every read and write through it.
 * Each put method returns the receiver, so writes can be chained. If no context is available,
 * writes are silently dropped and reads fall back to the caller's default.
 */
package com.evmerel.appstore.flutter.sdk.init.config

import android.content.Context
import android.content.SharedPreferences

import com.evmerel.appstore.flutter.sdk.init.VFlutter

interface IFlutterSP {
    fun putBoolean(key: String, value: Boolean): IFlutterSP
    fun putFloat(key: String, value: Float): IFlutterSP
    fun putInt(key: String, value: Int): IFlutterSP
    fun putLong(key: String, value: Long): IFlutterSP
    fun putString(key: String, value: String?): IFlutterSP
    fun putStringSet(key: String, values: Set<String>?): IFlutterSP
    fun clear(): IFlutterSP
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getFloat(key: String, defValue: Float): Float
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun getString(key: String, defValue: String?): String?
    fun getStringSet(key: String, defValues: Set<String>?): MutableSet<String>?

    object Default : IFlutterSP {
        // Name of the preferences file; changing it points Default at a different file, so values
        // already stored would no longer be read.
        private const val defaultSpName = "vflutter_305.1"
        // Resolved once when Default is first initialised; if VFlutter.context is still null then,
        // sp stays null for the life of the process and every call falls back.
        private val sp: SharedPreferences? =
            VFlutter.context?.getSharedPreferences(defaultSpName, Context.MODE_PRIVATE)

        override fun putBoolean(key: String, value: Boolean): Default {
            // Each put opens its own editor and applies it asynchronously, so a chain of puts
            // makes one separate write per call rather than one batch.
            sp?.edit()?.putBoolean(key, value)?.apply()
            return this
        }

        override fun putFloat(key: String, value: Float): Default {
            sp?.edit()?.putFloat(key, value)?.apply()
            return this
        }

        override fun putInt(key: String, value: Int): Default {
            sp?.edit()?.putInt(key, value)?.apply()
            return this
        }

        override fun putLong(key: String, value: Long): Default {
            sp?.edit()?.putLong(key, value)?.apply()
            return this
        }

        override fun putString(key: String, value: String?): Default {
            sp?.edit()?.putString(key, value)?.apply()
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): Default {
            sp?.edit()?.putStringSet(key, values)?.apply()
            return this
        }

        override fun clear(): IFlutterSP {
            // Removes every key in this preferences file, not just keys written by the current
            // caller.
            sp?.edit()?.clear()?.apply()
            return this
        }

        override fun getBoolean(key: String, defValue: Boolean): Boolean {
            return sp?.getBoolean(key, defValue) ?: defValue
        }

        override fun getFloat(key: String, defValue: Float): Float {
            return sp?.getFloat(key, defValue) ?: defValue
        }

        override fun getInt(key: String, defValue: Int): Int {
            return sp?.getInt(key, defValue) ?: defValue
        }

        override fun getLong(key: String, defValue: Long): Long {
            return sp?.getLong(key, defValue) ?: defValue
        }

        override fun getString(key: String, defValue: String?): String? {
            // The elvis also turns a stored null into defValue, besides covering a null sp.
            return sp?.getString(key, defValue) ?: defValue
        }

        override fun getStringSet(key: String, defValues: Set<String>?): MutableSet<String>? {
            return sp?.getStringSet(key, defValues)
        }
    }
}
