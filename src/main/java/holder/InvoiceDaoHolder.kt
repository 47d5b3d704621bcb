package holder

import data.dao.InvoiceDao

/** Holds the invoice DAO for HasInvoicesLambda. */
class InvoiceDaoHolder(val invoiceDao: InvoiceDao)
