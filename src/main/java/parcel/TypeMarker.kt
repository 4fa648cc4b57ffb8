/*
 * Class marker stored in binaries, not visible through runtime reflection.
 */
package parcel

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class TypeMarker
