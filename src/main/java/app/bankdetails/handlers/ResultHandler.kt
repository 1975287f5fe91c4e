package app.bankdetails.handlers

import android.content.Intent

/** Takes the next activity result of the bank details screen ahead of its own handling. */
fun interface ResultHandler {
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)
}
