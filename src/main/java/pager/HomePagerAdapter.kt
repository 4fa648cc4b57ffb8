/*
 * Keeps an ordered list of fragments and hands them to ViewPager2 by position. The page count is
 * the list size, so pages exist only once addFragment has been called for them.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home pager's pages, in the order they are added. */
class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * Takes a position in the order the fragments were added; a position not yet added throws
     * IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
