/*
 * Type-use marker visible only in source, discarded when compiled.
 */
package parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
public annotation class SourceTypeMarker
