/*
 * Shows the course list in one recycler view and sends card clicks to HomeCourseFragmentVM.
 * initViews sets up a linear list with no load-more and no footer. It registers one cell each for
 * ItemState, ItemPair and HiddenItemPair items, and their attach listeners wire click handlers
 * onto each card. Each login update installs the view model's data source as the loader, and each
 * report from LevelGate reloads it. Every click passes a card state to viewModel.onItemClick, or
 * null when a paired binding has no view model.
 */
package homecourse

import android.view.View
import app.cell.DataBindingCellBuilder
import com.peldanex.app.R
import com.peldanex.app.bean.LoginData
import com.peldanex.app.bean.ReportBean
import com.peldanex.app.views.home.scorepage.firstlevel.vm.HomeCourseFragmentVM
import com.peldanex.basemodule.BaseFragment
import app.databinding.CourseTitleOnlyCardBinding
import app.databinding.FirstLevelCourseSingleCardBinding
import app.databinding.FragmentHomeScoreBinding
import app.databinding.ItemFirstLevelCourseDoubleCardBinding
import decoration.GroupDividerDecoration
import app.item.HiddenItemPair
import app.item.ItemPair
import app.item.ItemState
import app.session.LevelGate
import app.session.LoginSession

class HomeCourseFragment : BaseFragment<HomeCourseFragmentVM, FragmentHomeScoreBinding>() {

    /**
     * The report's content is not read, and any emission simply reloads the current data source.
     */
    private fun refreshOnReport(reportBean: ReportBean) {
        binding.recyclerView.refreshDataSource();
    }

    /**
     * Runs on every login update and replaces the loader and its initial data with
     * viewModel.dataSource.
     */
    private fun onLoginData(loginBean: LoginData) {
        binding.recyclerView.setDataLoaderAndInitialData(viewModel.dataSource);
    }

    /**
     * Passed as the single-card cell's attach listener, so the handler is set on each attached
     * card root.
     */
    private fun bindSingleCard(vdb: FirstLevelCourseSingleCardBinding) {
        vdb.root.setOnClickListener { view -> this.onSingleCardClicked(vdb, view) };
    }

    private fun onSingleCardClicked(vdb: FirstLevelCourseSingleCardBinding, view: View) {
        viewModel.onItemClick(vdb.firstLevelCourseVM);
    }

    /**
     * cardSecond is wired to the firstState handler, and cardFirst to the secondState handler.
     */
    private fun bindDoubleCard(vdb: ItemFirstLevelCourseDoubleCardBinding) {
        vdb.cardSecond.setOnClickListener { view -> this.onDoubleCardLeftClicked(vdb, view) };
        vdb.cardFirst.setOnClickListener { view -> this.onDoubleCardRightClicked(vdb, view) };
    }

    private fun onDoubleCardLeftClicked(vdb: ItemFirstLevelCourseDoubleCardBinding, view: View) {
        // If the binding's viewModel is null, the ?. yields null, and that null is what
        // onItemClick receives.
        viewModel.onItemClick(vdb.viewModel?.firstState);
    }

    private fun onDoubleCardRightClicked(vdb: ItemFirstLevelCourseDoubleCardBinding, view: View) {
        viewModel.onItemClick(vdb.viewModel?.secondState);
    }

    /**
     * Uses the same wiring as the double card, here on the two shadow layouts: secondShadowLayout
     * goes to firstState, and firstShadowLayout to secondState.
     */
    private fun bindTitleCard(vdb: CourseTitleOnlyCardBinding) {
        vdb.secondShadowLayout.setOnClickListener { view -> this.onTitleCardLeftClicked(vdb, view) };
        vdb.firstShadowLayout.setOnClickListener { view -> this.onTitleCardRightClicked(vdb, view) };
    }

    private fun onTitleCardLeftClicked(vdb: CourseTitleOnlyCardBinding, view: View) {
        viewModel.onItemClick(vdb.viewModel?.firstState);
    }

    private fun onTitleCardRightClicked(vdb: CourseTitleOnlyCardBinding, view: View) {
        viewModel.onItemClick(vdb.viewModel?.secondState);
    }

    override fun initViews() {
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed even
        // if the fragment lives on.
        LevelGate.getReportLiveData().observe(viewLifecycleOwner, { reportBean -> this.refreshOnReport(reportBean) });
        val recyclerView = binding.recyclerView;
        recyclerView.useLinearLayout();
        recyclerView.resetDecoration();

        // Both paging aids are turned off, so the list never asks for more items or shows a
        // completion footer.
        recyclerView.showLoadCompleteFooter = false;
        recyclerView.loadMoreEnable = false;
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);

        // Each registerCell below is matched by item class, so an item's type decides whether it
        // gets a single, paired or title-only card.
        recyclerView.addPlainDecoration(GroupDividerDecoration())
        // 单张卡片
        recyclerView.registerCell(DataBindingCellBuilder<FirstLevelCourseSingleCardBinding>()
                .setPresentModel(ItemState::class.java, 1)
                .setLayoutId(R.layout.item_first_level_course_single_card)
                .setAttachListener { vdb -> this.bindSingleCard(vdb) }
                .build());

        // 两张卡片
        recyclerView.registerCell(DataBindingCellBuilder<ItemFirstLevelCourseDoubleCardBinding>()
                .setPresentModel(ItemPair::class.java, 1)
                .setLayoutId(R.layout.item_first_level_course_double_card)
                .setAttachListener { vdb -> this.bindDoubleCard(vdb) }
                .build());

        // 只有标题的卡片
        recyclerView.registerCell(DataBindingCellBuilder<CourseTitleOnlyCardBinding>()
                .setPresentModel(HiddenItemPair::class.java, 1)
                .setLayoutId(R.layout.item_first_level_course_title_only_card)
                .setAttachListener { vdb -> this.bindTitleCard(vdb) }
                .build());

        // Observed with the fragment itself as owner, unlike the report observer above, which uses
        // viewLifecycleOwner.
        LoginSession.observeLoginData(this) { loginData -> this.onLoginData(loginData) };
    }

    /**
     * BaseFragment takes the layout and the view-model class from these two overrides.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_score;
    }

    override fun getViewModelClass(): Class<HomeCourseFragmentVM> {
        return HomeCourseFragmentVM::class.java;
    }
}
