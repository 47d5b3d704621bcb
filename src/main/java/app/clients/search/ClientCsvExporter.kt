package app.clients.search

import android.content.Context
import data.dao.ClientDao

/**
 * What the clients section of the all-data CSV reads: the strings of its header and the clients'
 * DAO.
 */
class ClientCsvExporter(val context: Context, val clientDao: ClientDao)
