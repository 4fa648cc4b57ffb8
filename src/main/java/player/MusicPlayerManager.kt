package player

import com.peldanex.basemodule.base.SingleLiveEvent

/**
 * Events between the home pages and HomeActivity: a theory category chosen (id, name), shown on
 * page 3; a request to show the theory page again; and the play mode the music pages set.
 */
object MusicPlayerManager {
    val instance get() = this

    val theoryCategoryEvent = SingleLiveEvent<Pair<Int, String>>()

    val showPageEvent = SingleLiveEvent<Int>()

    private var playMode = 0

    fun setPlayMode(mode: Int) {
        playMode = mode
    }
}
