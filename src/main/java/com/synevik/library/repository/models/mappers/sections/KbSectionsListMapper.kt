/*
 * Maps remote sections to domain sections in order, and an empty input gives an empty list.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import knowledgebase.KbSection

internal class KbSectionsListMapper {
    suspend fun mapSections(list: List<NKbSection>): List<KbSection> {
        // One mapper serves every element.
        val mapper = KbSectionMapper()
        return list.map { section ->
            mapper.mapSection(section)
        }
    }
}
