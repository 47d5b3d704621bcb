/*
 * Holds an industry's name and group with display text for each, as a Parcelable.
 */
package com.mivotor.invoices.domain.entities.industry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalizedIndustry(
    val nameText: String,
    val name: IndustryName,
    val groupText: String,
    val group: IndustryGroup,
) : Parcelable
