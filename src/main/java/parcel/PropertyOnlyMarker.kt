/*
 * Property-only marker kept in source and dropped at compilation.
 */
package parcel

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
public annotation class PropertyOnlyMarker
