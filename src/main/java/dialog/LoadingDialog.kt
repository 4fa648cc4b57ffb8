/*
 * Shows a DialogFragment with the loading layout and a message text. The message can be set before
 * or after the view exists, and both setters return the dialog for chaining.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peldanex.basemodule.R

/** The loading dialog of BaseActivity and BaseFragment: a progress ring and a message. */
class LoadingDialog : DialogFragment() {

    private var message: String = ""
    /**
     * Null until onCreateView runs, so until then setMessage only stores the text, which
     * onCreateView applies.
     */
    private var messageView: TextView? = null

    fun setMessage(message: String): LoadingDialog {
        this.message = message
        messageView?.text = message
        return this
    }

    fun setCancelableFlag(cancelable: Boolean): LoadingDialog {
        isCancelable = cancelable
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.base_dialog_loading_fragment, container, false).also {
            messageView = it.findViewById(R.id.progressMessage)
            messageView?.text = message
        }
}
