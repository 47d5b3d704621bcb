/*
 * Bundles the CRUD API with the local legal entity lookup.
 */
package app.onboarding2

import com.mivotor.invoices.data.network.api.crud.CrudController

class LegalEntityFetchHolder(
    val crudApi: CrudController,
    val getLegalEntity: LegalEntityRepository
)
