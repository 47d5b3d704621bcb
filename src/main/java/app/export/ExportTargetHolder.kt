package app.export

import app.report.ExportService
import data.dao.AccountRepository

/**
 * Exactly one constructor runs, so service is always either the repository or the export service.
 */
class ExportTargetHolder {
    // Holds either the account repository or the export service, depending on the constructor used.
    val service: Any

    constructor(accountRepository: AccountRepository) {
        service = accountRepository
    }

    constructor(exportService: ExportService<*, *>) {
        service = exportService
    }
}
