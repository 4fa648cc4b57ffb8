package renrevel.library.sheetplayer

/**
 * 播放前前奏模式
 */
enum class PreludeMode {
    /**
     * 跳过前奏（无论前段是否静音）
     */
    SkipPrelude,

    /**
     * 没有前奏
     */
    None,

    /**
     * 固定时间前奏
     */
    Fixed,

    /**
     * 固定拍数前奏
     */
    Beats,

    /**
     * 固定拍数前奏 + 音效提示
     */
    BeatsWithSound,

    /**
     * 跟随响导的固定时间前奏
     */
    ThreeSeconds,

    /**
     * 跳过前奏的固定时间前奏 + 音效提示
     */
    ThreeSecondsWithSound,

    /**
     * 跟随响导的固定拍数前奏
     */
    ThreeBeats,

    /**
     * 跟随响导的固定拍数前奏 + 音效提示
     */
    ThreeBeatsWithSound,

    /**
     * 固定拍数前奏（跳过前段静音）
     */
    Beats3,

    /**
     * 固定拍数前奏 + 音效提示（跳过前端静音）
     */
    BeatsWithSound3,
}
