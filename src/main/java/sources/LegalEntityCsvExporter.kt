package sources

import android.content.Context
import data.dao.LegalEntityDao

/**
 * What the legal-entities section of the all-data CSV reads: the strings of its header and the
 * entities' DAO.
 */
class LegalEntityCsvExporter(val context: Context, val legalEntityDao: LegalEntityDao)
