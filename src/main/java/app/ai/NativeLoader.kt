package app.ai

import com.sun.jna.Native

/** Loads the native `ai` library through JNA. */
internal object NativeLoader : Function0<AiPlayer.NativeLib> { override fun invoke(): AiPlayer.NativeLib = Native.load("ai", AiPlayer.NativeLib::class.java) }
