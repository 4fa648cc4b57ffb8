/*
 * Shows third-level courses in a recycler view with two cell types: big cells for
 * CourseItemViewModel and small cells for CourseCardViewModel. Clicks on either cell pass the
 * bound item's data to the view model's onCourseClicked. Progress reports from LevelGate walk the
 * view model's current items, mark the reported course complete and reset the course after it. The
 * list's data loader is attached once login data is observed. A matching activity result asks the
 * view model to report progress for its contentBean.
 */
package com.peldanex.app.views.home.scorepage.thirdlevel

import android.content.Intent
import app.cell.DataBindingCellBuilder
import app.courseitem.CourseCardViewModel
import app.courseitem.CourseItemViewModel
import app.databinding.CourseThreeBinding
import app.databinding.ItemCourseThirdBigBinding
import app.databinding.ItemCourseThirdSmallBinding
import decoration.DividerDecoration
import app.session.LevelGate
import app.session.LoginSession
import com.peldanex.app.R
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.bean.LoginData
import com.peldanex.app.bean.ReportBean
import com.peldanex.app.views.home.scorepage.thirdlevel.vm.CourseThreeVM
import com.peldanex.basemodule.BaseActivity
import kotlin.jvm.internal.Ref

//第3层 课程
class CourseThreeActivity : BaseActivity<CourseThreeVM, CourseThreeBinding>() {


    override fun initView() {
        // Registered before the list gets its data source, so an early report walks whatever items
        // dataSource holds at that moment.
        LevelGate.getReportLiveData().observe(this) { updateProgress(it) }

        binding.recyclerView.run {

            useLinearLayout()
            resetDecoration()
            addPlainDecoration(DividerDecoration())
            setShowLoadCompleteFooter(false)
            registerCell(
                DataBindingCellBuilder<ItemCourseThirdBigBinding>()
                    .setPresentModel(CourseItemViewModel::class.java, 1)
                    .setLayoutId(R.layout.item_course_third_big)
                    .setCreateListener { dataBinding, _ ->
                        bindBigItem(dataBinding)
                    }
                    .build()
            )

            registerCell(
                DataBindingCellBuilder<ItemCourseThirdSmallBinding>()
                    .setPresentModel(CourseCardViewModel::class.java, 1)
                    .setLayoutId(R.layout.item_course_third_small)
                    .setCreateListener { dataBinding, _ ->
                        bindSmallItem(dataBinding)
                    }
                    .build()
            )

        }
        LoginSession.observeLoginData(this) { bindDataLoader(it) }
    }

    private fun updateProgress(bean: ReportBean) {
        // Starts at -1, which matches no index, so no reset can happen before a reported course is
        // found. A single ref is shared by every dispatchProgress call in this pass, so the item
        // after a match sees the updated position.
        val nextPosition = Ref.IntRef().apply { element = -1 }

        viewModel
            .dataSource
            .currentItems
            .forEachIndexed { position, viewModel ->

                when (viewModel) {
                    is CourseCardViewModel -> {
                        dispatchProgress(bean, nextPosition, position, viewModel.data) { progress, state ->
                            viewModel.updateProgress(progress, state)
                        }
                    }
                    is CourseItemViewModel -> {
                        dispatchProgress(bean, nextPosition, position, viewModel.data) { progress, state ->
                            viewModel.updateProgress(progress, state)
                        }
                    }
                }
            }
    }

    // The reported course is completed; the one right after it is reset unless it is already in state 6 or 1
    private fun dispatchProgress(
        bean: ReportBean,
        nextPosition: Ref.IntRef,
        position: Int,
        data: ItemCourseData,
        onProgress: (Float, Int) -> Unit) {
        // The third_id match is checked first, so a matching item is marked complete even at the
        // nextPosition.
        when {
            data.third_id == bean.third_id -> {
                // Example: a match at index 3 sets this to 4, so the item at index 4 is the one
                // considered for reset. A later item with the same third_id moves the target
                // again.
                nextPosition.element = position + 1
                onProgress(100f, 1)
            }

            nextPosition.element == position -> {
                val state = data.state
                // States 6 and 1 are kept; any other state is set to progress 0 with state 2.
                // Since state 1 is what a match writes, a course already marked complete is not
                // reset.
                if (state != 6 && state != 1) {
                    onProgress(0f, 2)
                }
            }
        }
    }

    private fun bindBigItem(binding: ItemCourseThirdBigBinding) {
        binding.root.setOnClickListener {
            // A missing vm or data at click time makes the click do nothing.
            val viewModel = binding.vm ?: return@setOnClickListener
            val data = viewModel.data ?: return@setOnClickListener
            this.viewModel.onCourseClicked(data)
        }
    }

    private fun bindSmallItem(videoVdb: ItemCourseThirdSmallBinding) {
        videoVdb.root.setOnClickListener {
            val viewModel = videoVdb.vm ?: return@setOnClickListener
            val data = viewModel.data ?: return@setOnClickListener
            this.viewModel.onCourseClicked(data)
        }
    }

    private fun bindDataLoader(data: LoginData) {

        // Runs on every login data emission and each time passes the same dataSource; the emitted
        // LoginData itself is not read.
        binding.recyclerView
            .setDataLoaderAndInitialData(viewModel.dataSource)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_third
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Receives the activity's own launching intent, not the returned data, and runs before the
        // checks, so it happens on every result.
        viewModel.setActivityIntent(intent)
        // Progress is reported only when all three conditions hold.
        if (requestCode == CourseThreeVM.getRequestCode()
            && resultCode == RESULT_OK
            && viewModel.isTypeZero()) {
            viewModel.reportProgress(viewModel.contentBean)
        }

    }
}
