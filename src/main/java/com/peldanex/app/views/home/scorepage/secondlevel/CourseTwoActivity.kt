/*
 * Shows the second-level course list in a recycler view, using a big cell for CourseItemViewModel
 * rows and a small cell for CourseCardViewModel rows. Tapping either cell passes its bound data to
 * the view model's openCourse. When LevelGate's report live data emits, the activity walks the
 * loaded items, marks the reported course as finished and unlocks the course after it. The list's
 * data loader is attached each time the login session observer fires.
 */
package com.peldanex.app.views.home.scorepage.secondlevel

import app.cell.DataBindingCellBuilder
import com.peldanex.app.R
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.bean.ReportBean
import com.peldanex.app.views.home.scorepage.secondlevel.vm.CourseTwoVM
import com.peldanex.basemodule.BaseActivity
import app.courseitem.CourseCardViewModel
import app.courseitem.CourseItemViewModel
import app.databinding.CourseTwoBinding
import app.databinding.ItemCourseThirdBigBinding
import app.databinding.ItemCourseThirdSmallBinding
import decoration.PlainDividerDecoration
import kotlin.jvm.internal.Ref
import app.session.LevelGate
import app.session.LoginSession

class CourseTwoActivity : BaseActivity<CourseTwoVM, CourseTwoBinding>() {
    private fun updateProgress(bean: ReportBean) {
        // Holds the index of the item just after the reported one. It starts at -1, so no item
        // is touched until the reported item is found.
        val nextIndex = Ref.IntRef().apply { element = -1 }
        // Iteration order matters: nextIndex is set only when the reported item is visited, so
        // only the item right after it can match. For example, a report for index 3 sets nextIndex
        // to 4, so item 4 is updated. If the reported item is last, nextIndex equals the list size
        // and nothing else changes.
        viewModel.pageSource.currentItems.forEachIndexed { index, item ->
            if (item is CourseCardViewModel) {
                // Both branches make the same call because the two row types are separate classes;
                // any other item type is skipped.
                progressImpl(bean, nextIndex, index, item.data) { progress, state ->
                    item.updateProgress(progress, state)
                }
            } else if (item is CourseItemViewModel) {
                progressImpl(bean, nextIndex, index, item.data) { progress, state ->
                    item.updateProgress(progress, state)
                }
            }
        }
    }

    // Marks the reported course as finished and opens the one right after it
    private inline fun progressImpl(
        bean: ReportBean, nextIndex: Ref.IntRef, index: Int, data: ItemCourseData,
        crossinline progress: (progress: Float, state: Int) -> Unit
    ) {
        // A match gives 100 progress with state 1 and arms nextIndex for the following index.
        if (data.second_id == bean.second_id) {
            nextIndex.element = index + 1
            progress(100f, 1)
        } else {
            if (nextIndex.element == index) {
                data.state.run {
                    // A next item whose state is 6 or 1 keeps its progress; any other state,
                    // including null, is set to 0 with state 2.
                    if (this != 6 && this != 1) {
                        progress(0f, 2)
                    }
                }
            }
        }
    }

    private fun onBindBigItem(videoVdb: ItemCourseThirdBigBinding, pos: Int) {
        // The binding's vm is read at click time, so a recycled cell opens whatever data it
        // currently shows; a null vm or data does nothing.
        videoVdb.root.setOnClickListener {
            videoVdb.vm?.data?.apply {
                viewModel.openCourse(this)
            }
        }
    }

    private fun onBindSmallItem(videoVdb: ItemCourseThirdSmallBinding, pos: Int) {
        videoVdb.root.setOnClickListener {
            videoVdb.vm?.data?.apply {
                viewModel.openCourse(this)
            }
        }
    }

    override fun initViews() {
        LevelGate.getReportLiveData().observe(this) { updateProgress(it) }
        binding.recyclerView.run {
            useLinearLayout()
            resetDecoration()
            addPlainDecoration(PlainDividerDecoration())
            setShowLoadCompleteFooter(false)
            // CourseItemViewModel rows inflate the big layout and CourseCardViewModel rows inflate
            // the small one. The view model picks the type from each item's img field.
            registerCell(
                DataBindingCellBuilder<ItemCourseThirdBigBinding>()
                    .setPresentModel(CourseItemViewModel::class.java, 1)
                    .setLayoutId(R.layout.item_course_third_big)
                    .setCreateListener(::onBindBigItem)
                    .build()
            )
            registerCell(
                DataBindingCellBuilder<ItemCourseThirdSmallBinding>()
                    .setPresentModel(CourseCardViewModel::class.java, 1)
                    .setLayoutId(R.layout.item_course_third_small)
                    .setCreateListener(::onBindSmallItem)
                    .build()
            )
        }
        // Every login emission sets the loader again on the same pageSource.
        LoginSession.observeLoginData(this) {
            binding.recyclerView.setDataLoaderAndInitialData(viewModel.pageSource)
        }
    }

    override fun getLayoutId() = R.layout.activity_course_two

}
