package unnamed

import android.content.Context
import android.widget.ArrayAdapter

/** The entries of a dropdown menu. */
class DropdownAdapter(context: Context, resource: Int, items: List<String>) : ArrayAdapter<String>(context, resource, items)
