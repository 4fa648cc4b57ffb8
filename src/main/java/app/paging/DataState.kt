/*
 * Describes the progress of one page load: the page, its status, a result code, an optional
 * message, the loaded item count and whether more pages follow. The constructor is private, so
 * every instance comes from the factory methods.
 */
package app.paging

data class DataState private constructor(
    val page: Int,
    val status: LoadState,
    val code: Int = CODE_NONE,
    val msg: String? = null,
    var size: Int = 0,
    val more: Boolean = false
) {
    companion object DataStateFactory {
        private val CODE_OK = 1
        private val CODE_NONE = 0
        /**
         * An empty result shares the value 0 with the no-code case, so the code alone cannot tell
         * them apart.
         */
        private val CODE_EMPTY = CODE_NONE

        fun loading(page: Int = 0, more: Boolean = false): DataState {
            return DataState(
                page, LoadState.LOADING, code = if (more) codeOk() else codeNone()
            )
        }

        fun codeOk() = CODE_OK
        fun codeNone() = CODE_NONE
        fun codeEmpty() = CODE_EMPTY

        fun loaded(page: Int = 0, more: Boolean = false, size: Int = 0, hasMore: Boolean = false): DataState {
            // The more argument only picks the code, while hasMore fills the more field; for
            // example, loaded(2, true, 20, false) gives code 1, size 20 and more false.
            return DataState(
                page, LoadState.LOADED, code = if (more) codeOk() else codeNone(), msg = null, size = size,
                more = hasMore
            )
        }

        fun error(page: Int, code: Int, message: String?): DataState {
            return DataState(page, LoadState.ERROR, code = code, msg = message)
        }
    }
}
