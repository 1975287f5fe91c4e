/*
 * Paging passes each holder a load state. Binding shows the progress bar only while Loading and
 * the message and retry button only on Error, so NotLoading hides all three.
 */
package matches.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import binding.ItemRetryBinding
import com.bridadex.bridadex.R

/** The list footer: a progress bar while a page loads, the error and a retry button when it fails. */
class RetryLoadStateAdapter(
    private val context: Context,
    private val retry: () -> Unit
) : LoadStateAdapter<RetryViewHolder>() {
    /**
     * Inflates with the constructor's context rather than parent's, so the footer takes that
     * context's theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        RetryViewHolder(context, ItemRetryBinding.inflate(LayoutInflater.from(context), parent, false), retry)

    override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {
        val root = holder.binding.root
        root.findViewById<View>(R.id.mProgressBar).isVisible = loadState is LoadState.Loading
        root.findViewById<TextView>(R.id.txtMsg).apply {
            isVisible = loadState is LoadState.Error
            // A null error message sets null text, which a TextView shows as empty.
            text = (loadState as? LoadState.Error)?.error?.message
        }
        holder.binding.retryButton.isVisible = loadState is LoadState.Error
    }
}
