/*
 * Links a TabLayout with a ViewPager2 through custom data-bound tab views, and keeps each tab
 * item's selected flag in step with the tab selection. Selecting a tab moves the pager and
 * animates only short hops. A touch listener records whether the user is currently touching the
 * pager.
 */
package app.tab

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabBarMusicStyleBinding
import app.music2.MusicTabItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldanex.app.R
import kotlin.math.abs

/**
 * Creates and manages the tab pager presentation for the given tab list.
 */
@SuppressLint("ClickableViewAccessibility")
fun TabLayout.attachCustomViewMusicStyle(tabList: List<MusicTabItem>, myViewPager2: ViewPager2,
                 option: Int, parent: View) {
    // Last page selected through a tab, used to measure the jump distance.
    var lastPage = 0
    // Removes the built-in selection indicator.
    setSelectedTabIndicator(null)
    var userScrolling = false
    // Tracks whether the user is currently touching the pager.
    myViewPager2.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> userScrolling = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> userScrolling = false
        }
        // Returning false leaves the event to the pager, so swiping still works.
        false
    }
    myViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (userScrolling) {
            }
        }
    })
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Marks the selected tab's item and moves the pager, smoothly only for nearby pages.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            updateItemSelection(tabList, tab, true)
            val position = tab?.position ?: 0
            val distance = abs(position - lastPage)
            // Example: from page 0, tabs 1 or 2 scroll smoothly, while tab 4 jumps there without
            // animation.
            if (distance > 2) {
                myViewPager2.setCurrentItem(position, false)
            } else {
                myViewPager2.setCurrentItem(position, true)
            }
            lastPage = position
        }

        // Clears selected state from unselected tabs.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            updateItemSelection(tabList, tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    })
    // The true argument makes the mediator rebuild the tabs when the pager's adapter data changes.
    TabLayoutMediator(this, myViewPager2, true) { tab, position ->
        val inflater = LayoutInflater.from(context)
        // parent must be a ViewGroup or this cast throws; with attachToRoot false it only supplies
        // layout params, and the view is not added to it.
        val binding = DataBindingUtil.inflate<TabBarMusicStyleBinding>(inflater, R.layout.tab_bar_music_style,
            parent as ViewGroup, false)
        tab.setCustomView(binding.root)
        binding.setViewModel(tabList.getOrNull(position))
    }.attach()
}

private fun updateItemSelection(tabItems: List<MusicTabItem>, tab: TabLayout.Tab?, selected: Boolean) {
    // A null tab maps to position 0, and positions beyond the list are ignored.
    val position = tab?.position ?: 0
    tabItems.getOrNull(position)?.selected?.set(selected)
}
