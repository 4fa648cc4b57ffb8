/*
 * Asks the user to allow Bluetooth access needed by the practice feature and passes the answer to
 * the constructor callback. create builds an instance, and showDialog or either show overload
 * displays it after setting the dialog style. onCreateView inflates the layout, wires the confirm
 * and cancel buttons and builds the explanation text. Each button reports true or false once, then
 * dismisses the dialog.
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

//蓝牙授权弹框
class BluetoothPermissionDialog(val isConfirmCallBack: (Boolean) -> Unit) :
    AppCompatDialogFragment() {
    // Used by the framework when it recreates the fragment; the callback is not kept across recreation.
    constructor() : this({ _ -> })

    companion object {
        const val REQUEST_CODE = 0x1002

        fun create(isConfirmCallBack: (Boolean) -> Unit): BluetoothPermissionDialog {
            // The Bundle is empty; it only gives the fragment an arguments object.
            val args = Bundle()
            val fragment = BluetoothPermissionDialog(isConfirmCallBack)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        StatusBarHelper.setTransparentDialog(this)
        val root = inflater.inflate(R.layout.dialog_bluetooth_permission, container, false)
        // 同意按钮点击事件
        root.findViewById<View>(R.id.vEnterBtn).setOnClickListener {
            // The callback fires before dismissal, and dismissAllowingStateLoss closes the dialog
            // even when the host state is already saved.
            isConfirmCallBack(true)
            dismissAllowingStateLoss()
        }
        // 拒绝按钮点击事件
        root.findViewById<View>(R.id.vCancelBtn).setOnClickListener {
            isConfirmCallBack(false)
            dismissAllowingStateLoss()
        }
        root.findViewById<TextView>(R.id.vContentTv).apply {
            // The first sentence is tinted main_color_ff990d; the second keeps the view's default
            // color.
            text = RichTextBuilder(requireContext())
                .appendText(
                    "\"妙音\"想访问您的蓝牙位置。",
                    ResourceUtil.getColorRes(R.color.main_color_ff990d)
                )
                .appendText("请点击“确认”以正常使用智能陪练功能，若不允许，将影响您的下一步学习。不授权上述权限，不影响APP的其它功能使用。")
                .builder
            // Lets any clickable spans in the built text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        return root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Same style step as the manager overload, for callers that supply their own transaction.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBaseDialog)
        return super.show(transaction, tag)
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // A null manager throws NullPointerException here; the tag is the class's qualified name.
        show(fragmentManager!!, BluetoothPermissionDialog::class.java.name)
    }
}
