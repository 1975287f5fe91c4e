package app.ui.update

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import z6.h_2

class CursorMapper(private val kind: Int) : OnApplyWindowInsetsListener, h_2<Any?, Any?> {
    override fun apply(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val db = p1 as SQLiteDatabase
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
                        builder.setExtras((if (extraBytes == null) null else Base64.decode(
                            extraBytes,
                            0,
                        )))
                        val build_ = builder.build()
                        contexts.add(build_)
                    }
                } finally {
                    cursor.close()
                }
                return contexts
            }
            else -> return (p1 as Cursor).getCount() > 0
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
        val imeBars: Insets = insets
            .getInsets(WindowInsetsCompat.Type.ime())

        val bottomEdge = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            imeBars.bottom // IME visible → keep the space above keyboard
        } else {
            systemBars.bottom // IME hidden → keep space above nav bar
        }

        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            bottomEdge
        )
        return insets
    }
}
