/*
 * Builds a Gson instance that tolerates loosely typed JSON. Int, Long and Float adapters accept
 * numbers or numeric strings and turn null or unparsable text into 0. The date adapter accepts a
 * fixed local pattern or ISO 8601. The map adapter reads untyped objects into nested lists, maps,
 * strings and booleans, with numbers kept as strings. createGson is where these adapters are
 * registered.
 */
package network.request

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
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

class GsonHelper {
    companion object GsonFactory {
        class MapTypeToken : com.google.gson.reflect.TypeToken<Map<String, Any>>()

        /**
         * Nulls are written rather than dropped, and lenient mode accepts malformed JSON such as
         * unquoted names. The map adapter applies only where the declared type is exactly
         * Map<String, Any>.
         */
        fun createGson(): Gson =
            GsonBuilder()
                .serializeNulls()
                .setLenient()
                .registerTypeAdapter(Int::class.java, IntegerAdapter())
                .registerTypeAdapter(Float::class.java, FloatAdapter())
                .registerTypeAdapter(Long::class.java, LongAdapter())
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(MapTypeToken().type, ObjectAdapter())
                .create()
    }

    class IntegerAdapter : TypeAdapter<Number>() {
        /**
         * nextString also accepts a number token, so 42 and "42" both read as 42, while null,
         * "abc" or "1.5" read as 0.
         */
        override fun read(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toIntOrNull() ?: 0
            }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class LongAdapter : TypeAdapter<Number>() {
        /**
         * Follows the same rules as IntegerAdapter with a Long result, so "9999999999" parses here
         * where the Int reader would give 0.
         */
        override fun read(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toLongOrNull() ?: 0L
            }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class FloatAdapter : TypeAdapter<Number>() {
        /**
         * Null or unparsable text gives 0, and "1.5" gives 1.5f.
         */
        override fun read(`in`: JsonReader): Number =
            when {
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    0
                }
                else -> `in`.nextString().toFloatOrNull() ?: 0.0f
            }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    class DateAdapter : TypeAdapter<Date>() {
        /**
         * SimpleDateFormat is not thread-safe, which is why parsing and formatting both run under
         * this adapter's lock.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // Falls back to ISO 8601 parsing when the local format does not match
        @Synchronized
        private fun parseDate(json: String): Date =
            try {
                format.parse(json)
            } catch (e2: ParseException) {
                try {
                    com.google.gson.internal.bind.util.ISO8601Utils.parse(json, ParsePosition(0))
                } catch (e3: ParseException) {
                    // When neither format matches, the failure surfaces as a JsonSyntaxException
                    // that carries the raw text.
                    throw JsonSyntaxException(json, e3)
                }
            }

        override fun read(`in`: JsonReader): Date? =
            when {
                // JSON null and an empty string both read as a null Date; any other text must
                // parse, or the read throws.
                `in`.peek() == JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                else -> `in`.nextString().let { if (it == "") null else parseDate(it) }
            }

        @Synchronized
        override fun write(out: JsonWriter, value: Date?) {
            when (value) {
                null -> out.nullValue()
                else -> out.value(format.format(value))
            }
        }
    }

    class ObjectAdapter : TypeAdapter<Any?>() {
        /**
         * Output goes through a default Gson instance's Object adapter, so none of the custom
         * adapters above apply when writing.
         */
        private val delegate = Gson().getAdapter(Any::class.java)

        override fun read(`in`: JsonReader): Any? =
            when (`in`.peek()) {
                JsonToken.BEGIN_ARRAY -> `in`.apply {
                    beginArray()
                }.let {
                    val array = ArrayList<Any?>()
                    while (`in`.hasNext()) {
                        array.add(read(`in`))
                    }
                    `in`.endArray()
                    array
                }

                JsonToken.BEGIN_OBJECT -> `in`.apply {
                    beginObject()
                }.let {
                    val map = LinkedTreeMap<String, Any?>()
                    while (`in`.hasNext()) {
                        map[`in`.nextName()] = read(`in`)
                    }
                    `in`.endObject()
                    map
                }

                JsonToken.STRING -> `in`.nextString()

                // Numbers are returned as strings, integral values without a fraction part
                JsonToken.NUMBER -> `in`.nextDouble().let {
                    when {
                        // For example, 3.0 gives "3" and 2.5 gives "2.5", while 1e19, beyond the
                        // Long range, keeps the Double form "1.0E19".
                        it > Long.MAX_VALUE -> it.toString()
                        else -> {
                            val long = it.toLong()
                            when {
                                it == long.toDouble() -> long.toString()
                                else -> it.toString()
                            }
                        }
                    }
                }

                JsonToken.BOOLEAN -> `in`.nextBoolean()

                // JSON null reads as Kotlin null, and any remaining token kind throws
                // IllegalStateException.
                JsonToken.NULL -> `in`.nextNull().let { null }

                else -> throw IllegalStateException()
            }

        override fun write(out: JsonWriter, value: Any?) {
            delegate.write(out, value)
        }
    }
}
