/*
 * Declares the app's HTTP endpoints as a Retrofit interface and builds the one client that serves
 * them. ApiClient reads the domain once and builds an OkHttp client whose interceptors run in this
 * order: logging, LoadStateAdapter, AuthInterceptor, and then a final interceptor. That last one
 * appends device and locale query parameters to every request, and adds the user id and token only
 * for the API host. Response bodies are parsed with the Gson from JsonUtils. Callers get the
 * shared instance through getService() and then execute or enqueue the Call it returns.
 */
package app.network

import android.os.Build
import app.util.DeviceInfo
import app.session.LoginSession
import com.peldanex.app.bean.ContactWechat
import com.peldanex.app.bean.ContentListData
import com.peldanex.app.bean.CourseData
import com.peldanex.app.bean.CustomerServiceData
import com.peldanex.app.bean.EditUserData
import com.peldanex.app.bean.GoodsBean
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.app.bean.HomeVideoWrapperData
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.bean.LoginData
import com.peldanex.app.bean.MusicSongBean
import com.peldanex.app.bean.MusicTabBean
import com.peldanex.app.bean.OneData
import com.peldanex.app.bean.OrderDetailBean
import com.peldanex.app.bean.PayBean
import com.peldanex.app.bean.ShareData
import com.peldanex.basemodule.bean.BaseBean
import com.peldanex.basemodule.bean.BaseWrapperBean
import com.peldanex.basemodule.bean.BaseWrapperListBean
import retrofit2.Call
import retrofit2.Retrofit
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

interface ApiService {
    /**
     * With the defaults, getHomeVideo() sends page=1&per_page=10 and then the common parameters.
     */
    @GET("getHomeVideo")
    fun getHomeVideo(@Query("page") page: Int = 1,@Query("per_page") per_page: Int = 10): Call<BaseWrapperListBean<HomeVideoWrapperData>>
    //合集列表
    @GET("getVideoList")
    fun getVideoList(@Query("id") id: Int,@Query("page") page: Int,  @Query("per_page") pageSize: Int = 15):
            Call<BaseWrapperListBean<HomeVideoBean>>
    //获取首页歌曲列表
    @GET("getSongList")
    fun getSongList(@Query("type_id") id: Int,@Query("page") page: Int,  @Query("per_page") pageSize: Int = 10):
            Call<BaseWrapperListBean<MusicSongBean>>
    /**
     * This shares the editUser path with editUserAvatar and editUserNickname. Here the avatar goes
     * in the multipart body, while the nickname travels in the query string.
     */
    @Multipart
    @POST("editUser")
    fun editUserAvatarNickname( @Part avatar:  MultipartBody.Part?, @Query("nickname") nickname: String?):Call<BaseWrapperBean<EditUserData>>
    /**
     * coupon_id defaults to null, so a purchase without a coupon sends only pay_type and goods_id.
     */
    @POST("pay")
    fun pay( @Query("pay_type") pay_type: Int, @Query("goods_id") goods_id: Int,@Query("coupon_id") coupon_id: Int? = null) : Call<BaseWrapperBean<PayBean>>
    /**
     * By default this asks for up to 100 tabs on the requested page.
     */
    @GET("getTabList")
    fun getMusicTabList(@Query("page") page: Int,  @Query("per_page") pageSize: Int = 100):Call<BaseWrapperListBean<MusicTabBean>>
    @GET("getGoodsList")
    fun getGoodsList(@Query("page") page: Int = 1,  @Query("per_page") pageSize: Int = 100):Call<BaseWrapperListBean<GoodsBean>>
    @GET("getOrderDetail")
    fun getOrderDetail(@Query("trade_no") trade_no: String): Call<BaseWrapperBean<OrderDetailBean>>
    /**
     * A null type is omitted from the query rather than sent as an empty value.
     */
    @GET("getShareInfo")
    fun getShareInfo(@Query("type") type:String?):Call<BaseWrapperBean<ShareData>>
    //发送验证码
    @GET("sendSms")
    fun sendSms(@Query("phone") phone: String): Call<BaseWrapperBean<BaseBean>>
    //登录
    @GET("loginBySms")
    fun loginBySms(@Query("phone") phone: String ,@Query("code") code: String): Call<BaseWrapperBean<LoginData>>

    //获取课程一级列表
    @GET("getCourseList")
    fun getCourseList(): Call<BaseWrapperBean<CourseData>>

    //获取三级课程列表
    @GET("getCourseThreeList")
    fun getCourseThreeList(@QueryMap params: HashMap<String, Any?>): Call<BaseWrapperListBean<ItemCourseData>>
    //获取三级课程文档内容列表
    @GET("getContentList")
    fun getContentList(@Query("course_id") user_id: String,@Query("per_page") per_page:Int,@Query("page") page:Int): Call<BaseWrapperBean<ContentListData>>
    //获取曲谱文档内容列表
    @GET("getSongContentList")
    fun getSongContentList(@Query("song_id") song_id: String,@Query("per_page") per_page:Int,@Query("page") page:Int): Call<BaseWrapperBean<ContentListData>>
    //获取二级课程列表
    @GET("getCourseTwoList")
    fun getCourseTwoList(@QueryMap params: HashMap<String, Any?>): Call<BaseWrapperListBean<ItemCourseData>>
    //获取二级曲谱列表
    @GET("getSongTwoList")
    fun getSongTwoList(@QueryMap params: HashMap<String, Any?>): Call<BaseWrapperListBean<ItemCourseData>>
    //获取三级曲谱列表
    @GET("getSongThreeList")
    fun getSongThreeList(@QueryMap params: HashMap<String, Any?>): Call<BaseWrapperListBean<ItemCourseData>>
    //按歌曲上报进度
    @GET("reportingscheduleBySong")
    fun reportingScheduleBySong(@Query("song_id")  song_id:String,@Query("type")  type:String, @Query("per_page") per_page:Int=10, @Query("page") page:Int=1):Call<BaseWrapperBean<OneData>>
    //上报进度
    @GET("reportingschedule")
    fun reportingSchedule(@Query("first_id")  first_id:String, @Query("second_id") second_id:String, @Query("third_id") third_id:String,@Query("fourth_id") fourth_id:String):Call<BaseWrapperBean<OneData>>
    //更新用户头像
    @Multipart
    @POST("editUser")
    fun editUserAvatar( @Part avatar:  MultipartBody.Part?):Call<BaseWrapperBean<EditUserData>>
    /**
     * This uses the same editUser path as the multipart variants but sends no body. Besides the
     * common parameters, only nickname is sent.
     */
    @POST("editUser")
    fun editUserNickname( @Query("nickname") nickname:  String?):Call<BaseWrapperBean<EditUserData>>
    //获取用户信息
    @GET("getUserInfo")
    fun getUserInfo():Call<BaseWrapperBean<LoginData>>

    /**
     * It takes no arguments because the account is identified by the uid and token that the
     * common-parameter interceptor appends for the API host.
     */
    @POST("deleteAccount")
    fun deleteAccount(): Call<BaseWrapperBean<Any>>


    @GET("getContactWechat")
    fun getContactWechat(): Call<BaseWrapperBean<ContactWechat>>

    //客服列表
    @GET("getCustomerService")
    fun getCustomerService(@Query("type") type: String?):Call<BaseWrapperListBean<CustomerServiceData>>

    //添加收藏
    @GET("songCollect")
    fun songCollectAdd(@Query("song_id") song_id: Int,@Query("type") type: String="add"): Call<BaseBean>
    //取消收藏
    @GET("songCollect")
    fun songCollectDel(@Query("song_id") song_id: Int,@Query("type") type: String="del"): Call<BaseBean>
    /**
     * 单例实现http请求的创建
     */
    companion object ApiClient {

        // The domain comes from a system property on first access, with a built-in default when
        // the property is unset. It must stay declared above service: companion properties
        // initialize in order, and createService reads this one.
        private val domain: Lazy<String> = lazy { System.getProperty("peldanex.api.domain") ?: "http://203.0.113.10/" }

        @JvmName("getDomain1")
        fun getDomain(): String = this.domain.value
        // This is built eagerly when ApiClient is first loaded, so every getService() call returns
        // this one instance with its single OkHttp client.
        private val service: ApiService = createService()

        /*
      * 创建Service
      * */
        private fun createService(): ApiService {
            return createRetrofit().create(ApiService::class.java)
        }

        fun getService() = service

        private fun isApiHost(url: HttpUrl): Boolean {
            // If the configured domain can't be parsed, no URL counts as the API host and
            // credentials are never added.
            val api = HttpUrl.parse(getDomain()) ?: return false
            // Only the host, ignoring case, and the port are compared; the scheme is not. For
            // example, a redirect to the same host on port 443 while the domain uses the default
            // port 80 gets no uid or token.
            return url.host().equals(api.host(), ignoreCase = true) && url.port() == api.port()
        }
        @JvmStatic
        fun getShortVideoUrl(id: String): String {
            // The link is built from the same domain as the API, so overriding the domain property
            // also moves the H5 pages.
            return "${getDomain()}/h5/shortvideo.html?id=${id}"
        }
        /*
     * 创建retrofit
     * */
        fun createRetrofit(): Retrofit {
            val logInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
            // Level NONE keeps the logger in the chain but logs nothing. Because it runs first, a
            // raised level would still log URLs without the common parameters.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
            // Application interceptors run in the order they are added. The lambda below is added
            // last, so it runs after AuthInterceptor, and the redirect re-request that
            // AuthInterceptor makes also passes through it and gets the parameters.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addInterceptor(LoadStateAdapter(3))
                .addInterceptor(AuthInterceptor())
                .dispatcher(
                    Dispatcher().apply {
                        // Asynchronous calls queued on this dispatcher run one at a time, so a
                        // slow request delays every later one.
                        maxRequests = 1
                    }
                )
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                //请求时都加上这个参数
                .addInterceptor { chain ->
                    val request = chain.request()
                    // addQueryParameter appends rather than replaces, so these parameters follow
                    // the endpoint's own, e.g.
                    // getHomeVideo?page=1&per_page=10&version=1.0&build=1&...
                    val urlBuilder: HttpUrl.Builder = request.url().newBuilder() //添加通用的参数
                        .addQueryParameter("version", "1.0")
                        .addQueryParameter("build", "1")
                        .addQueryParameter("platform", "android")
                        .addQueryParameter("channel", "test")
                        .addQueryParameter("device_id", DeviceInfo.uuid)
                        .addQueryParameter("sdkversion", Build.VERSION.SDK_INT.toString())
                        .addQueryParameter("brand", Build.BRAND)
                        .addQueryParameter("model", Build.MODEL)
                        .addQueryParameter("os_version", Build.VERSION.RELEASE)
                        .addQueryParameter("language", Locale.getDefault().language)
                        .addQueryParameter("language_country", Locale.getDefault().country)
                    // LoginSession is read when the request is sent, so a call created before
                    // login but executed after it carries the new credentials.
                    if (isApiHost(request.url())) {
                        urlBuilder
                            .addQueryParameter("uid", LoginSession.getUserId()) //用户id
                            .addQueryParameter("token", LoginSession.getToken()) //用户token
                    }
                    val httpUrl: HttpUrl = urlBuilder.build()
                    chain.proceed(request.newBuilder().url(httpUrl).build())
                }.build()
            // Each call to createRetrofit builds a fresh client and Retrofit instance; only the
            // one held in service is shared.
            return Retrofit.Builder().baseUrl(getDomain())
                .client(okHttpClient) //添加Json转换工厂
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.createGson())
                ) //添加CallAdapter工厂
                .addCallAdapterFactory(CoroutineCallAdapterFactory()) //创建
                .build()
        }
    }

}
