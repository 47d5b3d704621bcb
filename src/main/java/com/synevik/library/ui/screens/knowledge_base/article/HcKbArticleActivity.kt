/*
 * Hosts knowledge-base screens in one fragment container. On first creation it opens the article
 * whose id comes from the intent. After that it swaps between section and article fragments as the
 * hosted fragments report clicks through their listener interfaces. It also applies the theme to
 * the toolbar, window background and system bars.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.os.Bundle
import androidx.fragment.app.commit
import article.HcKbArticleFragment
import base.BaseActivity
import categories.HcKbCategoriesFragment
import com.simple.invoice.maker.R
import databinding.ActivityHckbArticleBinding
import extensions.applyStatusBarColor
import extensions.colorInt
import kb.KnowledgeBaseViewModel
import models.KbCategory
import models.KbSection
import org.koin.androidx.viewmodel.ext.android.viewModel
import section.HcKbSectionFragment

internal class HcKbArticleActivity : BaseActivity(), 
    HcKbCategoriesFragment.Listener, 
    HcKbSectionFragment.Listener {

    private lateinit var binding: ActivityHckbArticleBinding

    private val viewModel: KnowledgeBaseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHckbArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarView.run {
            applyTheme(viewModel.themeProvider.theme)
            setTitle("")
            setCloseButtonListener { finish() }
            setHomeButtonListener { onBackPressed() }
            setHomeButtonVisible(true)
            // The close button is shown only when the launching intent sets this extra to true.
            setCloseButtonVisible(intent.getBooleanExtra(SHOW_CLOSE_BUTTON, false))
        }

        // Only on a fresh start, because after recreation the fragment manager restores the
        // current fragment and replacing it would throw away its state. A missing or non-Int extra
        // gives -1.
        if (savedInstanceState == null) openArticleFragment(intent?.extras?.get(SELECTED_ARTICLE) as? Int ?: -1)

        viewModel.themeProvider.theme.let { theme ->
            window.decorView.setBackgroundColor(colorInt(theme.chatArea.backgroundColor))
            window.navigationBarColor = colorInt(theme.messageArea.backgroundColor)
            theme.toolbarArea.statusBarColor?.let {
                applyStatusBarColor(colorInt(it))
            }
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so that this exit animation, sliding out to the bottom, is
        // used.
        overridePendingTransition(R.anim.anim_hc_none, R.anim.anim_hc_slide_out_bottom)
    }

    /**
     * Opens the section with no article selected (-1) and uses the category title.
     */
    override fun onSectionClicked(item: KbCategory) {
        openFragment(
            article = -1,
            section = item.id,
            title = item.title,
        )
    }

    /**
     * Opens the article's section with this article selected, passing no title.
     */
    override fun onArticleClicked(item: KbSection) {
        openFragment(
            article = item.id,
            section = item.sectionId,
            title = null
        )
    }

    override fun onArticleSelected(i: Int) {
        openArticleFragment(i)
    }

    override fun onTitleChanged(title: String) {
    }

    /**
     * Both listener interfaces provide a default implementation, so Kotlin requires this override;
     * it calls each default in turn.
     */
    override fun onFontSizeChanged(size: Float) {
        super<HcKbCategoriesFragment.Listener>.onFontSizeChanged(size)
        super<HcKbSectionFragment.Listener>.onFontSizeChanged(size)
    }

    /**
     * Uses replace without adding to the back stack, so Back does not return to the previous
     * fragment.
     */
    private fun openArticleFragment(id: Int) {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, HcKbArticleFragment.newInstance(id))
        }
    }

    private fun openFragment(section: Int, article: Int, title: String?) {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, HcKbSectionFragment.newInstance(section, article, title))
        }
    }

    companion object {

        private const val SHOW_CLOSE_BUTTON = "enable_close"
        private const val SELECTED_ARTICLE = "article_id"
    }
}
