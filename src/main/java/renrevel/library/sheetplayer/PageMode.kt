/*
 * Paging modes; value is the integer sent in the page URL.
 */
package renrevel.library.sheetplayer

/**
 * 分页模式
 */
enum class PageMode(val value: Int) {
    /**
     * 智能换页
     */
    Auto(0),

    /**
     * 单页
     */
    ByPage(1);

    companion object
}
