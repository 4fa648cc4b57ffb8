package paging2

import androidx.paging.PagedList

/**
 * @param pageSize Defines the number of items loaded at once from the data source.
 * @param prefetchDistance 预先加载时的临界值
 * @param enablePlaceholders 是否使用数据占位符。
 *          区别主要是占位符形式的数据需要自己设置
 *          defines whether the PagedList should include null placeholders, and therefore
 *          prompt the data source to load them.
 *
 *          If enabled, PagedLists will present null placeholders for not-yet-loaded content.
 * @param initialLoadSizeHint 初始加载大小
 *          Defines how many items to load when first load occurs.
 *          This value is typically larger than page size.
 * @param maxSize 设置paging加载的最大数量，默认无限大
 *        defines the maximum number of items that may be loaded into this pagedList before pages
 *        should be dropped.
 */
fun createConfig(pageSize: Int,
                 prefetchDistance: Int = pageSize,
                 enablePlaceholders: Boolean = true,
                 initialLoadSizeHint: Int = pageSize * 3,
                 maxSize : Int = Int.MAX_VALUE) : PagedList.Config{
    // Defaults with pageSize 20: prefetch 20, first load 60 (pageSize * 3 overflows past
    // Int.MAX_VALUE / 3). A maxSize of Int.MAX_VALUE means no page is dropped. build() throws on
    // inconsistent values, e.g. a finite maxSize below pageSize + 2 * prefetchDistance.
    return PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(enablePlaceholders)
            .setInitialLoadSizeHint(initialLoadSizeHint)
            .setMaxSize(maxSize)
            .build()
}
