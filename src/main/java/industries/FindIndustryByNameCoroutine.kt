/*
 * Loads the industries JSON, parses it with Gson, and returns the first industry whose name.name
 * equals industryName, or null if none match.
 */
package industries

import android.content.Context
import com.google.gson.Gson
import com.mivotor.invoices.domain.entities.LocalizedIndustriesResponse
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import app.tutorial.IndustryLoaderHolder
import ui.util.ViewUtils

class FindIndustryByNameCoroutine(
    private val ctxHolder: IndustryLoaderHolder,
    private val industryName: String,
) {
    fun find(): LocalizedIndustry? {
        // source must be a Context, or this cast throws ClassCastException.
        val ctx = ctxHolder.source as Context
        val json = ViewUtils.loadIndustriesJson(ctx)
        val response = Gson().fromJson(json, LocalizedIndustriesResponse::class.java)
        for (industry in response.industries) {
            // The match is exact and case-sensitive, so "Retail" does not match "retail".
            val matches = industry.name.name == industryName
            if (matches) return industry
        }
        return null
    }
}
