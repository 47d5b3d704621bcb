package files

/** The name the app's DI gives the holder of the context that report file names are read with. */
typealias InvoiceFileNameProvider = app.report.config.ReportStringsHolder
