/*
 * Declares one endpoint and a shared instance of it; init must run before instance is read, or
 * Kotlin throws for the unset lateinit property.
 */
package network.request

import com.peldanex.basemodule.bean.BaseBean
import hk.b_2
import hk.s_2
import kk.f_2
import kk.t_2

interface ApiService {
    @f_2("test")
    fun fetchTest(@t_2("test") test: String): b_2<BaseBean>

    companion object ServiceHolder {
        lateinit var instance: ApiService

        fun init(retrofit: s_2) {
            instance = retrofit.g(ApiService::class.java)
        }
    }
}
