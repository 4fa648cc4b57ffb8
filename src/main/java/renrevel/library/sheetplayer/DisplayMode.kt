package renrevel.library.sheetplayer

/**
 * 视图显示内容
 */
enum class DisplayMode(
    /**
     * Web代码
     */
    val value: String
) {
    /**
     * 完全显示
     */
    Normal("native"),

    /**
     * 只有五线谱
     */
    NoteOnly("noteOnly"),

    /**
     * 只有歌词
     */
    LyricsOnly("lyricsOnly")
}
