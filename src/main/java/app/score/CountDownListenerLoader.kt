/*
 * Loads the native "ai" library through JNA, bound to AiLib.
 */
package app.score

import com.sun.jna.Native

internal object CountDownListenerLoader : () -> SheetPlayer.AiLib {

    override fun invoke(): SheetPlayer.AiLib =
        Native.load("ai", SheetPlayer.AiLib::class.java)

}
