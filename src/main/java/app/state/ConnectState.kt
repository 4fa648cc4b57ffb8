package app.state

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.basemodule.views.connect.vm.ConnectType

/**
 * The chosen input of the connect screen, with the marks its layout shows: [thirdIcon] on the voice option,
 * [icon] on Bluetooth, [secondIcon] on USB; [enabled] says whether the host has USB MIDI (the USB option shows).
 */
class ConnectState : MutableLiveData<ConnectType>(ConnectType.None) {
    val icon = ObservableField<Drawable>()
    val secondIcon = ObservableField<Drawable>()
    val thirdIcon = ObservableField<Drawable>()
    val enabled = ObservableField<Boolean>(
        BaseApplication.context.packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)
    )

    override fun setValue(value: ConnectType?) {
        super.setValue(value)
        thirdIcon.set(mark(value == ConnectType.Voice))
        icon.set(mark(value == ConnectType.Ble))
        secondIcon.set(mark(value == ConnectType.Usb))
    }

    private fun mark(selected: Boolean): Drawable? =
        if (selected) ContextCompat.getDrawable(BaseApplication.context, android.R.drawable.checkbox_on_background) else null
}
