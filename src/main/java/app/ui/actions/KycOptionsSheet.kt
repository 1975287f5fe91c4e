package app.ui.actions

import android.content.Context
import accounts.AccountOption
import com.bridadex.bridadex.ui.base.BaseActivity

/**
 * Opens the KYC options sheet, which checks the location permission first. [callback] gets the
 * option tapped: e-KYC (the sheet's first option) or account verification (the second).
 */
fun BaseActivity<*>.fetchLocation(context: Context, callback: (Any?) -> Any?) =
    showBottomSheet(context) { option ->
        callback(if (option == 1) AccountOption.E_KYC else AccountOption.VERIFY_ACCOUNT)
    }

/** The screen itself, as the context its actions start from. */
val BaseActivity<*>.activityContext: Context get() = context
