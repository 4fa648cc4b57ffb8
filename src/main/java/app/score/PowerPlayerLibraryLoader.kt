/*
 * Loads the native "powerplayer" library through JNA, bound to NativeLib.
 */
package app.score

import com.sun.jna.Native

internal object PowerPlayerLibraryLoader : () -> SheetPlayer.NativeLib {

    override fun invoke(): SheetPlayer.NativeLib =
        Native.load("powerplayer", SheetPlayer.NativeLib::class.java)

}
