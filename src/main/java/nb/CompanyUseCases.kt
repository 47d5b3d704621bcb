package nb

import data.dao.LegalEntityDao
import javax.inject.Inject

// The older onboarding company screen's use cases: the company is the business (LegalEntity) row.

/** Reads the business being set up. */
class GetCompany @Inject constructor(val legalEntityDao: LegalEntityDao)

/** Stores the business being set up. */
class SaveCompany @Inject constructor(val legalEntityDao: LegalEntityDao)
