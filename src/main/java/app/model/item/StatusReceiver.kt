/*
 * Base for describable objects that must handle each change of load state.
 */
package app.model.item

import app.model.status.LoadStates.LoadState

abstract class StatusReceiver : Describable {
    abstract fun onStatusChanged(
        state: LoadState
    )
}
