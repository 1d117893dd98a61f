/*
 * Wraps the default MMKV store behind one lazily created instance, so callers reach storage
 * through MmkvSpUtil.mmkvSp. Objects are saved either under an explicit key or under their runtime
 * class name. Parcelable values are written natively and other objects as Gson JSON. Each read
 * picks the same path by checking whether the requested class is Parcelable. The primitive getters
 * return fixed defaults (0, false, an empty string or set) when a key is absent.
 */
package com.melreza.xch.utils.storage

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Collections
import kotlin.LazyThreadSafetyMode

class MmkvSpUtil {
    companion object {
        //默认MMKV
        @JvmStatic
        val mmkv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MMKV.defaultMMKV()
        }

        //单例
        @JvmStatic
        val mmkvSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MmkvSpUtil()
        }
    }

    //以对象的类名为键插入对象(Parcelable直接存储，其余转为Json)
    fun insert(obj: Any): Boolean? {
        val result: Boolean?
        if (obj is Parcelable) {
            // The key is the runtime class name, so a subclass is stored under its own name and
            // reading it back with its superclass finds nothing.
            result = mmkv.encode(obj.javaClass.name, obj)
        } else {
            result = mmkv.encode(obj.javaClass.name, Gson().toJson(obj))
        }

        return result

    }


    //以类名为键获取数据
    fun <T> output(key: Class<T>): T? {
        // Uses the same test as insert, so a type stored as JSON is read back as JSON.
        if (Parcelable::class.java.isAssignableFrom(key)) {
            return mmkv.decodeParcelable(key.name, key as Class<Parcelable>) as T?
        } else {
            val json = mmkv.decodeString(key.name,null);
            // A missing key gives null here, and that case and an empty string both end in a null
            // result.
            if (!TextUtils.isEmpty(json)) {
                return Gson().fromJson<T>(json, key)
            }
        }
        return null
    }



    //插入(String,Int,Double,Float,Long,Boolean,ByteArray)键值对，其他类型忽略
    fun encode(key: String, t: Any?) {
        // Null, and any type not listed, matches no branch, so nothing is written.
        when (t) {
            is String -> mmkv.encode(key, t)
            is Int -> mmkv.encode(key, t)
            is Double -> mmkv.encode(key, t)
            is Float -> mmkv.encode(key, t)
            is Long -> mmkv.encode(key, t)
            is Boolean -> mmkv.encode(key, t)
            is ByteArray -> mmkv.encode(key, t)
        }
    }

    fun encodeObj(key: String, t: Any): Boolean? {
        return if (t is Parcelable) {
            mmkv.encode(key, t)
        } else if (t is String) {
            // Strings are stored as they are instead of being wrapped as JSON text.
            mmkv.encode(key, t)
        } else {
            mmkv.encode(key, Gson().toJson(t))
        }
    }

    fun <T> decodeObj(key: String, obj: Class<T>): T? {
        if (Parcelable::class.java.isAssignableFrom(obj)) {
            return mmkv.decodeParcelable(key, obj as Class<Parcelable>) as T?
        } else {
            val json = mmkv.decodeString(key,null);
            if (!TextUtils.isEmpty(json)) {
                return Gson().fromJson<T>(json, obj)
            }
        }
        return null
    }
    fun <T : Parcelable> encode(key: String, t: T?) {
        // This overload is chosen when the argument's static type is a Parcelable; null is skipped
        // without writing.
        if (t == null) return
        mmkv.encode(key, t)
    }

    fun encode(key: String, sets: Set<String>?) {
        if (sets == null) return
        mmkv.encode(key, sets)
    }

    fun decodeInt(key: String): Int? {
        // An absent key and a stored 0 both read as 0.
        return mmkv.decodeInt(key, 0)
    }



    fun decodeDouble(key: String): Double? {
        return mmkv.decodeDouble(key, 0.0)
    }

    fun decodeLong(key: String): Long? {
        return mmkv.decodeLong(key, 0L)
    }

    fun decodeBoolean(key: String): Boolean? {
        return mmkv.decodeBool(key, false)
    }

    fun decodeFloat(key: String): Float? {
        return mmkv.decodeFloat(key, 0.0f)
    }

    fun decodeByteArray(key: String): ByteArray? {
        return mmkv.decodeBytes(key)
    }

    fun decodeString(key: String): String? {
        return mmkv.decodeString(key, "")
    }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    fun decodeStringSet(key: String): Set<String?>? {
        return mmkv.decodeStringSet(key, Collections.emptySet<String>())
    }

    fun removeKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun clearAll() {
        mmkv.clearAll()
    }


    /**
     * Private, so the only instance is the one held by mmkvSp.
     */
    private constructor()
}
