/*
 * Adapts a list of History objects to ListView rows showing each era's name, time and icon. The
 * list is held by reference and read on every call. An item's id is its position, and getView
 * reads items through getItem.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Feeds History rows to a list; an item id equals its position.
 */
@Suppress("DEPRECATION")
class HistoryAdapter(private val context: Context, private val dataSource: ArrayList<History>) : BaseAdapter() {

    /**
     * Obtained once from the given context and reused for every row.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a new row on every call without reusing convertView. Passing false leaves attaching
     * to the list, while parent supplies layout parameters.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = inflater.inflate(R.layout.list_item_history, parent, false)
        val nameTextView = rowView.findViewById<TextView>(R.id.name_itemHistory_textView)
        val timeTextView = rowView.findViewById<TextView>(R.id.time_itemHistory_textView)
        val iconImageView = rowView.findViewById<ImageView>(R.id.icon_itemHistory_imageView)
        // The cast from Any holds because dataSource contains only History objects.
        val history = getItem(position) as History
        nameTextView.text = history.name
        timeTextView.text = history.time
        iconImageView.setImageResource(history.icon)
        return rowView
    }
}
