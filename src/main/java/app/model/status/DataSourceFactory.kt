/*
 * Declares the single operation that builds an ItemDataSource from a loader, config, optional
 * initial items and starting state.
 */
package app.model.status

interface DataSourceFactory {
    fun createFactory(
        loader: PagedSourceBase,
        config: DataConfig,
        initialData: List<Any?>?,
        startPosition: Int,
        isFirstLoaded: Boolean
    ): ItemDataSource
}
