/*
 * Builds the Gson used for response parsing. Its adapters read bad numbers as zero, accept two
 * date formats, and turn untyped JSON into lists, maps and strings. Each adapter is registered for
 * one exact type, so its rules apply only to fields of that type. Nulls are written out, and
 * lenient mode accepts loosely formatted JSON.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.bind.util.ISO8601Utils

class JsonUtils {
    companion object {
        fun createGson(): Gson {
            // The full generic type is captured, so ObjectAdapter applies only where the declared
            // type matches this exact map type.
            val mapTypeToken: TypeToken<Map<String, Any>> = object : TypeToken<Map<String, Any>>() {}
            // Int::class.java is the primitive int, so only non-null Kotlin Int fields use
            // IntegerAdapter. An Int? field is java.lang.Integer and keeps Gson's default
            // handling, and the same holds for Float and Long.
            return GsonBuilder()
                .serializeNulls()
                .setLenient()
                .registerTypeAdapter(Int::class.java, IntegerAdapter())
                .registerTypeAdapter(Float::class.java, FloatAdapter())
                .registerTypeAdapter(Long::class.java, LongAdapter())
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(mapTypeToken.type, ObjectAdapter())
                .create()
        }
    }

    /**
     * Values are read through nextString, which also accepts number tokens; a boolean token throws
     * IllegalStateException. Examples: null → 0, "12" or 12 → 12, "12.5" → 0, and "3000000000" → 0
     * because it is out of Int range.
     */
    class IntegerAdapter : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number) {
            writer.value(value);
        }

        override fun read(reader: JsonReader): Number {
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                0
            } else {
                val valueString = reader.nextString()
                valueString.toIntOrNull() ?: 0
            }
        }
    }

    /**
     * This follows the same pattern with Long range: "3000000000" → 3000000000, and "1.5" → 0.
     */
    class LongAdapter : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number) {
            writer.value(value);
        }

        override fun read(reader: JsonReader): Number {

            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                0
            } else {
                val valueString = reader.nextString()
                valueString.toLongOrNull() ?: 0L
            }
        }
    }

    /**
     * "1e3" reads as 1000.0, and "abc" reads as 0.0.
     */
    class FloatAdapter : TypeAdapter<Number>() {
        override fun write(writer: JsonWriter, value: Number) {
            writer.value(value);
        }

        override fun read(reader: JsonReader): Number {

            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                0
            } else {
                val valueString = reader.nextString()
                valueString.toFloatOrNull() ?: 0.0f
            }
        }
    }

    class DateAdapter : TypeAdapter<Date>() {
        private val formatter: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        override fun read(reader: JsonReader): Date? {
            val jsonToken = reader.peek()
            if (jsonToken == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val s = reader.nextString()
            // An empty string yields null, the same as a JSON null.
            return if ("" != s) {
                parseDate(s)
            } else null
        }

        @Synchronized
        override fun write(writer: JsonWriter, value: Date?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val dateFormatAsString = formatter.format(value)
            writer.value(dateFormatAsString)
        }

        @Synchronized
        private fun parseDate(date: String): Date {
            // The space-separated pattern is tried first. A string with a T separator fails it and
            // goes to the ISO 8601 parser, and if that also fails, the raw text is reported in a
            // JsonSyntaxException.
            return try {
                formatter.parse(date)
            } catch (ignored: ParseException) {
                try {
                    ISO8601Utils.parse(date, ParsePosition(0))
                } catch (e1: ParseException) {
                    throw JsonSyntaxException(date, e1)
                }
            }
        }
    }

    /**
     * Arrays become lists, objects become insertion-ordered maps, and every number becomes a
     * string.
     */
    class ObjectAdapter : TypeAdapter<Any>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): Any? {
            return when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    val list: MutableList<Any?> = java.util.ArrayList()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(read(reader))
                    }
                    reader.endArray()
                    list
                }
                JsonToken.BEGIN_OBJECT -> {
                    val map: MutableMap<String, Any?> = LinkedTreeMap()
                    reader.beginObject()
                    while (reader.hasNext()) {
                        map[reader.nextName()] = read(reader)
                    }
                    reader.endObject()
                    map
                }
                JsonToken.STRING -> reader.nextString()
                JsonToken.NUMBER -> {
                    /**
                     * 改写数字的处理逻辑，将数字值分为整型与浮点型。
                     */
                    val dbNum = reader.nextDouble()
                    // 数字超过long的最大值，返回浮点数字符串
                    if (dbNum > Long.MAX_VALUE) {
                        dbNum.toString()
                    } else {
                        // 判断数字是否为整数值
                        val lngNum = dbNum.toLong()
                        // A whole value drops its fraction, so 3.0 → "3", while 2.5 → "2.5" and
                        // 1e20 → "1.0E20". A value below Long.MIN_VALUE is clamped by toLong,
                        // fails this check, and also comes back as a double string.
                        if (dbNum == lngNum.toDouble()) {
                            lngNum.toString()
                        } else {
                            dbNum.toString()
                        }
                    }
                }
                JsonToken.BOOLEAN -> reader.nextBoolean()
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                else -> throw IllegalStateException()
            }
        }

        @Throws(IOException::class)
        override fun write(jsonWriter: JsonWriter, value: Any?) {
            // Writing uses a plain Gson's Object adapter, which serializes by the value's runtime
            // type without the custom adapters above.
            delegate.write(jsonWriter, value)
        }

        private val delegate: TypeAdapter<Any> =
            Gson().getAdapter(Any::class.java)
    }
}
