/*
 * Shows a list of TransactionModel records, using a loading row for null entries. The constructor
 * fixes mode to 0 and keeps the caller's list, a type string and the fragment. getItemViewType
 * maps a null entry to 1 and every other entry to a code from 111 to 115 chosen by
 * transactionType. onCreateViewHolder turns each code into a layout, a binding and a matching
 * holder class, and onBindViewHolder finds that class with is-checks and fills it from the model,
 * showing "-" where a text is null or empty. Because transactionType covers the whole list, all
 * non-loading rows share one layout.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LoadingItemBinding
import app.binding.TransactionItemBinding
import app.format.FormatUtils
import app.viewbinding.TransactionDetailBinding
import app.loading.LoadingViewHolder
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.TransactionModel
import com.bridadex.bridadex.views.MyCustomTextView
import java.util.ArrayList

/*
    Adapter of the transaction lists: TransactionModel records, a loading row for null
    entries and one layout per transaction type. Its mode 1 (the Cashfree checkout's UPI app
    list, SDK internals) stays out of the build (parked/left-out/.../TransactionAdapter.kt).
 */
class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 = transactions, 1 = UPI apps
    val mode: Int

    /**
     * The Context of the rows; every use casts it.
     */
    val context: Any?

    var items: ArrayList<Any?>

    /**
     * This picks the layout for every non-null row at once, not per item.
     */
    var transactionType: String?

    val callback: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context?,
        mArrayList: ArrayList<TransactionModel?>,
        transactionType: String,
        callback: TransactionFragment
    ) : super() {
        // Mode 0 sends every when(mode) in this adapter to its transaction branch or to its else
        // branch.
        mode = 0
        this.context = context
        // The cast only widens the element type and does not copy, so items is the caller's own
        // ArrayList and changes made through either reference are the same list.
        this.items = mArrayList as ArrayList<Any?>
        this.transactionType = transactionType
        this.callback = callback
    }

    /**
     * Null entries count too, because each one is drawn as a loading row.
     */
    override fun getItemCount(): Int {
        when(mode){
            0->{
                return items.size
            }
            else ->  return items.size
        }
    }

    /**
     * Each holder class below pairs with exactly one view type from onCreateViewHolder, so only
     * one branch matches a given holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            0->{
                // Entries are either TransactionModel or null; any other object in items would
                // throw ClassCastException here.
                val model = items[position] as TransactionModel?
                if (model != null) {
                    if (holder is TransactionCardViewHolder) {
                        val resizeHolder: TransactionCardViewHolder =
                            holder as TransactionCardViewHolder
                        val resizebinding: ItemContestTransactionBinding = resizeHolder.binding
                        try {
                            // reformatDate still runs when entryDate is null or empty, receiving
                            // "null" or "", and takeIf then throws its result away so the row
                            // shows "-".
                            resizebinding.txtDateTime.text = FormatUtils.reformatDate(
                                    model.entryDate.toString(), "dd MMM yyyy, hh:mm aa"
                                ).takeIf { !model.entryDate.isNullOrEmpty() } ?: "-"
                            resizebinding.txtTitle.text = model.narration.takeIf { !it.isNullOrEmpty() } ?: "-"
                            resizebinding.txtTransactionId.text = model.transactionID.takeIf { !it.isNullOrEmpty() } ?: "-"
                            resizebinding.txtMatch.text = model.matchName.takeIf { !it.isNullOrEmpty() } ?: "-"
                            // The sign depends only on the narration: "Join Contest" in any letter
                            // case, e.g. "join contest", gives "-" plus the formatted amount, and
                            // every other narration gives "+".
                            resizebinding.txtAmount.text = ((if (model.narration.equals(
                                    "Join Contest",
                                    true
                                )
                            ) "-" else "+") + FormatUtils.formatAmount(
                                context as Context, model.amount, false
                            ))
                            // A Join Contest row gets textColorRed; for any other narration the if
                            // yields null and the elvis falls back to colorGreen.
                            resizebinding.txtAmount.setTextColor(
                                ContextCompat.getColor(
                                    context as Context,
                                    (if (model.narration.equals(
                                            "Join Contest",
                                            true
                                        )
                                    ) R.color.textColorRed else null) ?: R.color.colorGreen
                                )
                            )
                            resizebinding.txtContest.text = model.contestPoolName.takeIf { !it.isNullOrEmpty() } ?: "-"
                            resizebinding.txtContestId.text =
                                model.entityID.takeIf { !it.isNullOrEmpty() } ?: "-"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (holder is TransactionRowViewHolder) {
                        val row: TransactionRowViewHolder = holder as TransactionRowViewHolder
                        val binding: ItemDepositTransactionBinding = row.binding
                        try {
                            binding.txtDateTime.text = FormatUtils.reformatDate(
                                    model.entryDate.toString(), "dd MMM yyyy, hh:mm aa"
                                ).takeIf { !model.entryDate.isNullOrEmpty() } ?: "-"
                            binding.txtTitle.text =
                                model.narration.takeIf { !it.isNullOrEmpty() } ?: "-"
                            // Deposit rows always show a leading "+", whatever the narration.
                            binding.txtAmount.text = "+" + FormatUtils.formatAmount(
                                context as Context, model.amount, false
                            )
                            binding.txtTransactionId.text =
                                model.transactionID.takeIf { !it.isNullOrEmpty() } ?: "-"
                            // FormatUtils maps the status to both the label and its colour, so
                            // text and colour come from the same status value.
                            binding.txtStatus.text =
                                FormatUtils.getStatusText(context as Context, model.status)
                            binding.txtStatus.setTextColor(
                                FormatUtils.getStatusColor(
                                    context as Context, model.status
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (holder is TransactionSummaryViewHolder) {
                        val summaryHolder: TransactionSummaryViewHolder =
                            holder as TransactionSummaryViewHolder
                        val summarybinding: TransactionItemBinding = summaryHolder.binding
                        try {
                            summarybinding.dateTimeText.text = FormatUtils.reformatDate(
                                    model.entryDate.toString(), "dd MMM yyyy, hh:mm aa"
                                ).takeIf { !model.entryDate.isNullOrEmpty() } ?: "-"
                            summarybinding.titleText.text = model.narration.takeIf { !it.isNullOrEmpty() } ?: "-"
                            // TDS rows show tDSonWithdrawal rather than amount, always with a
                            // leading "-".
                            summarybinding.amountText.text = "-" + FormatUtils.formatAmount(
                                context as Context, model.tDSonWithdrawal, false
                            )
                            summarybinding.transactionIdText.text =
                                model.transactionID.takeIf { !it.isNullOrEmpty() } ?: "-"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (holder is TransactionDetailViewHolder) {
                        val detailHolder: TransactionDetailViewHolder =
                            holder as TransactionDetailViewHolder
                        val detailbinding: TransactionDetailBinding = detailHolder.binding
                        try {
                            detailbinding.txtDateTime.text = FormatUtils.reformatDate(
                                    model.entryDate.toString(), "dd MMM yyyy, hh:mm aa"
                                ).takeIf { !model.entryDate.isNullOrEmpty() } ?: "-"
                            // This title comes from paymentGateway and not from narration; a null
                            // or empty gateway shows the R.string.bank text.
                            detailbinding.txtTitle.text =
                                model.paymentGateway.takeIf { !it.isNullOrEmpty() }
                                    ?: (context as Context).getString(R.string.bank)
                            // Withdrawal rows always show a leading "-".
                            detailbinding.txtAmount.text = "-" + FormatUtils.formatAmount(
                                context as Context, model.amount, false
                            )
                            // after_tds_value is used as a format pattern and receives the
                            // formatted withdrawalAmountAfterTDS as its single argument.
                            detailbinding.txtAmountAfterTDS.text =
                                String.format(
                                    (context as Context).getString(R.string.after_tds_value),
                                    FormatUtils.formatAmount(context as Context,
                                        model.withdrawalAmountAfterTDS,
                                        false
                                    )
                                )
                            detailbinding.txtTransactionId.text =
                                model.transactionID.takeIf { !it.isNullOrEmpty() } ?: "-"
                            detailbinding.txtStatus.text =
                                FormatUtils.getStatusText(context as Context, model.status)
                            detailbinding.txtStatus.setTextColor(
                                FormatUtils.getStatusColor(
                                    context as Context, model.status
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (holder is TransactionItemViewHolder) {
                        val itemViewHolder: TransactionItemViewHolder =
                            holder as TransactionItemViewHolder
                        val itembinding: TransactionItemBinding = itemViewHolder.binding
                        try {
                            itembinding.dateTimeText.text = FormatUtils.reformatDate(
                                    model.entryDate.toString(), "dd MMM yyyy, hh:mm aa"
                                ).takeIf { !model.entryDate.isNullOrEmpty() } ?: "-"
                            itembinding.titleText.text = model.narration.takeIf { !it.isNullOrEmpty() } ?: "-"
                            // This binding type is also used for TDS rows, but here the amount is
                            // the plain amount with "+", which serves the "Others" type and any
                            // type name not listed.
                            itembinding.amountText.text = "+" + FormatUtils.formatAmount(
                                context as Context, model.amount, false
                            )
                            itembinding.transactionIdText.text =
                                model.transactionID.takeIf { !it.isNullOrEmpty() } ?: "-"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Holders keep no listeners or resources to release, so recycling only defers to the base
     * class.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(mode){
else -> super.onViewRecycled(holder)
        }

    }
    /**
     * viewType is one of the codes from getItemViewType: 1 for loading and 111 to 115 for the
     * transaction layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode){
            else->{
                when (viewType) {
                    1 -> {
                        val layoutInflater: LayoutInflater =
                            LayoutInflater.from(parent.context)
                        val loadingBinding: LoadingItemBinding =
                            LoadingItemBinding.inflate(layoutInflater, parent)
                        val loadingView = loadingBinding.rootView as LinearLayout
                        return LoadingViewHolder(loadingView)
                    }
                    111 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_contest_transaction, parent, false)
                        // missingId is updated before each lookup, so when the run block returns
                        // null the NullPointerException below names the exact view that was
                        // missing.
                        var missingId = R.id.lblContest
                        val binding = run bind@{
                            // The label views are only checked for presence and never stored,
                            // because binding fills only the value fields.
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.lblContestId
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.lblMatch
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.lblTransactionId
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.txtAmount
                            val txtAmount = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtContest
                            val txtContest = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtContestId
                            val txtContestId = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtDateTime
                            val txtDateTime = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtMatch
                            val txtMatch = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTransactionId
                            val txtTransactionId = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here instead of the NullPointerException below.
                            ItemContestTransactionBinding(
                                view as ConstraintLayout, txtAmount, txtContest, txtContestId,
                                txtDateTime, txtMatch, txtTitle, txtTransactionId
                            )
                        } ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                        // Contest rows bind through TransactionCardViewHolder, which
                        // onBindViewHolder fills with match, contest and signed amount.
                        return TransactionCardViewHolder(this, binding)
                    }
                    // Withdraw rows fill TransactionDetailBinding field by field, since this
                    // binding is built empty and then given its root and views.
                    112 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_withdraw_transaction, parent, false)
                        var missingId = R.id.lblStatus
                        val binding = run bind@{
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.lblTransactionId
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.txtAmount
                            val txtAmount = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtAmountAfterTDS
                            val txtAmountAfterTDS = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtDateTime
                            val txtDateTime = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtStatus
                            val txtStatus = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTransactionId
                            val txtTransactionId = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            val layout = view as ConstraintLayout
                            val detailBinding = TransactionDetailBinding()
                            detailBinding.root = layout
                            detailBinding.txtAmount = txtAmount
                            detailBinding.txtAmountAfterTDS = txtAmountAfterTDS
                            detailBinding.txtDateTime = txtDateTime
                            detailBinding.txtStatus = txtStatus
                            detailBinding.txtTitle = txtTitle
                            detailBinding.txtTransactionId = txtTransactionId
                            detailBinding
                        } ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                        // onBindViewHolder fills this holder with gateway, amount after TDS and
                        // status.
                        return TransactionDetailViewHolder(this, binding)
                    }
                    113 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_deposit_transaction, parent, false)
                        // Deposit rows look for the same status and transaction id labels as
                        // withdraw rows, but have no amount after TDS.
                        var missingId = R.id.lblStatus
                        val binding = run bind@{
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.lblTransactionId
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.txtAmount
                            val txtAmount = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtDateTime
                            val txtDateTime = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtStatus
                            val txtStatus = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTransactionId
                            val txtTransactionId = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            ItemDepositTransactionBinding(
                                view as ConstraintLayout, txtAmount, txtDateTime, txtStatus,
                                txtTitle, txtTransactionId
                            )
                        } ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                        // onBindViewHolder fills this holder with status and a "+" amount.
                        return TransactionRowViewHolder(this, binding)
                    }
                    // TDS rows build a TransactionItemBinding by hand from the TDS layout, passing
                    // a fixed 1 as the last argument, and wrap it in TransactionSummaryViewHolder
                    // so that binding shows the TDS amount.
                    114 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_tds_transaction, parent, false)
                        var missingId = R.id.lblTransactionId
                        val binding = run bind@{
                            if (ViewBindings.findChildViewById<MyCustomTextView>(view, missingId) == null) return@bind null
                            missingId = R.id.txtAmount
                            val txtAmount = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtDateTime
                            val txtDateTime = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTitle
                            val txtTitle = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            missingId = R.id.txtTransactionId
                            val txtTransactionId = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
                                ?: return@bind null
                            TransactionItemBinding(
                                view as ConstraintLayout, txtAmount, txtDateTime, txtTitle,
                                txtTransactionId, 1
                            )
                        } ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                        return TransactionSummaryViewHolder(this, binding)
                    }
                    // 115 and the else branch build the same holder from
                    // TransactionItemBinding.inflate, so an unknown view type still gets a
                    // transaction row.
                    115 -> {
                        return TransactionItemViewHolder(
                            this,
                            TransactionItemBinding.inflate(
                                LayoutInflater.from(
                                    parent.context
                                ), parent
                            )
                        )
                    }
                    else -> return TransactionItemViewHolder(
                        this,
                        TransactionItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent
                        )
                    )
                }
            }
        }

    }

    /**
     * Example: items [model, model, null] with transactionType "Withdraw" give types 112, 112 and
     * 1, so the two records use the withdraw layout and the last row shows loading.
     */
    override fun getItemViewType(position: Int): Int {
        when(mode){
             0->{
                    // 1 marks the loading row, 111-115 the per-type transaction rows
                    return if (items[position] == null) {
                        // The null check comes first, so a loading row stays a loading row for
                        // every transactionType.
                        1
                    } else when (transactionType) {
                        "Contest" -> 111
                        "Withdraw" -> 112
                        "Deposits" -> 113
                        "TDS" -> 114
                        "Others" -> 115
                        else -> 115
                    }
                }else -> return super.getItemViewType(position)
            }

    }
}
