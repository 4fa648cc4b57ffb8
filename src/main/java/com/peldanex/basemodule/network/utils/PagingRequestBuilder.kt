package com.peldanex.basemodule.network.utils

import android.content.Context
import androidx.lifecycle.LiveData
import com.peldanex.basemodule.bean.BaseBean
import app.paging.PagedResult
import app.paging.ui.PageStore
import androidx.lifecycle.switchMap
import retrofit2.Call
import java.lang.reflect.Type

/**
 * Every setter returns this for chaining. results reads the stored settings when called, so configure
 * the builder before reading results.
 */
open class PagingRequestBuilder<T : BaseBean, K, P>(
    private val pageRequest: (Int, Int, P?) -> Call<T>,
    private val mapper: (Int, T?, Boolean) -> List<K>?
) : app.paging.ui.PagedListLoader<K, P> {

    /**
     * startIndex, filter, httpClient, responseType and initialPage stay null unless set, and are
     * passed to PagedListLoader.execute as they are.
     */
    private var startIndex: Int? = null
    private var filter: ((Int, T?) -> Boolean?)? = null

    // HTTP 客户端
    private var httpClient: PageStore? = null

    // 响应类型
    private var responseType: Type? = null

    // 初始页码
    private var initialPage: Int? = null

    // 加载更多的预取阈值
    private var prefetchDistance: Int = 20

    // 加载更多函数，用于获取下一页参数
    private var nextPageFn: ((Int, Int, List<K>) -> Int)? = null

    // 每页条目数
    private var pageSize: Int = 20

    // 是否从缓存中读取数据
    private var fromCache: Boolean = false

    // 初始加载数据的大小
    private var initialLoadSize = -1

    // 触发条件
    private var trigger: LiveData<P>? = null

    /**
     * Each call creates a new builder and LiveData. nextPageFn is applied only when set. With a
     * trigger, every emitted value builds a fresh list through param(param).build(). Without one, param is
     * never called.
     */
    override val results: LiveData<PagedResult<K>> get() {
        // 获取 http 客户端
        val httpClient = httpClient
        // 创建分页列表构建器
        val builder = createPagedList()
            // 设置加载数据的请求函数
            .loader(::load)
            // 设置缓存策略
            .fromCache(fromCache)
            // 设置初始加载数据的大小
            .initialLoadSize(initialLoadSize)
            // 设置加载更多的预取阈值
            .prefetchDistance(prefetchDistance)
            // 设置每页数据的数量
            .pageSize(pageSize)
        // 如果存在 nextPageFn，设置加载下一页参数的回调函数
        nextPageFn?.let { builder.nextPageFn(it) }
        // 创建可观察的对象，并设置触发器。
        // 如果触发器存在，则将其转换为 LiveData 对象
        val observable = trigger?.let { s ->
            s.switchMap { parameter ->
                // 获取参数
                val param = parameter
                // 设置查询条件并构建 LiveData 对象
                builder.param(param).build()
            }
        } ?: builder.build() // 如果触发器为空，则创建普通的 LiveData 对象

        return observable // 返回可观察列表的 LiveData 对象
    }

    /**
     * Page loader handed to the built list through loader(::load). It makes the request and passes it,
     * with every stored setting, to PagedListLoader.execute.
     */
    override fun load(
        pageNo: Int,
        pageSize: Int,
        parameter: P?,
        success: (List<K>, Boolean, Boolean?) -> Unit,
        error: (Int, String) -> Unit,
        fromCache: Boolean
    ) {
        // pageRequest runs on every page load with the page number and size supplied by the list.
        val observable = pageRequest(pageNo, pageSize, parameter)
        app.paging.ui.PagedListLoader.execute(
            observable,
            httpClient,
            initialPage,
            startIndex,
            responseType,
            pageNo,
            success,
            error,
            fromCache,
            filter,
            mapper
        )
    }

    /**
     * Sets the filter block, called with the page number and the response.
     *
     * @return The updated [PagingRequestBuilder] instance.
     */
    fun filter(filter: ((Int, T?) -> Boolean?)?): PagingRequestBuilder<T, K, P> {
        this.filter = filter
        return this
    }

    /**
     * Replaces any client set earlier, as every setter overwrites the previous value.
     */
    fun useDefaultClient(): PagingRequestBuilder<T, K, P> =
        httpClient(PageStore.getInstance())

    fun withContextClient(context: Context) =
        httpClient(PageStore.getInstance())

    fun httpClient(client: PageStore?): PagingRequestBuilder<T, K, P> {
        this.httpClient = client
        return this
    }

    /**
     * Same as responseType with a plain class. Use responseType with a type token when T is
     * generic.
     */
    fun responseClass(type: Class<T>): PagingRequestBuilder<T, K, P> =
        responseType(type)

    fun responseType(type: Type): PagingRequestBuilder<T, K, P> {
        responseType = type
        return this
    }

    fun initialPage(initialPage: Int): PagingRequestBuilder<T, K, P> {
        this.initialPage = initialPage
        return this
    }

    fun prefetchDistance(prefetchDistance: Int): PagingRequestBuilder<T, K, P> {
        this.prefetchDistance = prefetchDistance
        return this
    }

    fun nextPageFn(nextPageFn: (Int, Int, List<K>) -> Int): PagingRequestBuilder<T, K, P> {
        this.nextPageFn = nextPageFn
        return this
    }

    fun pageSize(pageSize: Int): PagingRequestBuilder<T, K, P> {
        this.pageSize = pageSize
        return this
    }

    fun fromCache(fromCache: Boolean): PagingRequestBuilder<T, K, P> {
        this.fromCache = fromCache
        return this
    }

    fun initialLoadSize(initialLoadSize: Int): PagingRequestBuilder<T, K, P> {
        this.initialLoadSize = initialLoadSize
        return this
    }

    /**
     * Open so subclasses can supply another builder. results calls it once per read.
     */
    open fun createPagedList(): repository.PagingRepository<K, P> {
        return repository.PagingRepository<K, P>()
    }

    fun startIndex(startIndex: Int): PagingRequestBuilder<T, K, P> {
        this.startIndex = startIndex
        return this
    }

    fun trigger(trigger: LiveData<P>): PagingRequestBuilder<T, K, P> {
        this.trigger = trigger
        return this
    }

}
