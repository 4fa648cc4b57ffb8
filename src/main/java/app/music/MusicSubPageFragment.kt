/*
 * Shows one music tab's songs in a grid and keeps each item's collected state in step with collect
 * results. onViewCreated reads the tab bean from the arguments set by newInstance, sets the title
 * and marks the page as the collected tab when its id is 2. initView then wires the observers, the
 * grid layout and the item cell. Clicks on an item or its icon go to the view model. Song results
 * from SongResultHolder update, remove or insert items, depending on which tab this is.
 */
package app.music

import android.os.Bundle
import android.view.View
import app.cell.DataBindingCellBuilder
import app.databinding.ItemHomeMusicSubPageScoreBinding
import app.databinding.MusicSubPageFragmentBinding
import app.home.score.GridSpacingItemDecoration
import app.misc.SongResultHolder
import app.music2.MusicSongItem
import player.MusicPlayerManager
import app.session.LoginSession
import app.util.DeviceInfo
import com.peldanex.app.R
import com.peldanex.app.bean.LoginData
import com.peldanex.app.bean.MusicTabBean
import com.peldanex.app.views.home.musicpage.vm.MusicSubPageFragmentVM
import com.peldanex.basemodule.BaseFragment

class MusicSubPageFragment : BaseFragment<MusicSubPageFragmentVM, MusicSubPageFragmentBinding>() {

    /**
     * The message value is not read; each message from the view model sets the player's play mode,
     * whatever the message holds.
     */
    private fun trackEvent(action: Any?) {
        MusicPlayerManager.instance.setPlayMode(3)
    }

    /**
     * Each login data update reloads the list from the view model's data source; the login data
     * itself is not used.
     */
    private fun reloadOnLogin(self: MusicSubPageFragment, loginData: LoginData?) {
        self.mDataBinding.recyclerView.setDataLoaderAndInitialData(self.viewModel.dataSource)
    }

    override fun initView() {
        val self = this

        // Each pair is (collected, song). On ordinary tabs only the first item with the same song
        // id is updated, and a song not in the list is ignored.
        SongResultHolder.songResult.observe(self.viewLifecycleOwner) { labeledPair ->
            if (labeledPair != null) {
                if (!self.viewModel.isCollected()) {
                    // Not the collected tab: update the item's state in place
                    for (item in self.mDataBinding.recyclerView.getCurrentList()) {
                        // Matches by song id, so a different item object for the same song still
                        // matches.
                        if (item is MusicSongItem && item.song.id == labeledPair.second.id) {
                            item.setCollected(labeledPair.first)
                            break
                        }
                    }
                } else if (!labeledPair.first) {
                    // Tab 2 (collected): uncollected → remove from list
                    var found: MusicSongItem? = null
                    for (item in self.mDataBinding.recyclerView.getCurrentList()) {
                        if (item is MusicSongItem && item.song.id == labeledPair.second.id) {
                            found = item as MusicSongItem?
                            break
                        }
                    }
                    if (found != null) {
                        self.mDataBinding.recyclerView.removeItemByReference(found)
                    }
                } else {
                    // Tab 2: collected → prepend to list
                    self.mDataBinding.recyclerView.insertItemAt(0, MusicSongItem(labeledPair.second))
                }
            }
        }

        self.viewModel.messages
            .observe(self.viewLifecycleOwner) { o -> self.trackEvent(o) }
        val recyclerView = self.mDataBinding.recyclerView
        // Six columns on medium screens, five otherwise; the same count goes to the spacing
        // decoration so that columns and gaps agree.
        val spanCount = if (DeviceInfo.isMediumScreen()) 6 else 5
        recyclerView.setGridLayoutManager(spanCount)
        recyclerView.resetDecoration()
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(spanCount, 40, 40)
        )
        recyclerView.setShowLoadCompleteFooter(false)
        // MusicSongItem entries are drawn with the score layout, and each created cell gets its
        // click listeners through bindItemListeners.
        recyclerView.registerCell(
            DataBindingCellBuilder<ItemHomeMusicSubPageScoreBinding>()
                .setPresentModel(MusicSongItem::class.java, 1)
                .setLayoutId(R.layout.item_home_music_sub_page_score)
                .setCreateListener { itemHomeMusicSubPageScoreBinding: ItemHomeMusicSubPageScoreBinding, i: Int ->
                    self.bindItemListeners(
                        itemHomeMusicSubPageScoreBinding,
                        i
                    )
                }
                .build()
        )
        LoginSession.observeLoginData(self) { loginData: LoginData? ->
            self.reloadOnLogin(
                self,
                loginData
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument, or a bean of another type, gives a null tab, which leads to an empty
        // title and a non-collected page.
        viewModel.setMusicTab(arguments?.getSerializable(ARG_TAB_BEAN) as? MusicTabBean)
        val name = viewModel.state.title
        name.set(viewModel.getMusicTab()?.name ?: "")
        // The collected tab is the one with id 2; a tab with id 5, or no tab at all, gets false.
        viewModel.setCollected(viewModel.getMusicTab()?.id == 2)
        // The tab, title and collected flag are set before super.onViewCreated runs, so they are
        // already in place for anything the base class does there.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_sub_page_layout
    }

    override fun getViewModelClass(): Class<MusicSubPageFragmentVM> {
        return MusicSubPageFragmentVM::class.java
    }

    private fun bindItemListeners(
        itemBinding: ItemHomeMusicSubPageScoreBinding,
        viewType: Int
    ) {
        // Listeners read the binding's view model at click time, so a recycled cell acts on the
        // song it shows at that moment.
        itemBinding.root.setOnClickListener { v: View? ->
            onItemClicked(
                v, itemBinding
            )
        }
        itemBinding.icon.setOnClickListener { v: View? ->
            onCollectClicked(
                v, itemBinding
            )
        }
    }

    private fun onItemClicked(
        view: View?,
        itemBinding: ItemHomeMusicSubPageScoreBinding
    ) {
        viewModel.openCourse(itemBinding.getViewModel())
    }

    private fun onCollectClicked(
        view: View?,
        itemBinding: ItemHomeMusicSubPageScoreBinding
    ) {
        // Only a collect value of exactly 0 collects; 1, any other value, or a missing view model
        // or song (null is not 0) cancels instead.
        if (itemBinding.getViewModel()?.song?.collect == 0) {
            viewModel.collectSong(itemBinding.getViewModel())
        } else {
            viewModel.cancelCollect(itemBinding.getViewModel())
        }
    }

    companion object {
        const val ARG_TAB_BEAN = "myMusicTabBean"

        /**
         * The bean is stored in the arguments bundle under ARG_TAB_BEAN so onViewCreated can read
         * it back, including after the fragment is recreated from saved state.
         */
        fun newInstance(tabBean: MusicTabBean?): MusicSubPageFragment {
            return MusicSubPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TAB_BEAN, tabBean)
                }
            }
        }
    }
}
