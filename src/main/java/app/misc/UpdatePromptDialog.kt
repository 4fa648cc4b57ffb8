/*
 * Implements UpdatePrompter by inflating dialog_update into an AlertDialog and showing it. The
 * dialog cannot be cancelled by back press or an outside touch, so the two buttons are the only
 * way to close it. Each button dismisses the dialog and does nothing else.
 */
package app.misc

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.peldanex.app.R
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import update.UpdatePrompter
import update.UpdateProxy

class UpdatePromptDialog(var context:Context?) : UpdatePrompter {

    override fun showUpdatePrompt(
        updateEntity: UpdateEntity,
        updateProxy: UpdateProxy,
        promptEntity: PromptEntity
    ) {
        // The layout is inflated with a null root, so it is not attached to any parent until the
        // dialog takes it through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update,null)
        val tvVersion = view.findViewById<TextView>(R.id.tvVersion)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val btCancel = view.findViewById<TextView>(R.id.btCancel)
        val btUpdate = view.findViewById<Button>(R.id.btUpdate)

        // Built from the context field, which may be null. setCancelable(false) means the dialog
        // stays open until one of its buttons dismisses it.
        val dialog = AlertDialog.Builder(this.context).setView(view).setCancelable(false).create()
        btCancel.setOnClickListener { dismissOnCancel(dialog, it) }
        btUpdate.setOnClickListener { dismissOnUpdate(dialog, it) }
        dialog.show()


    }

    private fun dismissOnUpdate(dialog: AlertDialog, it: View?) {
        dialog.dismiss()
    }

    private fun dismissOnCancel(dialog: AlertDialog, it: View?) {
        dialog.dismiss()
    }


}
