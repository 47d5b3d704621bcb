/*
 * Maps a list of network categories to KbCategory models in the same order, reusing one
 * KbCategoryMapper for each element.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import models.KbCategory

internal class KbCategoriesListMapper {

    suspend fun mapCategories(list: List<NKbCategory>): List<KbCategory> = KbCategoryMapper().let { mapper ->
        list.map {
            mapper.mapCategory(it)
        }
    }

}
