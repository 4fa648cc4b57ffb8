package renrevel.library.sheetplayer

/**
 * 音效类型
 */
enum class SoundType {
    /**
     * 节拍器
     */
    Metronome,

    /**
     * 女声
     */
    GirlVoice
}
