package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivotor.invoices.ui.paywall.carousel.Page

/**
 * The paywall carousel: one page for each of the five tiers, the page index in "page".
 */
class PaywallPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 5

    override fun createFragment(position: Int): Fragment = Page().apply {
        arguments = Bundle().apply { putInt("page", position) }
    }
}
