/*
 * Builds a new online spreadsheet from a report's formatted lines and returns its URL. setTarget
 * stores the account credential, and export turns each report line into a sheet row, creates a
 * spreadsheet with one sheet whose first row is frozen, then sends a second request that
 * auto-resizes the report's columns. Every request uses a fresh Sheets client built from whatever
 * credential is stored when it runs. Both requests call execute(), which waits for the HTTP
 * response, so export blocks its caller, and any request failure is thrown to the caller because
 * nothing here catches it.
 */
package export

import android.content.Context
import app.auth.GetExportFileNameForReport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.sheets.v4.Sheets
import com.google.api.services.sheets.v4.model.AutoResizeDimensionsRequest
import com.google.api.services.sheets.v4.model.BatchUpdateSpreadsheetRequest
import com.google.api.services.sheets.v4.model.CellData
import com.google.api.services.sheets.v4.model.DimensionRange
import com.google.api.services.sheets.v4.model.ExtendedValue
import com.google.api.services.sheets.v4.model.GridData
import com.google.api.services.sheets.v4.model.GridProperties
import com.google.api.services.sheets.v4.model.Request
import com.google.api.services.sheets.v4.model.RowData
import com.google.api.services.sheets.v4.model.Sheet
import com.google.api.services.sheets.v4.model.SheetProperties
import com.google.api.services.sheets.v4.model.Spreadsheet
import com.google.api.services.sheets.v4.model.SpreadsheetProperties
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.Report
import app.config.serverUrl
import app.report.ExportService

class SheetsExporter(
    private val ctx: Context,
    private val getExportFileNameForReport: GetExportFileNameForReport
) : ExportService<GoogleAccountCredential, String?> {

    /**
     * Stays null until setTarget runs; createSheetsService passes it on as it is.
     */
    private var credential: GoogleAccountCredential? = null
    /**
     * Created on first use and shared by every client built through createSheetsService, along
     * with jsonFactory.
     */
    private val transport: HttpTransport by lazy { NetHttpTransport() }
    private val jsonFactory: GsonFactory by lazy { GsonFactory.getDefaultInstance() }


    override fun export(report: Report): String? {
        // Prepare Sheets data from the report
        val rowData = mutableListOf<RowData>()
        report.formattedReport.lines.forEach { row ->
            val cellData = mutableListOf<CellData>()
            // Every cell is sent as a string value, so numeric text arrives in the sheet as text.
            row.forEach { cellValue ->
                cellData.add(
                    CellData().setUserEnteredValue(
                        ExtendedValue().setStringValue(cellValue)
                    )
                )
            }
            rowData.add(RowData().setValues(cellData))
        }

        // Create and initialize the new spreadsheet
        val gridData = GridData().apply {
            startRow = 0
            startColumn = 0
            this.rowData = rowData
        }
        val sheet = Sheet().setData(listOf(gridData))
        val sheetProperties = SheetProperties().apply {
            gridProperties = GridProperties().apply {
                columnCount = report.formattedReport.columnCount
                // The grid gets one row more than formattedReport.rowCount (a rowCount of 10 gives
                // 11 rows), and frozenRowCount keeps its top row in view while scrolling.
                rowCount = report.formattedReport.rowCount + 1
                frozenRowCount = 1
            }
        }
        sheet.properties = sheetProperties
        val reportTitleSpreadSheet = Spreadsheet().setSheets(listOf(sheet)).apply {
            properties = SpreadsheetProperties().apply {
                title =
                    getExportFileNameForReport(reportType = report.dataReport.reportType)
            }
        }
        // The create response carries the spreadsheet id, the assigned sheet ids and the URL that
        // the steps below read.
        val createdSpreadsheet = createSheetsService().spreadsheets().create(reportTitleSpreadSheet).execute()

        // Make columns width look nicer
        val batchUpdateSpreadsheetRequest = BatchUpdateSpreadsheetRequest()
        val sheetsService = createSheetsService()
        val spreadsheets = sheetsService.spreadsheets()
        val id = createdSpreadsheet.spreadsheetId

        val request = Request()
        val autoResizeRequest = AutoResizeDimensionsRequest()
        val dimensionRange = DimensionRange().apply {
            // The request set no sheet id, so it is read back from the response; first() throws if
            // the response lists no sheets.
            sheetId = createdSpreadsheet.sheets.first().properties.sheetId
            dimension = "COLUMNS"
            startIndex = 0
            // endIndex is exclusive, so a columnCount of 4 resizes columns 0 to 3.
            endIndex = report.formattedReport.columnCount
        }
        autoResizeRequest.setDimensions(dimensionRange)
        request.setAutoResizeDimensions(autoResizeRequest)
        batchUpdateSpreadsheetRequest.setRequests(listOf(request))
        spreadsheets.batchUpdate(id, batchUpdateSpreadsheetRequest).execute()

        // Returns null only if the create response carries no URL.
        return createdSpreadsheet.spreadsheetUrl
    }

    override fun setTarget(target: GoogleAccountCredential) {
        // It must be set before export or the service is built with a null credential.
        credential = target
    }

    /**
     * Points the client at serverUrl rather than the library's default root, naming the app from
     * its string resources.
     */
    private fun createSheetsService(): Sheets {
        return Sheets.Builder(transport, jsonFactory, credential)
            .setApplicationName(ctx.getString(R.string.app_name))
            .setRootUrl(serverUrl)
            .build()
    }
}
