/*
 * Shows the details of one withdrawal transaction passed in the launching intent under
 * "EXTRA_DATA". createBinding supplies the inflated layout, and onCreate attaches it and pads the
 * bottom for system bars. setupViews fills the toolbar and every text field from the model. The
 * tax line is not read directly but computed as the gap between the original amount and the
 * after-TDS amount.
 */
package com.bridadex.bridadex.ui.transactionHistory.withdrawTransactionDetails

import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.TransactionModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityWithdrawTransactionDetailsBinding
import app.format.FormatUtils.Companion.formatAmount
import app.format.FormatUtils.Companion.getStatusColor
import app.format.FormatUtils.Companion.getStatusText
import app.format.FormatUtils.Companion.reformatDate

@AndroidEntryPoint
class WithdrawTransactionDetailsActivity :
    Hilt_WithdrawTransactionDetailsActivity<ActivityWithdrawTransactionDetailsBinding>() {

    override fun createBinding(): ActivityWithdrawTransactionDetailsBinding =
        ActivityWithdrawTransactionDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        // Only the bottom padding follows the union of navigation-bar, system-bar and cutout
        // insets, and the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            v.setPadding(0, 0, 0, navBarInsets.bottom)
            insets
        }
    }

    override fun setupViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.withdraw_details))

        // API 33+ uses the typed overload; older releases use the untyped call with a safe cast,
        // so an extra of another type yields null.
        val model: TransactionModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_DATA", TransactionModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel
            }

        // With no model, every field keeps its layout default.
        model?.let {
            try {
                with(binding) {
                    txtTotalAmount.text = formatAmount(context, it.amount, false)

                    var formattedDate: String? = reformatDate(it.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                    // The formatted value is discarded when the entry date is null or empty, so
                    // the field shows a dash instead of whatever reformatDate made of the string.
                    if (it.entryDate.isNullOrEmpty()) formattedDate = null
                    txtDateTime.text = formattedDate ?: "-"

                    // takeIf treats an empty gateway the same as a missing one.
                    val payment = it.paymentGateway.takeIf { !it.isNullOrEmpty() }
                    txtTo.text = payment ?: "-"

                    txtTransactionId.text = it.transactionID

                    txtWithdrawalAmount.text = formatAmount(context, it.amount, false)


                    txtStatus.setTextColor(getStatusColor(context, it.status))
                    txtStatus.text = getStatusText(context, it.status)

                    // Safely convert to double
                    val originalAmount = it.amount?.toDoubleOrNull() ?: 0.0
                    // A missing or unparsable after-TDS value falls back to the original amount,
                    // which makes the deduction 0. For example, amount "1000" and after-TDS "900"
                    // give 100.0, shown as "-" plus the formatted 100.0.
                    val amountAfterTDS = it.withdrawalAmountAfterTDS?.toDoubleOrNull() ?: originalAmount
                    val tdsAmountValue = originalAmount - amountAfterTDS

                    txtTDS.text = "-${formatAmount(context, tdsAmountValue.toString(), false)}"
                    // The raw after-TDS string is formatted here, not the parsed fallback used for
                    // the deduction.
                    txtAmountAfterTDS.text = formatAmount(context, it.withdrawalAmountAfterTDS, false)
                }
            } catch (e: Exception) {
            }
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}
