package companyusecases

import app.onboarding2.LegalEntityMapper
import app.onboarding2.LegalEntitySaver
import com.mivotor.invoices.data.entities.Company
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The use cases of the older company editor (CompanyViewModel). Its company is one of the app's
 * businesses, the stored legal entities: the company's notes are the business's note for clients;
 * an owner name and a mobile phone have no place on a legal entity, so they are not kept.
 */

/** The business as the company editor shows it. */
fun LegalEntity.asCompany() = Company(
    businessName = legalName, logo = logo, phone = phone, address = address, email = email,
    website = website, terms = noteForClients, signature = signature, id = id,
)

class GetCompany(private val legalEntities: LegalEntityDao) {
    /** The current business (the one new documents take); an empty company when there is none. */
    suspend operator fun invoke(): Company = withContext(Dispatchers.IO) {
        legalEntities.getDefaultEntity()?.asCompany() ?: Company()
    }
}

class SaveCompany(private val legalEntities: LegalEntityDao, private val defaults: LegalEntityMapper) {
    /** Stores the company on its business, or as a new business when it has none; [Company.id] is then set. */
    suspend operator fun invoke(company: Company) {
        val business = withContext(Dispatchers.IO) { company.id?.let { legalEntities.findEntityByName(it) } }
            ?: defaults.createDefault()
        val saved = LegalEntitySaver(legalEntities).updateLegalEntityTimestamp(
            business.copy(
                legalName = company.businessName, logo = company.logo, phone = company.phone,
                address = company.address, email = company.email, website = company.website,
                noteForClients = company.terms, signature = company.signature,
            )
        )
        company.id = saved.id
    }
}

/** Taken by the company editor, which calls nothing on it. */
class SaveCompanyRx

/** Taken by the company editor, which calls nothing on it. */
class ArchiveCompany
