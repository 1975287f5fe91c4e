package app.layout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView

/** Binding of item_winning_prize (one rank of the prize breakup); [variant] tells the layout. */
class ItemCyneVioBinding(
    private val rootView: ConstraintLayout,
    val layHeader: ConstraintLayout,
    val txtPrize: MyCustomTextView,
    val txtPrizeAmount: MyCustomTextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
