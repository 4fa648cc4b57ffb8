/*
 * Defines count sentinels and the load-state values that ItemDataSource publishes for paged list
 * progress.
 */
package app.model.status

class LoadStates {
    companion object {
        const val UNKNOWN_COUNT = -1
        const val UNBOUNDED_COUNT = -2
    }

    enum class LoadState {
        DEFAULT,
        EMPTY,
        INITIALING,
        INITIAL_FAIL,
        INITIAL_SUCCESS,
        LOADING,
        LOAD_FAIL,
        LOAD_SUCCESS,
        COMPLETE
    }
}
