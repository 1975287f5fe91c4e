/*
 * Handles an input according to kind. With kind 1 it reads every transport context that at least
 * one event refers to from a SQLite database and returns them as a list. Any other kind treats the
 * input as a cursor and returns whether it has rows.
 */
package app.ui.update

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.core.view.OnApplyWindowInsetsListener
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import z6.h_2

class CursorMapper(private val kind: Int) : OnApplyWindowInsetsListener, h_2<Any?, Any?> {
    override fun apply(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val db = p1 as SQLiteDatabase
                // The join with events keeps only contexts that some event refers to, and distinct
                // returns each one once. Columns are read by position: 1 is the backend name, 2
                // the priority and 3 the extras, while _id is never read.
                val cursor: Cursor = db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOfNulls<String>(0),
                )
                val contexts: ArrayList<TransportContext>
                try {
                    contexts = ArrayList<TransportContext>()
                    while (cursor.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.setBackendName(cursor.getString(1))
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                        val extraBytes = cursor.getString(3)
                        // Extras are stored as Base64 text, and a null column gives null extras.
                        builder.setExtras((if (extraBytes == null) null else Base64.decode(
                            extraBytes,
                            0,
                        )))
                        val build_ = builder.build()
                        contexts.add(build_)
                    }
                } finally {
                    // Runs in finally, so the cursor is closed even if mapping a row throws.
                    cursor.close()
                }
                return contexts
            }
            else -> return (p1 as Cursor).getCount() > 0
        }
    }
}
