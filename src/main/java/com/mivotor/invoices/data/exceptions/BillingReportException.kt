/*
 * Unchecked exception whose only payload is the given message text.
 */
package com.mivotor.invoices.data.exceptions

class BillingReportException(message:String) : RuntimeException(message)
