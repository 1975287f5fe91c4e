/*
 * Holds the views of one draft-room participant row as plain constructor arguments; nothing here
 * inflates or looks views up, so the caller supplies every view already found.
 */
package app.braretor

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView
import com.devlomi.circularstatusview.CircularStatusView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_selected_player_participants (one participant of the draft room). */
class ItemSelectedPlayerParticipantsBinding(
    private val rootView: ConstraintLayout,
    val circularStatusView: CircularStatusView,
    val imgPlayer: ShapeableImageView,
    val txtName: MyCustomTextView,
    val txtTimer: MyCustomTextView
) : ViewBinding {
    /**
     * Returns the root given to the constructor, which app.braretor.ContestViewHolder passes to
     * RecyclerView.ViewHolder as its row view.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
