/*
 * Maps a list of network articles to KbArticle models in the same order, reusing one
 * KbArticleMapper for every element.
 */
package com.synevik.library.repository.models.mappers.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import models.KbArticle

internal class KbArticlesListMapper {

    suspend fun mapArticles(list: List<NKbArticle>): List<KbArticle> = KbArticleMapper().let { mapper ->
        list.map {
            mapper.mapArticle(it)
        }
    }

}
