/*
 * Shows a list of video groups, where each group row holds its own nested list of videos. initView
 * registers the group cell, and its attach listener, setupBinding, configures each row's nested
 * list and its click handlers. Tapping a group title publishes that group's id and name as a pair
 * on MusicPlayerManager.theoryCategoryEvent. Tapping a video's more icon passes that video's data
 * to viewModel.openVideo. Each login-data emission rebinds the outer list to
 * viewModel.videoDataSource so it loads again.
 */
package app.home.theory

import android.view.View
import app.cell.DataBindingCellBuilder
import com.peldanex.app.R
import com.peldanex.app.bean.LoginData
import com.peldanex.app.views.home.theorypage.vm.HomeTheoryVM
import com.peldanex.app.views.home.theorypage.vm.VideoGroupItem
import com.peldanex.basemodule.BaseFragment
import app.databinding.FragmentHomeTheoryBinding
import app.databinding.ItemHomeTheoryRecyclerviewBinding
import app.databinding.ItemHomeTheoryVideoBinding
import ui.decoration.RightSpacingDecoration
import ui.viewmodel.HomeVideoViewModel
import player.MusicPlayerManager
import app.session.LoginSession

class TheoryFragment : BaseFragment<HomeTheoryVM, FragmentHomeTheoryBinding>() {

    /**
     * 绑定视图。
     *
     * @param vdb 数据绑定。
     */
    private fun setupBinding(vdb: ItemHomeTheoryRecyclerviewBinding) {
        // The handler reads vdb.vm when the tap happens, not when the row is attached, so it sends
        // whichever group is bound to the row at that moment.
        vdb.titleText.setOnClickListener {
            onHeaderClicked(vdb, it)
        }
        vdb.recyclerView.apply {
            useLinearLayout()
            // setupBinding runs every time a row is attached, so the decorations are reset before
            // the 40-unit right spacing is added; otherwise the spacing could pile up on a row
            // that is used again.
            resetDecoration()
            addItemDecoration(RightSpacingDecoration(40))
            showLoadCompleteFooter = false
            // Maps HomeVideoViewModel items to the video layout; the create listener sets up the
            // more-icon click once for each created video view.
            registerCell(DataBindingCellBuilder<ItemHomeTheoryVideoBinding>()
                    .setPresentModel(HomeVideoViewModel::class.java, 1)
                    .setLayoutId(R.layout.item_home_theory_video)
                    .setCreateListener { videoVdb ,index -> bindVideoItem(videoVdb, index) }
                    .build())
        }
    }

    private fun onHeaderClicked(vdb: ItemHomeTheoryRecyclerviewBinding, view: View) {
        // If vm or wrapperData is null, the pair falls back to id 0 and an empty name rather than
        // skipping the event.
        MusicPlayerManager.theoryCategoryEvent.value = (vdb.vm?.wrapperData?.id ?: 0) to (vdb.vm?.wrapperData?.name ?: "")
    }

    /**
     * 绑定视频项目
     *
     * @param videoVdb 视频图片视图绑定。
     * @param index 索引。
     */
    private fun bindVideoItem(videoVdb: ItemHomeTheoryVideoBinding, index: Int) {
        videoVdb.moreIcon.setOnClickListener {
            onVideoClicked(videoVdb, it)
        }
    }

    private fun onVideoClicked(videoVdb: ItemHomeTheoryVideoBinding, view: View) {
        // item or its data may be null; the value is passed to openVideo as it is.
        viewModel.openVideo(videoVdb.item?.data)
    }

    /**
     * 登录后重新加载。
     *
     * @param data 登录信息。
     */
    private fun reloadOnLogin(data: LoginData) {
        with(binding.recyclerView) {
            // The login data is not read; the list is reloaded from videoDataSource.
            setDataLoaderAndInitialData(viewModel.videoDataSource)
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            useLinearLayout()
            resetDecoration()
            registerCell(DataBindingCellBuilder<ItemHomeTheoryRecyclerviewBinding>()
                    .setPresentModel(VideoGroupItem::class.java, 1)
                    .setLayoutId(R.layout.item_home_theory_recyclerview)
                    .setAttachListener(::setupBinding)
                    .build())
            showLoadCompleteFooter = false
        }

        // Uses the hosting activity as the lifecycle owner.
        LoginSession.observeLoginData(requireActivity(), ::reloadOnLogin)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_theory

    override fun getViewModelClass(): Class<HomeTheoryVM> = HomeTheoryVM::class.java
}
