/*
 * Maps a list of remote departments to DepartmentItem objects, applying one shared
 * DepartmentItemMapper to each element in order.
 */
package com.synevik.library.repository.models.mappers.departments

import departments.DepartmentItem
import com.synevik.library.repository.models.remote.departments.NDepartment

internal class DepartmentItemsListMapper {

    suspend fun map(list: List<NDepartment>): List<DepartmentItem> {
        val mapper = DepartmentItemMapper()
        return list.map {
            mapper.map(it)
        }
    }
}
