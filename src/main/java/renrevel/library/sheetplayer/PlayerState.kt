package renrevel.library.sheetplayer

/**
 * 获取播放器当前状态
 */
enum class PlayerState {
    /**
     * none
     */
    None,

    /**
     * Error
     */
    Error,

    /**
     * Loading...
     */
    Loading,

    /**
     * Stopped
     */
    Stopped,

    /**
     * Prepared
     */
    Prepared,

    /**
     * CountingDown
     */
    CountingDown,

    /**
     * Playing
     */
    Playing,

    /**
     * Paused
     */
    Paused,

    /**
     * End
     */
    End
}
