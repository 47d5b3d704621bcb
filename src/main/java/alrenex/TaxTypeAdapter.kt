/*
 * Recycler adapter with three fixed rows of tax types, one per row. The row whose type equals
 * selectedType gets a trailing icon, and clicking a row passes its type to listener through
 * TaxTypeClickLambda. selectedType is only read during a bind, so rows must be rebound before the
 * mark moves.
 */
package alrenex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding
import app.di.setTrailingIcon
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TaxType

class TaxTypeAdapter(
    val listener: (type: TaxType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed order: position 0 is ON_TOTAL, 1 is PER_ITEM and 2 is NONE; getItemCount and
     * onBindViewHolder both index this list.
     */
    private val types = listOf(TaxType.ON_TOTAL, TaxType.PER_ITEM, TaxType.NONE)

    /**
     * While null, no row shows the trailing icon.
     */
    var selectedType: TaxType? = null

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = types[position]
        (holder as TaxTypeViewHolder).binding.apply {
            modalRow.setText(
                when (type) {
                    TaxType.ON_TOTAL -> R.string.total_amount
                    TaxType.PER_ITEM -> R.string.each_item_amount
                    TaxType.NONE -> R.string.none
                }
            )
            modalRow.setTrailingIcon(type == selectedType)
        }
        // A new click handler is made on every bind, so a recycled holder reports the type of the
        // position it now shows.
        holder.itemView.setOnSafeClick(TaxTypeClickLambda(this, type))
    }

    inner class TaxTypeViewHolder(
        val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
