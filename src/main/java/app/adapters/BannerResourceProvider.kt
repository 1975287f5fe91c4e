package app.adapters

import app.flow.StateValue
import app.lifecycle.Drawables

class BannerResourceProvider(
    private val owner: HomeFragment, private val kind: Int
) : () -> Any {
    /**
     * Kinds 0 and 1 return the indicator drawables. Any other kind notifies the match adapter's
     * listener and returns Unit.
     */
    override fun invoke(): Any =
        when (kind)
        {
            0 ->
            {
                // Selected banner indicator
                owner.resources.getDrawable(
                    Drawables.banner_indicator_selected,
                    null)!!
            }
            1 ->
            {
                // Unselected banner indicator
                owner.resources.getDrawable(
                    Drawables.banner_indicator_unselected,
                    null)!!
            }
            else ->
            {
                // Adapter data observer
                owner.matchAdapter?.let { adapter ->
                    (adapter.stateHolder.value as StateValue).listener?.onChanged()
                }
                // Unit keeps the result typed as Any when there is nothing to return.
                Unit
            }
        }
}
