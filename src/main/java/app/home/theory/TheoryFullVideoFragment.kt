/*
 * Shows the videos of one category in a paged grid. selectCategory can run before initView: it
 * only stores the id and name until ready is set, and after that it clears the list if the
 * category changed and loads it again. Each emission of videoList is handled by onVideosChanged: a
 * non-empty list is appended, an empty list ends paging, and null marks the load as failed. The
 * load-more listener and the login observer both fetch with the current categoryId. On login,
 * pageIndex is first reset to 1 and the adapter is cleared.
 */
package app.home.theory

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.peldanex.app.R
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.app.bean.LoginData
import com.peldanex.app.views.home.theorypage.vm.HomeTheoryFullVideoVM
import com.peldanex.basemodule.BaseFragment
import app.databinding.FragmentHomeTheoryFullVideoBinding
import ui.decoration.GridSpacingDecoration
import app.util.DeviceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loadmore.NoDataLoadMoreView
import player.MusicPlayerManager
import app.session.LoginSession
import app.home.video.HomeVideoAdapter

class TheoryFullVideoFragment : BaseFragment<HomeTheoryFullVideoVM, FragmentHomeTheoryFullVideoBinding>() {

    /**
     * Starts at 0 until selectCategory sets it, so a load made before that requests category 0.
     */
    private var categoryId: Int = 0

    private var categoryName: String = ""

    /**
     * Set at the end of initView, once the adapter exists; it guards selectCategory.
     */
    private var ready = false

    private var adapter: HomeVideoAdapter? = null

    private fun onRefreshRequested(e: Any?) {
        // The event payload is ignored; every refresh event sets showPageEvent to 3.
        MusicPlayerManager.showPageEvent.value = 3
    }

    private fun onVideosChanged(list: List<HomeVideoBean>?) {
        // Null and empty mean different things: null is a failed load that can be retried, while
        // an empty list means there is nothing more to fetch.
        if(null != list) {
            if(list.isNotEmpty()) appendVideos(list)
            else {
                adapter?.loadMoreModule?.loadMoreEnd()
                // Turning load-more off after loadMoreEnd stops any more scroll-triggered
                // requests.
                adapter?.loadMoreModule?.isEnableLoadMore = false
            }
        }
        else adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun requestRefresh() {
        viewModel.loadVideos(categoryId)
    }

    private fun onLoginSuccess(data: LoginData) {
        // The page index is reset to 1 and items already in the adapter are cleared before
        // reloading.
        viewModel.pageIndex = 1
        // Clearing first makes appendVideos replace the items through setList instead of adding
        // the reloaded first page after the old items.
        adapter?.setList(listOf())
        viewModel.loadVideos(categoryId)
    }

    /**
     * 追加视频集合。
     */
    private fun appendVideos(list: List<HomeVideoBean>) {
        // An empty adapter takes the list through setList; otherwise the items are added to the
        // existing data and the whole adapter is refreshed.
        if(0 >= (adapter?.data?.size ?: 0)) {
            adapter?.setList(list)
        }
        else {
            adapter?.data?.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // When pageIndex equals 2, another load of the same category starts 150 ms later in
        // viewModelScope without waiting for a scroll; for any other value, more pages come only
        // from load-more.
        if(2 == viewModel.pageIndex) {
            viewModel.viewModelScope.launch {
                delay(150)
                viewModel.loadVideos(categoryId)
            }
        }
    }

    /**
     * 选择一个类别。
     */
    fun selectCategory(categoryId: Int, name: String) {
        // Compared before the field is overwritten. Choosing category 5 while 5 is already current
        // gives false, so the list is kept and the next load is appended to it.
        val reset = this.categoryId != categoryId
        this.categoryId = categoryId
        this.categoryName = name
        // Before initView, only the id and name are stored; initView then sets the title from
        // categoryName but does not call loadVideos.
        if(ready) {
            // 如果分类ID发生了变化，则重置列表
            if(reset) {
                adapter?.apply {
                    setList(listOf())
                }
            }

            viewModel.loadVideos(this.categoryId)
            viewModel.title.set(name)
        }
    }

    override fun initView() {
        viewModel.apply {
            refreshEvent.observe(viewLifecycleOwner, Observer(::onRefreshRequested))
            videoList.observe(viewLifecycleOwner, Observer(::onVideosChanged))
        }

        // Medium screens get 5 columns and others get 4; the spacing decoration uses the same
        // count so the gaps line up with the columns.
        val spanCount = if(DeviceInfo.isMediumScreen()) 5 else 4
        // Orientation 1 is RecyclerView.VERTICAL, and the layout is not reversed.
        binding.recyclerview.layoutManager = GridLayoutManager(requireContext(), spanCount, 1, false)
        adapter = HomeVideoAdapter()
        binding.recyclerview.apply {
            addItemDecoration(GridSpacingDecoration(spanCount, 40, 40))
            this.adapter = this@TheoryFullVideoFragment.adapter
            this@TheoryFullVideoFragment.adapter?.loadMoreModule?.apply {
                this.setOnLoadMoreListener {
                    requestRefresh()
                }
                this.isEnableLoadMore = true
                this.loadMoreView = NoDataLoadMoreView()
            }
        }

        viewModel.title.set(categoryName)
        // Set only after the observers and adapter are in place, so selectCategory never loads
        // into a missing adapter.
        ready = true
        // Uses the activity as the lifecycle owner.
        LoginSession.observeLoginData(requireActivity(), ::onLoginSuccess)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_theory_full_video

    override fun getViewModelClass(): Class<HomeTheoryFullVideoVM> = HomeTheoryFullVideoVM::class.java
}
