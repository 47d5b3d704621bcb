/*
 * Shows one carousel page. The inflated binding is passed to attachViews. After the view is
 * created, PageContentBinder chooses an image and a text resource from the "page" argument.
 */
package com.mivotor.invoices.ui.paywall.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import app.databinding.TextImageBinding

class Page : BindingBaseFragment<TextImageBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return TextImageBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        withViews(
            PageContentBinder()
        )
    }

    inner class PageContentBinder : (TextImageBinding) -> Unit {

        override fun invoke(binding: TextImageBinding) {
            // Carousel image and text resources for the page index
            binding.image.setImageResource(
                when (arguments?.getInt("page", -1)) {
                    // Indexes 0 to 3 each get their own resource. Null arguments yield null and a
                    // missing key yields -1, so both, like any other index, fall to the else
                    // resource.
                    0 -> 2131231645
                    1 -> 2131231646
                    2 -> 2131231647
                    3 -> 2131231648
                    else -> 2131231649
                }
            )

            // The argument is read again with the same default and branches, so the text follows
            // the same index as the image.
            binding.text.setText(
                when (arguments?.getInt("page", -1)) {
                    0 -> 2132018414
                    1 -> 2132018415
                    2 -> 2132018416
                    3 -> 2132018417
                    else -> 2132018418
                }
            )
        }
    }
}
