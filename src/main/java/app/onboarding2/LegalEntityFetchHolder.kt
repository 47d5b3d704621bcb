package app.onboarding2

import crud.DateTimeUtils

/**
 * Groups the listing API and local lookup used by FindLegalEntityByIdCoroutine.
 */
class LegalEntityFetchHolder(
    val crudApi: DateTimeUtils,
    val getLegalEntity: LegalEntityRepository
)
