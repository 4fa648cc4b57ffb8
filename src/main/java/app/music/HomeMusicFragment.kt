/*
 * Shows music tabs in a ViewPager2 with one sub-page fragment per tab. initView asks the view
 * model to load tabs, observes the tab list and installs an empty pager adapter. Each delivered
 * list is handed to that adapter and turned into tab items attached to the pager. The adapter then
 * builds a MusicSubPageFragment for each position from its bean list.
 */
package app.music

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FragmentHomeMusicBinding
import app.music2.MusicTabItem
import app.tab.attachCustomViewMusicStyle
import com.peldanex.app.R
import com.peldanex.app.bean.MusicTabBean
import com.peldanex.app.views.home.musicpage.vm.HomeMusicFragmentVM
import com.peldanex.basemodule.BaseFragment

class HomeMusicFragment : BaseFragment<HomeMusicFragmentVM, FragmentHomeMusicBinding>() {

    /**
     * Pages come from tabBeans; until a list is set, the pager has zero pages.
     */
    class MyPager2Adapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        var tabBeans: List<MusicTabBean>? = null

        fun withTabBeans(beans: List<MusicTabBean>): MyPager2Adapter {
            tabBeans = beans
            return this
        }

        override fun getItemCount(): Int {
            return tabBeans?.size ?: 0
        }

        // 使用懒加载初始化 fragmentCache
        // Use lazy initialization for fragmentCache
        private val fragmentCache by lazy {
            SparseArray<Fragment>() // 存储已创建的 Fragment // Store created Fragments
        }

        override fun createFragment(position: Int): Fragment {
            // Each call builds a new fragment for the position and records it as the latest one.
            // A position past the end of tabBeans gets a page built from a null bean.
            val frag: Fragment = MusicSubPageFragment.newInstance(tabBeans?.getOrNull(position))
            fragmentCache.put(position, frag)
            return frag
        }

        /**
         * Drops the recorded fragments once the adapter leaves its RecyclerView, so the map stops
         * holding them.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // 清理缓存 // Clear cache
            fragmentCache.clear()
        }

    }

    private fun bindTabs(binding:FragmentHomeMusicBinding,fragment: HomeMusicFragment, tabBeans: List<MusicTabBean>?) {
        // A null list returns early and leaves any earlier tabs in place.
        tabBeans ?: return
        // Keeps one page on each side of the current page alive beyond the visible one.
        binding.viewPager.offscreenPageLimit = 1
        (binding.viewPager.adapter as MyPager2Adapter).withTabBeans(tabBeans)
        val tabsModels = fragment.mDataBinding.tabLayout
        // One tab item per bean, in the same order as the pages, so tab i matches page i.
        val tabModelItems = ArrayList<MusicTabItem>(tabBeans.size)
        for (tabBean in tabBeans) {
            tabModelItems.add(MusicTabItem(tabBean))
        }
        tabsModels.attachCustomViewMusicStyle(
            tabModelItems,
            binding.viewPager,
            0,
            fragment.mDataBinding.root
        )
    }

    override fun initView() {
            viewModel.loadTabs()
            viewModel.tabs.observe(viewLifecycleOwner, Observer<List<MusicTabBean>?> { tabBeans: List<MusicTabBean>? ->
                bindTabs(mDataBinding,this, tabBeans)
            })
            // The adapter is installed after the observer is registered; bindTabs casts it, so it
            // must be in place before the first tab list arrives.
            mDataBinding.viewPager.adapter = MyPager2Adapter(childFragmentManager, lifecycle)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_music
    }

    override fun getViewModelClass(): Class<HomeMusicFragmentVM> {
        return HomeMusicFragmentVM::class.java
    }
}
