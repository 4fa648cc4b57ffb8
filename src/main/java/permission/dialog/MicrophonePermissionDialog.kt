/*
 * Asks the user to allow microphone access for the practice feature and hands the answer to the
 * constructor callback. create builds an instance, and showDialog or either show overload displays
 * it, each setting the dialog style before the fragment is committed. onCreateView inflates the
 * layout, hooks up the two buttons and fills the explanation text. A button reports true or false
 * once, then closes the dialog.
 */
package permission.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.peldanex.basemodule.R
import app.statusbar.StatusBarCompat as StatusBarHelper
import app.util.ResourceUtil
import app.util.RichTextBuilder

//麦克风授权弹框
class MicrophonePermissionDialog(val isConfirmCallBack: (Boolean) -> Unit) :
    AppCompatDialogFragment() {
    // Used by the framework when it restores the fragment; the restored dialog reports to a no-op callback.
    constructor() : this({ _ -> })

    companion object {
        const val REQUEST_CODE = 0x1001

        fun create(isConfirmCallBack: (Boolean) -> Unit): MicrophonePermissionDialog {
            // Attaches an empty argument Bundle; the callback itself lives only in the instance,
            // not in the arguments.
            val args = Bundle()
            val fragment = MicrophonePermissionDialog(isConfirmCallBack)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Same style the show overloads apply, repeated when the view is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        StatusBarHelper.setTransparentDialog(this)
        val root = inflater.inflate(R.layout.dialog_microphone_permission, container, false)
        // 同意按钮点击事件
        root.findViewById<View>(R.id.vEnterBtn).setOnClickListener {
            isConfirmCallBack(true)
            dismissAllowingStateLoss()
        }
        // 拒绝按钮点击事件
        root.findViewById<View>(R.id.vCancelBtn).setOnClickListener {
            // Denial is reported as false before dismissAllowingStateLoss, which closes the dialog
            // even after the host state is saved.
            isConfirmCallBack(false)
            dismissAllowingStateLoss()
        }
        root.findViewById<TextView>(R.id.vContentTv).apply {
            // Only the opening sentence gets main_color_ff990d; the rest uses the default text
            // color.
            text = RichTextBuilder(requireContext())
                .appendText(
                    "\"妙音\"想访问您的麦克风。",
                    ResourceUtil.getColorRes(R.color.main_color_ff990d)
                )
                .appendText("请点击“确认”以正常使用智能陪练功能，若不允许，将影响您的下一步学习。不授权上述权限，不影响APP的其它功能使用。")
                .builder
            movementMethod = LinkMovementMethod.getInstance()
        }
        return root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        return super.show(transaction, tag)
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // Fails with NullPointerException if fragmentManager is null; the qualified class name is
        // the tag.
        show(fragmentManager!!, MicrophonePermissionDialog::class.java.name)
    }
}
