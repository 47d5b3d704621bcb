package app.export

import app.report.ReportRenderer
import data.dao.AccountRepository

/**
 * Callers cast service to a concrete type, so the constructor must match the consumer.
 */
class ExportServiceTargetHolder {
    // Holds either the account repository or the report renderer, depending on the constructor used.
    val service: Any

    constructor(accountRepository: AccountRepository) {
        service = accountRepository
    }

    constructor(exportService: ReportRenderer) {
        service = exportService
    }
}
