package playback

/** Told the keys to remind the player of. */
interface RemindPointCallback {
    fun onRemind(intArray: MutableList<Int>)
}
