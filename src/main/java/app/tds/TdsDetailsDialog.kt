/*
 * Inflates its layout in onCreateView and fills it in onViewCreated, once the view exists; only
 * the tax amount text comes from the model.
 */
package app.tds

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.format.FormatUtils
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.WithdrawTDSModel

/**
 * The TDS details of a withdrawal (dialog_withdrawal_tds_details), from the WithdrawTDSModel in
 * EXTRA_DATA; "Got it" closes it.
 */
class TdsDetailsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.dialog_withdrawal_tds_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getSerializable checks the class itself; older versions use the
        // deprecated untyped call with a safe cast. Either way, a missing argument or a value of
        // another type yields a null model.
        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("EXTRA_DATA", WithdrawTDSModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("EXTRA_DATA") as? WithdrawTDSModel
        }
        // With a null model, null is passed on to FormatUtils.formatAmount as the amount.
        view.findViewById<TextView>(ViewIds.txtTaxOnWithdrawal).text =
            FormatUtils.formatAmount(requireContext(), model?.tdsApplicable, false)
        view.findViewById<View>(ViewIds.btnGotIt).setOnClickListener { dismiss() }
    }
}
