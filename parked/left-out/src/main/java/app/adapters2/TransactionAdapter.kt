/*
 * Shows a list of UPI apps, each row with an icon, a name and a radio button tinted from a
 * CFTheme. The only constructor fixes mode to 1, starts with an empty items list, keeps the theme
 * in callback and keeps the CallbackDispatcher in context. onBindViewHolder reads each entry as a
 * CFUPIApp, decodes its Base64 icon and checks the radio button of the row whose appId equals
 * transactionType, so that field holds the selected app id. Row clicks go to
 * ContestRoomLoadLambda. Apart from onViewRecycled, every when(mode) here has only an else branch,
 * so mode changes nothing in those methods.
 */
package app.adapters2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LoadingItemBinding
import app.binding.TransactionItemBinding
import app.binding.UpdateAppDialogBinding
import app.click.CallbackDispatcher
import app.dispatch.ContestItemBinding
import app.format.FormatUtils
import app.launcher.ContestRoomLauncher
import app.loading.LoadingViewHolder
import app.upi.ContestListType
import app.upi.ContestRoomLoadLambda
import app.viewbinding.TransactionDetailBinding
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.TransactionModel
import com.bridadex.bridadex.views.MyCustomTextView
import java.util.ArrayList

/*
    Adapter with two modes: mode 0 lists TransactionModel records (a loading row for
    null entries and one layout per transaction type), mode 1 lists UPI apps with a
    themed radio button.
 */
class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 = transactions, 1 = UPI apps
    val mode: Int

    val context: Any?

    var items: ArrayList<Any?>

    /**
     * Compared against each row's appId in onBindViewHolder; only the row whose appId matches gets
     * a checked radio button.
     */
    var transactionType: String?

    val callback: Any?

    constructor(callback: CFTheme, context: CallbackDispatcher) : super() {
        mode = 1
        // The list starts empty, so nothing is shown until entries are put into items.
        items = ArrayList()
        transactionType = null
        // onBindViewHolder casts callback back to CFTheme for the tint and text colours, so it
        // must stay a CFTheme.
        this.callback = callback
        this.context = context
    }

    override fun getItemCount(): Int {
        // The count is the whole list size, one row per entry.
        when(mode){
            else ->  return items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            else ->{
                // onCreateViewHolder builds every holder as ContestListType, so this cast matches
                // what it receives.
                val viewholder= holder as ContestListType
                val upi_app = viewholder.itemView.findViewById<RelativeLayout>(R.id.upi_app)
                val iv_app = viewholder.itemView.findViewById<ImageView>(R.id.app_img)
                val tv_name_app = viewholder.itemView.findViewById<TextView>(R.id.app_name)
                val rb_upi = viewholder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_upi)
                // A checked button uses the theme's navigation bar colour and an unchecked one
                // uses gray; Color.parseColor throws IllegalArgumentException on a string it
                // cannot parse.
                val colorStateList = ColorStateList(
                    /* states = */
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    /* colors = */
                    intArrayOf(
                        Color.parseColor((callback as CFTheme).navigationBarBackgroundColor),
                        Color.GRAY
                    )
                )
                tv_name_app.setTextColor(Color.parseColor(((callback as CFTheme).primaryTextColor)))
                rb_upi.buttonTintList = colorStateList
                // Both branches set isChecked explicitly because holders are reused, and a
                // recycled row would otherwise keep the check state of the app it showed before.
                if (!ContestRoomLauncher.isNullOrEmpty(transactionType) &&
                    transactionType == (items[position] as CFUPIApp).appId
                ) {
                    rb_upi.isChecked = true
                } else {
                    rb_upi.isChecked = false
                }
                tv_name_app.text = (items[position] as CFUPIApp).displayName
                // Base64.decode throws IllegalArgumentException on malformed input, and
                // BitmapFactory.decodeByteArray returns null when the bytes are not an image it
                // can read.
                val encodedByteArray = Base64.decode((items[position] as CFUPIApp).base64Icon, Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(encodedByteArray, 0, encodedByteArray.size)
                iv_app.setImageBitmap(bitmap)
                // The listener receives this adapter, this row's radio button and its position,
                // with a fixed 1 as the last argument.
                upi_app.setOnClickListener(ContestRoomLoadLambda(this, rb_upi, position, 1))
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(mode){
            1->{
                val viewholder = holder as ContestListType
                viewholder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_upi)
            }else -> super.onViewRecycled(holder)
        }

    }
    /**
     * Every view type inflates the same UPI app row layout without attaching it to the parent, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode){
            else -> return ContestListType(
                LayoutInflater.from(parent.context).inflate(R.layout.cf_dialog_item_upi_app, parent, false)
            )
        }

    }

    /**
     * super returns 0 for every position, so all rows share one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        when(mode){
                else -> return super.getItemViewType(position)
            }

    }
}
