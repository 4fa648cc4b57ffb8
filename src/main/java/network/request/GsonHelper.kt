package network.request

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import va.f_2
import va.g_2
import va.v_2
import va.x_2
import xa.j_2

class GsonHelper {
    companion object GsonFactory {
        class MapTypeToken : bb.a_2<Map<String, Any>>()

        fun createGson(): f_2 =
            g_2()
                .v()
                .n()
                .k(Int::class.java, IntegerAdapter())
                .k(Float::class.java, FloatAdapter())
                .k(Long::class.java, LongAdapter())
                .k(Date::class.java, DateAdapter())
                .k(MapTypeToken().h(), ObjectAdapter())
                .d()
    }

    class IntegerAdapter : x_2<Number>() {
        /**
         * Numbers and numeric strings are both read as text; null, "" or text like "1.5" yields 0.
         */
        override fun e(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toIntOrNull() ?: 0
            }

        override fun i(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class LongAdapter : x_2<Number>() {
        /**
         * Same rules as IntegerAdapter, parsed as Long; "abc" yields 0.
         */
        override fun e(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toLongOrNull() ?: 0L
            }

        override fun i(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class FloatAdapter : x_2<Number>() {
        /**
         * Same rules, parsed as Float; "1.5" yields 1.5, unparsable text yields 0.
         */
        override fun e(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toFloatOrNull() ?: 0.0f
            }

        override fun i(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class DateAdapter : x_2<Date>() {
        /**
         * SimpleDateFormat is not thread-safe, so every use of format is synchronized.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // Falls back to ISO 8601 parsing when the local format does not match
        @Synchronized
        private fun parseDate(json: String): Date =
            try {
                format.parse(json)
            } catch (e2: ParseException) {
                try {
                    za.a_2.g(json, ParsePosition(0))
                } catch (e3: ParseException) {
                    // Failing both formats, the error carries the original text.
                    throw v_2(json, e3)
                }
            }

        /**
         * An empty string is treated like JSON null rather than failing to parse.
         */
        override fun e(`in`: JsonReader): Date? =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                else -> `in`.nextString().let { if (it == "") null else parseDate(it) }
            }

        @Synchronized
        override fun i(out: JsonWriter, value: Date?) {
            when (value) {
                null -> out.nullValue()
                else -> out.value(format.format(value))
            }
        }
    }

    class ObjectAdapter : x_2<Any?>() {
        private val delegate = f_2().q(Any::class.java)

        /**
         * Reads any JSON value recursively into lists, maps, strings, booleans or null.
         */
        override fun e(`in`: JsonReader): Any? =
            when (`in`.peek()) {
                JsonToken.BEGIN_ARRAY -> `in`.apply {
                    beginArray()
                }.let {
                    val array = ArrayList<Any?>()
                    while (`in`.hasNext()) {
                        array.add(e(`in`))
                    }
                    `in`.endArray()
                    array
                }

                JsonToken.BEGIN_OBJECT -> `in`.apply {
                    beginObject()
                }.let {
                    val map = j_2<String, Any?>()
                    while (`in`.hasNext()) {
                        map[`in`.nextName()] = e(`in`)
                    }
                    `in`.endObject()
                    map
                }

                JsonToken.STRING -> `in`.nextString()

                // Numbers are returned as strings, integral values without a fraction part
                JsonToken.NUMBER -> `in`.nextDouble().let {
                    when {
                        // Values above Long range keep the double form, e.g. 1e19 gives "1.0E19".
                        it > Long.MAX_VALUE -> it.toString()
                        else -> {
                            val long = it.toLong()
                            when {
                                // Integral values drop the fraction: 3.0 gives "3", while 2.5
                                // stays "2.5".
                                it == long.toDouble() -> long.toString()
                                else -> it.toString()
                            }
                        }
                    }
                }

                JsonToken.BOOLEAN -> `in`.nextBoolean()

                // The null token must be consumed so the reader advances.
                JsonToken.NULL -> `in`.nextNull().let { null }

                else -> throw IllegalStateException()
            }

        /**
         * Writing goes to delegate, so numbers read as strings are written back as strings.
         */
        override fun i(out: JsonWriter, value: Any?) {
            delegate.i(out, value)
        }
    }
}
