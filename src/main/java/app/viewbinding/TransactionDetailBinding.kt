/*
 * Holds the row's root and six text views as lateinit properties; reading any of them before it is
 * set throws UninitializedPropertyAccessException.
 */
package app.viewbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView

/** Binding of item_withdraw_transaction; TransactionAdapter sets each field after the lookups. */
class TransactionDetailBinding : ViewBinding {
    /**
     * The JvmName renames free the JVM name getRoot for the ViewBinding override below, which the
     * property's own getter would otherwise clash with.
     */
    @get:JvmName("getRootLayout") @set:JvmName("setRootLayout")
    lateinit var root: ConstraintLayout
    lateinit var txtAmount: MyCustomTextView
    lateinit var txtAmountAfterTDS: MyCustomTextView
    lateinit var txtDateTime: MyCustomTextView
    lateinit var txtStatus: MyCustomTextView
    lateinit var txtTitle: MyCustomTextView
    lateinit var txtTransactionId: MyCustomTextView

    override fun getRoot(): ConstraintLayout = root
}
