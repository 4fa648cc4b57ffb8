/*
 * Keeps renderers and data for the empty, loading, error and content states and resolves which one
 * a state shows, with set data winning over its renderer. The handler falls back to a
 * HeaderBaselinePresenter built once per config.
 */
package app.model.status

import app.model.item.ActionBuilder
import app.model.item.HeaderBaselinePresenter
import app.model.item.PopupBuilder
import app.model.item.PresenterConfig
import app.model.item.StatusReceiver
import app.model.item.ToastBuilder

class DataConfig {
    private val defaultHandler: StatusReceiver
    var emptyRenderer: ActionBuilder? = null
        get() = field
    var loadingRenderer: ToastBuilder? = null
        get() = field
    var errorRenderer: PopupBuilder? = null
        get() = field
    var contentRenderer: PresenterConfig? = null
        get() = field
    var emptyData: Any? = null
        get() = field
    var loadingData: Any? = null
        get() = field
    var errorData: Any? = null
        get() = field
    var contentData: Any? = null
        get() = field
    var handler: StatusReceiver? = null
        get() = field

    init {
        defaultHandler = HeaderBaselinePresenter()
    }

    /**
     * With neither value set, each read builds a fresh ToastBuilder, so repeated reads return
     * different objects; errorOrDefault does the same with PopupBuilder.
     */
    val loadingOrDefault: Any
        get() = loadingData ?: (loadingRenderer ?: ToastBuilder())

    val errorOrDefault: Any
        get() = errorData ?: (errorRenderer ?: PopupBuilder())

    val handlerOrDefault: StatusReceiver
        get() = handler ?: defaultHandler

    val contentOrDefault: Any?
        get() = contentData ?: contentRenderer
}
