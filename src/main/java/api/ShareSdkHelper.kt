package api

import app.network.ApiService
import com.peldanex.basemodule.bean.BaseWrapperBean
import com.peldanex.musicxmlmodule.bean.StarsScore
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The star-rating request of the practice screen, on the app's API host. */
object ShareSdkHelper {

    interface StarsApi {
        @GET("getStars")
        fun request(@Query("play_time") playTime: String, @Query("total_time") totalTime: String): Call<BaseWrapperBean<StarsScore>>
    }

    private val service by lazy { ApiService.createRetrofit().create(StarsApi::class.java) }

    fun api(): StarsApi = service
}
