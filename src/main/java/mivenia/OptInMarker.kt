package mivenia

/**
 * Marker for experimental API. Using declarations annotated with it requires an explicit opt-in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.3")
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
public annotation class OptInMarker
