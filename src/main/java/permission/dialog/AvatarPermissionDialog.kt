/*
 * Asks the user to allow camera or album access for changing the avatar and passes the answer to
 * the constructor callback. Callers build it with create and display it with showDialog or a show
 * overload, each of which sets the dialog style first. onCreateView inflates the layout, wires
 * both buttons and fills the explanation text. A button reports true or false once, then dismisses
 * the dialog.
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

//头像授权弹框
class AvatarPermissionDialog(val isConfirmCallBack: (Boolean) -> Unit) :
    AppCompatDialogFragment() {
    /**
     * Lets the framework rebuild the fragment without arguments; the empty lambda means a rebuilt
     * dialog reports its choice to no one.
     */
    constructor() : this({})

    companion object {
        const val REQUEST_CODE = 0x1001

        fun create(isConfirmCallBack: (Boolean) -> Unit): AvatarPermissionDialog {
            val args = Bundle()
            val fragment = AvatarPermissionDialog(isConfirmCallBack)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        StatusBarHelper.setTransparentDialog(this)
        val root = inflater.inflate(R.layout.dialog_avatar_permission, container, false)
        // 同意按钮点击事件
        root.findViewById<View>(R.id.vEnterBtn).setOnClickListener {
            // The callback runs before dismissal; dismissAllowingStateLoss still closes the dialog
            // after the host has saved its state.
            isConfirmCallBack(true)
            dismissAllowingStateLoss()
        }
        // 拒绝按钮点击事件
        root.findViewById<View>(R.id.vCancelBtn).setOnClickListener {
            isConfirmCallBack(false)
            dismissAllowingStateLoss()
        }
        root.findViewById<TextView>(R.id.vContentTv).apply {
            text = RichTextBuilder(requireContext())
                .appendText(
                    "\"妙音\"想访问你的相机或相册，帮助您实现自主更换头像功能。",
                    ResourceUtil.getColorRes(R.color.main_color_ff990d)
                )
                .appendText("请点击“确认”授权以正常使用头像更换功能，授权上述权限，不影响APP的其它功能使用。")
                .builder
            movementMethod = LinkMovementMethod.getInstance()
        }
        return root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set before super.show commits the fragment, so the style is in place when the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        return super.show(transaction, tag)
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // Throws NullPointerException on a null manager; the qualified class name is the fragment
        // tag.
        show(fragmentManager!!, AvatarPermissionDialog::class.java.name)
    }
}
