/*
 * Carries the already found views of one picked-player row; there is no inflate or bind here, so
 * the caller builds it from views it has located.
 */
package app.contest.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_contest_participants (one picked player of a joined contest). */
class ItemContestParticipantsBinding(
    private val rootView: ConstraintLayout,
    val imgProfile: ShapeableImageView,
    val txtIsNotPlaying: MyCustomTextView,
    val txtPlayerName: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the root given to the constructor; the ConstraintLayout return type lets callers
     * skip a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
