package app.adapters

import app.lifecycle.Drawables

class BannerResourceProvider(
    private val owner: HomeFragment, private val kind: Int
) : () -> Any {
    /**
     * Kinds 0 and 1 return the indicator drawables. Any other kind retries the match adapter's
     * failed load and returns Unit.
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
                // The footer's retry: the match list retries its failed load
                owner.matchAdapter?.retry()
                // Unit keeps the result typed as Any when there is nothing to return.
                Unit
            }
        }
}
