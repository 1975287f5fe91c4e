/*
 * Robolectric tests that pin FormatUtils' output strings for amounts, picker MIME types and server
 * dates, using the application context for resources.
 */
package app.format

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class FormatUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun amountsGetTheRupeeSignTwoDecimalsAndShortUnits() {
        assertEquals("₹12.50", FormatUtils.formatAmount(context, "12.5", false))
        // Whole amounts drop .00, while 12.5 above is padded to two places.
        assertEquals("₹150", FormatUtils.formatAmount(context, "150.00", false))
        assertEquals("₹0", FormatUtils.formatAmount(context, null, false))
        // Short units round: 1500 is 1.5K, shown as 2K, while millions keep two places, so
        // 2500000.5 gives 2.50M.
        assertEquals("₹2K", FormatUtils.formatAmount(context, "1500", true))
        assertEquals("₹2.50M", FormatUtils.formatAmount(context, "2500000.5", true))
        assertEquals("₹abc", FormatUtils.formatAmount(context, "abc", false))
    }

    @Test
    fun everyPickerInputGivesItsMimeType() {
        assertEquals("video/*", FormatUtils.getMimeTypeForInput(PickVisualMedia.VideoOnly))
        assertEquals("image/png", FormatUtils.getMimeTypeForInput(PickVisualMedia.SingleMimeType("image/png")))
    }

    @Test
    fun serverDatesAreReadAsIndianTimeAndShownInTheDeviceZone() {
        // The default zone is restored in finally, so a failing assertion cannot leave UTC set for
        // later tests.
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // 12:00 in IST, which is UTC+5:30, is 06:30 in the UTC default set above.
            assertEquals("15 Jan 2024 06:30 AM", FormatUtils.reformatDate("2024-01-15 12:00:00", "dd MMM yyyy hh:mm a"))
            assertEquals("", FormatUtils.reformatDate("not a date", "dd MMM yyyy"))
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
