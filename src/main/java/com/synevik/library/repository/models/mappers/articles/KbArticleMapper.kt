/*
 * Converts a network knowledge-base article into the app's KbArticle model, copying most fields
 * one to one and replacing some nullable source values with fixed defaults.
 */
package com.synevik.library.repository.models.mappers.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import models.KbArticle
import models.RatingsCount

internal class KbArticleMapper {

    /**
     * A null section becomes -1 and a null previewKey becomes an empty string, so those model
     * fields are always set. ratingsCount stays null when absent and is wrapped in RatingsCount
     * only when present.
     */
    suspend fun mapArticle(article: NKbArticle) = KbArticle(
        id = article.id,
        title = article.title,
        slug = article.slug,
        position = article.position,
        viewers = article.viewers,
        section = article.section ?: -1,
        category = article.category,
        preview = article.preview,
        author = article.author,
        content = article.content,
        createdAt = article.createdAt,
        description = article.description,
        metaDescription = article.metaDescription,
        metaKeywords = article.metaKeywords.toString(),
        ogDescription = article.ogDescription,
        ogImage = article.ogImage.toString(),
        ogTitle = article.ogTitle,
        pageTitle = article.pageTitle,
        previewKey = article.previewKey ?: "",
        seoVisible = article.seoVisible,
        status = article.status,
        updatedAt = article.updatedAt,
        ratingsCount = article.ratingsCount?.let { RatingsCount(it) }
    )

}
