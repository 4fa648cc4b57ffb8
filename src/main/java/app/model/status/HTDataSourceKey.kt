/*
 * Pairs a page number with arbitrary data to key a page load.
 */
package app.model.status

data class HTDataSourceKey(val pageAt: Int, val data: Any?)
