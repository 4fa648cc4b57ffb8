/*
 * Type-use marker stored in class files, not visible at runtime.
 */
package parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
public annotation class BinaryMarker
