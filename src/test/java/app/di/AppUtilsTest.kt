/*
 * Pins AppUtils' document-number helpers and the mapping of HTTP and network exceptions to
 * ErrorEntity, using small worked examples.
 */
package app.di

import com.mivotor.invoices.data.entities.ErrorEntity
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUtilsTest {

    @Test
    fun nextDocumentNumberKeepsPrefixAndSuffix() {
        // The number keeps its width with leading zeros: 009 becomes 010. A bare "7" becomes
        // "008", padded to three digits.
        assertEquals("INV-010", AppUtils.incrementNumber("INV-009"))
        assertEquals("INV-13/A", AppUtils.incrementNumber("INV-12/A"))
        assertEquals("008", AppUtils.incrementNumber("7"))
        assertEquals(null, AppUtils.incrementNumber("no digits"))
        // The digit run becomes \d+, and the pattern is anchored at both ends with the prefix and
        // suffix kept literal.
        assertEquals("^INV-\\d+/A$", AppUtils.toNumberPattern("INV-12/A"))
        // numberValue reads the last run of digits, 345 rather than 12, and gives -1 when there
        // are no digits.
        assertEquals(345, AppUtils.numberValue("A12B345"))
        assertEquals(-1, AppUtils.numberValue("none"))
    }

    @Test
    fun nextDocumentNumberWhenItsDigitsAlsoOccurEarlier() {
        // Only the last digit run is incremented, so the 2024 prefix is left as it is.
        assertEquals("2024-25", AppUtils.incrementNumber("2024-24"))
    }

    @Test
    fun httpAndNetworkFailuresMapToErrorEntities() {
        val unauthorized = HttpException(Response.error<Any>(401, "".toResponseBody()))
        assertEquals(ErrorEntity.UnauthorizedError, unauthorized.toErrorEntity())
        assertEquals(ErrorEntity.LostConnection, UnknownHostException().toErrorEntity())
        val serverError = HttpException(Response.error<Any>(500, "".toResponseBody()))
        // A 500 is neither of the named errors and falls through to Unknown.
        assertTrue(serverError.toErrorEntity() is ErrorEntity.Unknown)
    }
}
