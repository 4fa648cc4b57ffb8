/*
 * Enumerates A-B loop steps, from Off through setting points A and B to dragging either one, each
 * holding a private integer code.
 */
package renrevel.library.sheetplayer

/**
 * A-B复读状态
 */
enum class LoopABState(
    /**
     * 状态码
     */
    private val state: Int
) {
    /**
     * 关闭，现在是正常模式
     */
    Off(0),

    /**
     * A-B复读模式初始化
     */
    Init(1),

    /**
     * 正等待A点设置
     */
    ClickA(2),

    /**
     * A点设置好了，正等待B点设置
     */
    ClickB(3),

    /**
     * A点设置好了，但是正在修改A点
     */
    DragStart(4),

    /**
     * B点设置好了，但是正在修改B点
     */
    DragEnd(5);

    companion object
}
