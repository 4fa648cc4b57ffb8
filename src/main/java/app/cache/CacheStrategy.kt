/*
 * Enumerates cache kinds; getDefault, static for Java callers, returns HASH_MAP.
 */
package app.cache

enum class CacheStrategy {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        private val defaultCache = HASH_MAP

        @JvmStatic
        fun getDefault(): CacheStrategy {
            return defaultCache
        }
    }
}
