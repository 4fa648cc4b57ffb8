package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.peldanex.basemodule.base.BaseApplication

/** Creates the screens' view models: with no argument, or with the application where that is the constructor. */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.constructors.firstOrNull { it.parameterCount == 0 }?.let { modelClass.newInstance() }
            ?: modelClass.getConstructor(Application::class.java).newInstance(BaseApplication.context)
}
