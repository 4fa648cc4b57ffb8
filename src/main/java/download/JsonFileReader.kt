package download

import java.io.File

/** Reads a downloaded JSON file as UTF-8 text; null when it cannot be read. */
object JsonFileReader {
    fun read(file: File): String? = try {
        file.readText(Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}
