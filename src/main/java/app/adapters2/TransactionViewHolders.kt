/*
 * Each holder passes its binding's root to RecyclerView.ViewHolder. Once, at construction, it
 * attaches a ClickDispatcher that receives the action number, the adapter and the holder itself.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionItemBinding
import app.click.ClickDispatcher
import app.viewbinding.TransactionDetailBinding

// Row holders of TransactionAdapter, one per transaction type; a tap opens the row's details
// (ClickDispatcher actions 6 to 10).

class TransactionCardViewHolder(val adapter: TransactionAdapter, val binding: ItemContestTransactionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set once per holder, not on each bind, so it stays attached while
     * RecyclerView recycles the holder for other rows.
     */
    init {
        binding.root.setOnClickListener(ClickDispatcher(6, adapter, this))
    }
}

class TransactionRowViewHolder(val adapter: TransactionAdapter, val binding: ItemDepositTransactionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(7, adapter, this))
    }
}

/**
 * This holder and TransactionSummaryViewHolder share TransactionItemBinding and differ only in
 * action 8 versus 9. The holder class the adapter creates is therefore what selects the action.
 */
class TransactionItemViewHolder(val adapter: TransactionAdapter, val binding: TransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(8, adapter, this))
    }
}

class TransactionSummaryViewHolder(val adapter: TransactionAdapter, val binding: TransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(9, adapter, this))
    }
}

class TransactionDetailViewHolder(val adapter: TransactionAdapter, val binding: TransactionDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(10, adapter, this))
    }
}
