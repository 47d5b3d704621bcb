/*
 * Shows legal entities as RecyclerView rows with a name, an email or a no-data text, an avatar
 * tinted by id and a Glide-loaded logo. Rows come from an AsyncListDiffer, which diffs each
 * submitted list off the main thread and then notifies the adapter. Each bind chooses click
 * handlers by the editable flag, and those handlers reach the owner through the three callback
 * properties.
 */
package app.companies

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.resolveAvatarColor
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import app.databinding.DoubleImageRowBinding
import androidx.core.content.ContextCompat
import app.ext.setOnSafeClick
import app.ext.setOnSafeClickWithDelay
import com.bumptech.glide.request.RequestOptions
import app.images.LogoUriProvider
import androidx.core.graphics.drawable.DrawableCompat
import ui.util.ViewUtils

class CompanyListAdapter(val getLogoUri: LogoUriProvider) : RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder>() {

    /**
     * These are not the shown rows, which come from differ. UpdateCompanyListAction leaves out
     * entities whose id is in this list, and restore removes from it.
     */
    val items = arrayListOf<LegalEntity>()
    /**
     * The flag is read only at bind time, so a change shows on a row only after that row is bound
     * again.
     */
    var editable = false

    val differ: AsyncListDiffer<LegalEntity> =
        AsyncListDiffer(this, LegalEntityDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * These default to no-ops and the owner replaces them. The listener classes read them when a
     * click happens, so a later assignment also reaches rows that are already bound.
     */
    var onItemClick: (LegalEntity) -> Unit = {}
    var onEditClick: (LegalEntity) -> Unit = {}
    var onRowClick: (LegalEntity) -> Unit = {}

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val entity = differ.currentList[position]
        holder.binding.run {
            rowView.text = entity.legalName
            // A null email and an empty email both fall back to the no-data string.
            rowView.secondaryText = (entity.email.takeIf { !it.isNullOrEmpty() }
                ?: holder.itemView.context.getString(
                    R.string.val_no_data
                )
            )
            ViewUtils.setVisible(firstIconView, editable)
            // The placeholder is mutated per holder, so this tint stays on this row. The same id
            // always hashes to the same color.
            holder.placeholder?.run {
                DrawableCompat.setTintList(
                    this, ColorStateList.valueOf(
                        holder.itemView.context.resolveAvatarColor(entity.id.hashCode())
                    )
                )
            }
            if (entity.logo.isNullOrEmpty()) {
                // Clearing first cancels any pending load on a recycled row, so an older logo
                // cannot land after the placeholder is set.
                Glide.with(rootLayout).clear(secondIconView)
                secondIconView.setImageDrawable(holder.placeholder)
            } else {
                // The ?: "" only satisfies the type, since this branch runs only for a non-empty
                // logo.
                Glide.with(rootLayout).load(getLogoUri.getLogoUri(entity.logo ?: ""))
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(holder.placeholder)
                    .into(secondIconView)
            }
        }

        // Listeners are set again on every bind because holders are reused across entities, and
        // each listener captures this row's entity.
        if (editable) {
            holder.itemView.setOnSafeClick(RowClickListener(this, entity))
            holder.binding.firstIconView.setOnSafeClickWithDelay(500, EditClickListener(this, entity))
        } else if(!editable) {
            holder.itemView.setOnSafeClick(ItemClickListener(this, entity))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.double_image_row, parent, false)
        return CompanyViewHolder(DoubleImageRowBinding.bind(view))
    }

    /** Puts an entity back at its old row (undo of a swipe); [committed] runs once the list shows it. */
    fun restore(entity: LegalEntity, position: Int, committed: Runnable) {
        items.remove(entity)
        // The diffed list is copied because currentList is read-only. minOf clamps the index, so
        // restoring at position 7 into 5 rows appends at index 5.
        val list = ArrayList(differ.currentList).apply { add(minOf(position, size), entity) }
        differ.submitList(list, committed)
    }

    class LegalEntityDiffCallback : DiffUtil.ItemCallback<LegalEntity>() {
        // Compares by last update time
        override fun areContentsTheSame(old: LegalEntity, new: LegalEntity): Boolean {
            // Rows whose updatedAt is unchanged are not rebound, even when other fields differ.
            return old.updatedAt == new.updatedAt
        }

        // Compares by id
        override fun areItemsTheSame(old: LegalEntity, new: LegalEntity): Boolean {
            return old.id == new.id
        }

    }

    inner class CompanyViewHolder(val binding: DoubleImageRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * mutate gives this holder its own drawable state, so tinting one row does not tint other
         * rows that share the same resource.
         */
        val placeholder =
            ContextCompat.getDrawable(itemView.context, R.drawable.selector_shape_default)?.mutate()
    }
}
