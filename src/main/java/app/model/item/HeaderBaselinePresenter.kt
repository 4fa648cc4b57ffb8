/*
 * A status receiver that ignores every load state change and describes itself by a fixed name.
 */
package app.model.item

import app.model.status.LoadStates.LoadState

class HeaderBaselinePresenter : StatusReceiver() {
    override fun onStatusChanged(state: LoadState) {}
    override fun describe(): String = "HeaderBaselinePresenterModel"

}
