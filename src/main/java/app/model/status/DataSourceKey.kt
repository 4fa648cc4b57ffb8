package app.model.status

/** The paging key the data source factories name: the same class as [HTDataSourceKey]. */
typealias DataSourceKey = HTDataSourceKey
