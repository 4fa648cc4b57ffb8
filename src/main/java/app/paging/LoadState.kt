/*
 * Lists the three phases a page load goes through, used as the status of a DataState.
 */
package app.paging

enum class LoadState {
    LOADING,
    LOADED,
    ERROR
}
