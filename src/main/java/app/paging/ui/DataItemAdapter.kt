/*
 * Specializes StateAdapter to lists whose items are DataItem wrappers.
 */
package app.paging.ui

abstract class DataItemAdapter<T> : StateAdapter<DataItem<T>>()
