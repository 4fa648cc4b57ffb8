/*
 * Base for describable objects that must react to each change of load state.
 */
package app.model.item

import app.model.status.LoadStates.LoadState

abstract class StatusHandler : Describable {

    abstract fun onStatusChanged(
        state: LoadState
    )

}
