/*
 * Shows a list row whose button runs the retry callback given at construction; RETRY_VIEW_TYPE 0
 * identifies this row.
 */
package matches.paging

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import binding.ItemRetryBinding

class RetryViewHolder(
    val mContext: Context,
    val binding: ItemRetryBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val RETRY_VIEW_TYPE = 0
    }

    init {
        binding.retryButton.setOnClickListener {
            retry()
        }
    }

}
