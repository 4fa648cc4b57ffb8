/*
 * Fixes the state adapter's item type to ListItem and leaves the rest abstract.
 */
package app.paging.ui

abstract class ItemAdapter : StateAdapter<ListItem>()
