/*
 * Adapts a list of Species to a ListView, where each row's position is its index in dataSource and
 * also its item id.
 */
package su.galsalix.humanevolution

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

class SpeciesAdapter(private val context: Context, private val dataSource: ArrayList<Species>) : BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new row from list_item and fills its name, time and icon from the
        // Species at that position.
        val rowView = inflater.inflate(R.layout.list_item, parent, false)

        val nameTextView = rowView.findViewById<TextView>(R.id.name_item_textView)
        val timeTextView =
            rowView.findViewById<TextView>(R.id.time_item_textView)
        val iconImageView =
            rowView.findViewById<ImageView>(R.id.icon_item_imageView)

        // getItem returns Any, so the cast back to Species relies on dataSource holding only
        // Species, which its declared type guarantees.
        val species = getItem(position) as Species
        nameTextView.text = species.name
        timeTextView.text = species.time
        iconImageView.setImageResource(species.icon)

        return rowView
    }
}
