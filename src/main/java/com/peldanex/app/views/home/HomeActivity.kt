/*
 * Runs the home screen: a ViewPager2 of four fragments plus a side drawer. The view model's
 * tabPosition and drawerOpen LiveData drive both, and this activity observes them and applies them
 * to the views. Events from MusicPlayerManager jump to a tab. A back press closes the drawer
 * first, then steps back one tab. On the first tab, a second press within 500 ms exits.
 */
package com.peldanex.app.views.home

import android.os.SystemClock
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomeActivityBinding
import app.home.theory.TheoryFragment
import app.home.theory.TheoryFullVideoFragment
import app.music.HomeMusicFragment
import com.peldanex.app.R
import com.peldanex.app.views.home.vm.HomeActivityVM
import com.peldanex.basemodule.BaseActivity
import player.MusicPlayerManager
import homecourse.HomeCourseFragment
import pager.HomePagerAdapter

class HomeActivity : BaseActivity<HomeActivityVM, HomeActivityBinding>() {

    override fun getLayoutId() = R.layout.activity_home

    /**
     * Time of the last back press on tab 0 that showed the exit toast, and 0 until then.
     */
    private var lastBackPressTime = 0L
    private val pagerAdapter = HomePagerAdapter(supportFragmentManager, lifecycle)

    override fun setupViews() {
        MusicPlayerManager.showPageEvent.observeOnce(this) {
            viewModel.setTabPosition(2)
        }
        MusicPlayerManager.theoryCategoryEvent.observeOnce(this) { selection ->
            viewModel.setTabPosition(3)
            // By the order of the fragments added below, index 3 is TheoryFullVideoFragment. The
            // safe cast skips the call otherwise, and null parts of the pair default to 0 and an
            // empty string.
            val fragment = pagerAdapter.getFragment(3) as? TheoryFullVideoFragment
            fragment?.selectCategory(selection?.first ?: 0, selection?.second ?: "")
        }
        viewModel.tabPosition.observe(this) {
            binding.viewPager.setCurrentItem(it, true)
        }
        viewModel.drawerOpen.observe(this) {
            if (it) binding.drawerLayout.openDrawer(binding.rootLayout)
            else binding.drawerLayout.closeDrawer(binding.rootLayout)
        }

        pagerAdapter.addFragment(HomeCourseFragment())
        pagerAdapter.addFragment(HomeMusicFragment())
        pagerAdapter.addFragment(TheoryFragment())
        pagerAdapter.addFragment(TheoryFullVideoFragment())
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The menu index is capped at 2, so tabs 2 and 3 both select menu entry 2.
                viewModel.menuModel.select(if (position < 2) position else 2)
                // swiping between pages is only allowed on page 5
                binding.viewPager.isUserInputEnabled = position == 5
            }
        })

        // Locked closed, the drawer cannot be swiped open. It opens only through drawerOpen, which
        // the nav button toggles.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(drawerListener)
        binding.navigationLayout.ivNav2.setOnClickListener {
            viewModel.setDrawerOpen(!binding.drawerLayout.isDrawerOpen(binding.rootLayout))
        }
    }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Fades the nav bar as the drawer opens: half open gives alpha 0.5, and fully open
            // hides it.
            binding.navigationLayout.root.alpha = 1 - slideOffset
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(binding.rootLayout)) {
            viewModel.setDrawerOpen(false)
            return
        }
        if (binding.viewPager.currentItem == 0) {
            // a second press within 500 ms exits
            val now = SystemClock.elapsedRealtime()
            if (now - lastBackPressTime < 500) {
                finishAndRemoveTask()
            } else {
                viewModel.showToast("再按一次退出程序")
                lastBackPressTime = now
            }
        } else {
            // For example, back on tab 3 moves to tab 2.
            viewModel.setTabPosition(binding.viewPager.currentItem - 1)
        }
    }
}
