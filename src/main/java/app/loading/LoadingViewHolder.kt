package app.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The loading row at the end of a paged list. */
class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
