/*
 * Wraps the invoice DAO from which the estimate-to-invoice mapper reads the last number.
 */
package estimate.html

import data.dao.InvoiceDao

class InvoicesRepositoryHolder(val invoicesRepository: InvoiceDao)
