/*
 * Loads the industries JSON and parses it with Gson on whichever thread runs call, then returns
 * the full industry list.
 */
package industries

import com.google.gson.Gson
import com.mivotor.invoices.domain.entities.LocalizedIndustriesResponse
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import ui.util.ViewUtils
import java.util.concurrent.Callable

class IndustriesCallable(
    private val loader: AppContextHolder
) : Callable<List<LocalizedIndustry>> {
    /**
     * Each call rereads and reparses the JSON; nothing is cached.
     */
    override fun call(): List<LocalizedIndustry> {
        val ctx = loader.context
        val json = ViewUtils.loadIndustriesJson(ctx)
        val response = Gson().fromJson(json, LocalizedIndustriesResponse::class.java)
        return response.industries
    }
}
