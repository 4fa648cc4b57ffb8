/*
 * An empty marker interface whose use is limited by RestrictTo to the same library group.
 */
package app.worker;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ForegroundMarker {
}
