/*
 * Converts one remote section into the domain section type, copying its scalar fields and mapping
 * its nested articles.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.mappers.articles.KbArticlesListMapper
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import knowledgebase.KbSection
import knowledgebase.RatingsCount

internal class KbSectionMapper {
    suspend fun mapSection(section: NKbSection): KbSection {
        // Fields are copied as they are except two. ratingsCount is wrapped in RatingsCount only
        // when present, so a missing count stays null. Articles go through a new article list
        // mapper.
        return KbSection(
            id = section.id,
            title = section.title,
            slug = section.slug,
            position = section.position,
            articlesCount = section.articlesCount,
            authors = section.authors,
            category = section.category,
            categorySlug = section.categorySlug,
            viewers = section.viewers,
            updatedAt = section.updatedAt,
            ratingsCount = section.ratingsCount?.let { RatingsCount(it) },
            createdAt = section.createdAt,
            articles = KbArticlesListMapper().mapArticles(section.articles)
        )
    }
}
