package playback

/** Told the keys played through. */
interface PassedPointCallback {
    fun onPassed(list: MutableList<Int>?)
}
