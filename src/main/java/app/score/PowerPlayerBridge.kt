/*
 * Loads the native "powerplayer" library through JNA on the first access of library, not when the
 * object is initialised.
 */
package app.score

import com.sun.jna.Library
import com.sun.jna.Native

internal object PowerPlayerBridge {
    interface SdkLibrary : Library {
        fun nativeSdkVersion(): String
    }

    val library: Lazy<SdkLibrary> = lazy {
        Native.load("powerplayer", SdkLibrary::class.java)
    }
}
