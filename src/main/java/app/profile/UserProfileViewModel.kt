/*
 * Holds the data-binding fields for a user profile, filled once at construction from the login
 * data. Any missing value becomes an empty string, and avatarFile stays unset.
 */
package app.profile

import androidx.databinding.ObservableField
import app.session.LoginSession
import java.io.File

class UserProfileViewModel {
    val nickname = ObservableField<String>("")
    val avatarFile = ObservableField<File>()
    val username = ObservableField<String>("")
    val userId = ObservableField<String>("")
    val vipDate = ObservableField<String>("")

    init {
        with(LoginSession) {
            // getLoginData() is called again for each field rather than read once into a local.
            nickname.set(getLoginData().nickname ?: "")
            vipDate.set(getLoginData().vip_date ?: "")
            userId.set(getLoginData().id ?: "")
            username.set(getLoginData().username ?: "")
        }
    }
}
