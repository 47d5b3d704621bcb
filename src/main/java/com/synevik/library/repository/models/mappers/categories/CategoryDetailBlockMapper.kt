/*
 * Flattens a KbCategory into an ordered list of CategoryDetailBlock rows, where the order of the
 * add calls is the display order. A type 0 header for the category comes first. Each section then
 * adds a type 1 header, its first three articles as visible type 2 rows, any remaining articles as
 * hidden type 2 rows tagged with the section id, and a type 3 row with the hidden count. The
 * category's own articles come last.
 */
package com.synevik.library.repository.models.mappers.categories

import models.CategoryDetailBlock
import models.KbCategory

internal class CategoryDetailBlockMapper {

    suspend fun buildBlocks(category: KbCategory) = mutableListOf<CategoryDetailBlock>().apply {
        add(
            CategoryDetailBlock(
                type = 0,
                title = category.title,
                slug = category.slug
            )
        )
        category.sections.forEach { section ->
            add(
                CategoryDetailBlock(
                    type = 1,
                    title = section.title,
                    slug = section.slug,
                    sectionId = section.id
                )
            )

            // The first three articles are shown, the rest start hidden
            val articles = section.articles.take(3)
            // Example: a section with 5 articles hides articles 4 and 5. With 3 or fewer articles
            // the difference is not positive, so the list is empty.
            val hiddenArticles = if (section.articles.size - 3 > 0) section.articles.subList(
                3,
                section.articles.size
            ) else emptyList()
            articles.forEachIndexed { index, kbArticle ->
                val lastInSection = index == articles.lastIndex && hiddenArticles.isEmpty()
                add(
                    CategoryDetailBlock(
                        type = 2,
                        title = kbArticle.title,
                        slug = kbArticle.slug,
                        articleId = kbArticle.id,
                        lastInSection = lastInSection
                    )
                )
            }

            hiddenArticles.forEach { kbArticle ->
                add(
                    CategoryDetailBlock(
                        type = 2,
                        title = kbArticle.title,
                        slug = kbArticle.slug,
                        articleId = kbArticle.id,
                        parentSectionId = section.id,
                        hidden = true
                    )
                )
            }

            // The count equals hiddenArticles.size, for example 2 for a section with 5 articles.
            // No type 3 row is added when nothing is hidden.
            if (section.articles.size > 3) {
                add(
                    CategoryDetailBlock(
                        type = 3,
                        hiddenArticlesListSize = section.articles.size - 3,
                        parentSectionId = section.id
                    )
                )
            }
        }

        // Direct category articles get first and last flags by index. A single article is both
        // first and last, and an empty list adds nothing.
        category.articles.forEachIndexed { index, kbArticle ->
            add(
                CategoryDetailBlock(
                    type = 2,
                    title = kbArticle.title,
                    slug = kbArticle.slug,
                    articleId = kbArticle.id,
                    firstInSection = index == 0,
                    lastInSection = index == category.articles.lastIndex
                )
            )
        }
    }


    companion object

}
