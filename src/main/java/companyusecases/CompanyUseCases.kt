package companyusecases

import com.mivotor.invoices.data.entities.Company
import io.reactivex.Completable

/*
 * Stand-ins: the use cases of the older company editor. Businesses are legal entities now
 * (LegalEntityDao, ui2/legal_entity); this editor keeps its company in memory only.
 */
internal object CompanyStore {
    @Volatile var company: Company? = null
}

class GetCompany {
    operator fun invoke(): Company = CompanyStore.company?.copy() ?: Company()
}

class SaveCompany {
    suspend operator fun invoke(company: Company) {
        CompanyStore.company = company.copy()
    }
}

class SaveCompanyRx {
    operator fun invoke(company: Company): Completable = Completable.fromAction { CompanyStore.company = company.copy() }
}

class ArchiveCompany {
    operator fun invoke(company: Company): Completable = Completable.fromAction {
        if (CompanyStore.company == company) CompanyStore.company = null
    }
}
