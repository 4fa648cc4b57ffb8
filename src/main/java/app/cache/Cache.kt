/*
 * Runtime-visible annotation that names a CacheStrategy and defaults to HASH_MAP.
 */
package app.cache

@Retention(AnnotationRetention.RUNTIME)
annotation class Cache(
    val cache: CacheStrategy = CacheStrategy.HASH_MAP
)
