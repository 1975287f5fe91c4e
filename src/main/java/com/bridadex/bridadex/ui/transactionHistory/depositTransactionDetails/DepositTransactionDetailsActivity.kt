/*
 * Shows the details of one deposit transaction that arrives as the Serializable extra
 * "EXTRA_DATA": the amount, the date, the GST deducted, the amount credited to the wallet, and an
 * invoice link. setupViews reads the extra, keeps it in transactionModel and fills the views. The
 * invoice link is shown only for a completed status and forwards the same model to
 * ViewInvoiceActivity. onCreate installs the layout and pads it for the system bars.
 */
package com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.models.TransactionModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DepositTransactionDetailsBinding
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.format.FormatUtils.Companion.formatAmount
import app.format.FormatUtils.Companion.reformatDate

@AndroidEntryPoint
class DepositTransactionDetailsActivity : Hilt_DepositTransactionDetailsActivity<DepositTransactionDetailsBinding>() {

    companion object{
        const val DEFAULT_TAB = 0
    }

    var transactionModel : TransactionModel?=null

    override fun createBinding(): DepositTransactionDetailsBinding {
        return DepositTransactionDetailsBinding.bind(layoutInflater.inflate(Layouts.activity_deposit_transaction_details, null, false))
    }


    override fun setupViews() {
        setupToolbar(Drawables.ic_back,getString(StringIds.deposit_details))
        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast, so an extra of another type gives null.
        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_DATA", TransactionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel
        }

        // Kept in a field so the invoice click listener can read it later.
        transactionModel = model

        // With no model, every view keeps what the layout declares, including the visibility of
        // the invoice link.
        model?.let {
            // An exception stops the remaining assignments, and the ones already made stay on
            // screen.
            try {
                binding.apply {

                    txtTotalAmount.text =
                        formatAmount(context, it.amount, false)

                    var inputFormat = "dd MMM yyyy, hh:mm aa"
                    // A null entryDate is passed on as the text "null", but the result is used
                    // only when entryDate is non-empty.
                    val dateTime = reformatDate(it.entryDate.toString(), inputFormat)
                    // The text is "-" when entryDate is null or empty, or when reformatDate
                    // returns null.
                    txtDateTime.text =
                        (if (!it.entryDate.isNullOrEmpty())
                            dateTime
                        else
                            null) ?: "-"

                    txtDepositAmount.text =
                        formatAmount(context, it.amount, false)

                    // The GST amount is shown with a leading minus sign.
                    txtGST.text =
                        "-${formatAmount(context, it.gSTonDeposit, false)}"

                    txtCreditToWallet.text =
                        formatAmount(context, it.depositAfterGST, false)

                    txtDiscountPoint.text =
                        formatAmount(context, it.gSTonDeposit, false)

                    // The status is matched ignoring case, so "completed" and "COMPLETED" both
                    // show the link; a null status hides it.
                    txtViewInvoice.visibility =
                        if ("Completed".equals(it.status, true)) View.VISIBLE else View.GONE
                }
            } catch (_:Exception){

            }
        }


        // The field is read at click time, so a click does nothing when no model was received.
        binding.txtViewInvoice.setOnClickListener {
            transactionModel?.let {
                startActivity(
                    Intent(this, ViewInvoiceActivity::class.java).putExtra("EXTRA_DATA", it)
                )
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        val binding = binding
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars. Returning the insets unchanged lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}
