package renrevel.library.sheetplayer

/**
 * 前奏事件
 */
enum class PreludeEvent {
    /**
     * 播放开始（包括倒计时开始）
     */
    Begin,

    /**
     * 伴奏前奏出现（需要显示前奏层）
     */
    AccompanimentPreludeShow,

    /**
     * 伴奏前奏结束（需要隐藏前奏层）
     */
    AccompanimentPreludeHide
}
