package app.flow

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bridadex.bridadex.models.MatchModel

/** The paged match list base the home and matches lists extend (a PagingDataAdapter of matches). */
typealias ContestListViewModel = PagingDataAdapter<MatchModel, RecyclerView.ViewHolder>
