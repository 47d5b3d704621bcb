package sources

import data.dao.LegalEntityDao

/** Holds the legal entity DAO through which a business is saved. */
class CompanyDataSource(val legalEntityDao: LegalEntityDao)
