/*
 * Builds a Bundle from string-keyed pairs by checking each value's runtime type and calling the
 * matching put method. The branches are tried in order and the first match wins, so a String value
 * goes to putCharSequence before the Parcelable check is reached. Object arrays are sorted by
 * their declared component type instead. Values that are none of these types are stored with
 * putSerializable if they are Serializable; otherwise IBinder, Size and SizeF are accepted only on
 * API levels that support them. Any other value throws IllegalArgumentException, naming the type
 * and key.
 */
package app.support.utils

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * 用键值对构建Bundle。
 *
 * @param pairs 键值对，键为String。
 * @return 包含所有键值对的Bundle。
 * @throws IllegalArgumentException 如果值的类型不受支持。
 */
inline fun bundleOf(vararg pairs: Pair<String, Any?>) =
    Bundle(pairs.size).apply {
        // The Bundle is sized to pairs.size. A key that appears twice keeps its later value,
        // because each put replaces the earlier entry.
        pairs.forEach { (key, value) ->
            when (value) {
                // A null value of any type is stored as a null string; reading it back with
                // getString returns null.
                null -> putString(key, null) // any nullable type will suffice.

                //--------------------------------
                //    原始
                //--------------------------------

                // 标量
                is Boolean -> putBoolean(key, value)
                is Byte -> putByte(key, value)
                is Char -> putChar(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Short -> putShort(key, value)

                // 参考
                is Bundle -> putBundle(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Parcelable -> putParcelable(key, value)

                // 标量数组
                is BooleanArray -> putBooleanArray(key, value)
                is ByteArray -> putByteArray(key, value)
                is CharArray -> putCharArray(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is FloatArray -> putFloatArray(key, value)
                is IntArray -> putIntArray(key, value)
                is LongArray -> putLongArray(key, value)
                is ShortArray -> putShortArray(key, value)

                // 参考数组
                is Array<*> -> {
                    // Uses the array's declared element type, not the types of its elements. For
                    // example, arrayOf<Any>("a") has component Object, matches none of the checks
                    // below, and throws.
                    val componentType = value::class.java.componentType!!
                    @Suppress("UNCHECKED_CAST") // 每种情况都已通过 componentType 检查
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // String is tested before CharSequence, so an Array<String> can be read
                        // back with getStringArray.
                        String::class.java.isAssignableFrom(componentType) -> {
                            putStringArray(key, value as Array<String>)

                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        // For example, Array<Int> has component Integer, which is Serializable, so
                        // the whole array is stored as one Serializable value.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            putSerializable(key, value)
                        }
                        else -> {
                            // canonicalName can be null for local or anonymous classes, which
                            // makes the message read "null".
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\""
                            )
                        }
                    }
                }

                //--------------------------------
                //    内置
                //--------------------------------

                // 可序列化类型，以及按系统版本支持的 IBinder、Size 和 SizeF
                else -> {
                    // Computed before the checks but used only in the exception message.
                    val valueType = value::class.java.canonicalName
                    when {
                        // Tested first, so a value that is both Serializable and an IBinder, Size
                        // or SizeF is stored with putSerializable.
                        value is Serializable -> putSerializable(key, value)

                        // On API levels below JELLY_BEAN_MR2, an IBinder that is not Serializable
                        // falls through to the exception.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value is IBinder -> {
                            putBinder(key, value)
                        }

                        // Size and SizeF require LOLLIPOP; on older levels they throw unless they
                        // are Serializable.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is Size -> {
                            putSize(key, value)
                        }

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is SizeF -> {
                            putSizeF(key, value)
                        }
                        else -> throw IllegalArgumentException(
                            "Illegal value type $valueType for key \"$key\""
                        )
                    }
                }
            }
        }
    }
