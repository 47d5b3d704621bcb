/*
 * Converts a network category into a KbCategory by copying its scalar fields directly and mapping
 * its nested article and section lists through their list mappers.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.mappers.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import models.KbCategory

internal class KbCategoryMapper {

    /**
     * This function must be suspend because mapArticles and mapSections are suspend calls. A new
     * list mapper is created on each call, and articles keep their source order.
     */
    suspend fun mapCategory(category: NKbCategory) = KbCategory(
        id = category.id,
        title = category.title,
        slug = category.slug,
        position = category.position,
        description = category.description,
        logo = category.logo,
        metaDescription = category.metaDescription,
        metaKeywords = category.metaKeywords,
        ogDescription = category.ogDescription,
        ogImage = category.ogImage,
        ogTitle = category.ogTitle,
        pageTitle = category.pageTitle,
        createdAt = category.createdAt,
        articles = KbArticlesListMapper().mapArticles(category.articles),
        sections = KbSectionsListMapper().mapSections(category.sections)
    )

}
