package estimates

import data.dao.LegalEntityDao

/** Holds the legal entity DAO for the document editors' check whether any business is stored. */
class EstimateRepository(val legalEntityDao: LegalEntityDao)
