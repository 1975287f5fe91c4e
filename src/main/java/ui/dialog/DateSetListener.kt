/*
 * Handles a date picker selection by writing the chosen date as yyyy-MM-dd, for example
 * 1990-04-07, into the profile screen's date-of-birth field.
 */
package ui.dialog

import android.app.DatePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import java.util.Calendar

class DateSetListener(private val callback: ProfileDetailsCallback) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val selectedDate = Calendar.getInstance()
        // The month arrives zero-based from DatePicker, and Calendar.set expects it zero-based as
        // well.
        selectedDate.set(year, month, dayOfMonth, 0, 0, 0)    // setting time to 0
        // The callback must be a ProfileDetailsActivity, or this cast throws ClassCastException.
        val activity = callback as ProfileDetailsActivity
        val binding = activity.binding

        val dateFormat = "yyyy-MM-dd"      // the format in which you want to show the date
        val formattedDate = DateFormat.format(dateFormat, selectedDate).toString() // actual date to be shown

        binding.dateOfBirth.setText(formattedDate)

        val dateFormat_2 = "yyyy-MM-dd"
        val formattedDate_2 = DateFormat.format(dateFormat_2, selectedDate).toString()
    }
}
