/*
 * Turns a remote knowledge-base search response into one flat list of search items. The response's
 * categories, sections and articles each go through their own list mapper and are wrapped in the
 * matching item kind.
 */
package com.synevik.library.repository.models.mappers.search

import com.synevik.library.repository.models.mappers.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import knowledgebase.KbSearchItem

internal class KbSearchMapper {

    suspend fun mapResponse(response: NKbSearchResponse): List<KbSearchItem> {
        // Each entity group comes from the same data.entities object of the response.
        val categories = KbCategoriesListMapper().mapCategories(response.data.entities.categories)
        val sections = KbSectionsListMapper().mapSections(response.data.entities.sections)
        val articles = KbArticlesListMapper().mapArticles(response.data.entities.articles)

        // The result lists all categories first, then sections, then articles, with each group
        // keeping its mapped order.
        return categories.map { KbSearchItem.Category(it) } +
                sections.map { KbSearchItem.Section(it) } +
                articles.map { KbSearchItem.Article(it) }
    }
}
