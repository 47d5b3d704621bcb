/*
 * Shows a mixed list of header text rows, legal entity rows and Stripe account rows in a
 * RecyclerView. Callers submit ListItem lists to differ, which diffs them off the main thread with
 * LegalEntityDiffCallback and dispatches the changes to this adapter. getItemViewType maps each
 * ListItem subclass to a ViewTypes constant, onCreateViewHolder inflates the matching layout, and
 * each holder's bind casts the item back to its own subclass. Legal entity rows load a logo
 * through Glide over a tinted placeholder and report clicks through onEntityClick.
 */
package app.invoices.legalentity

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.stripe_migration.AccountStripeData
import app.di.AppUtils
import app.ext._inflate as inflate2
import app.ext.setOnSafeClick
import androidx.core.graphics.drawable.DrawableCompat as DrawableTintHelper
import imageloading.DependencyComponent
import app.images.LogoUriProvider
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import saldo.utils.view.TwoLineRowSimple

class LegalEntityAdapter(
    private val getLogoUri: LogoUriProvider
) : RecyclerView.Adapter<LegalEntityAdapter.BaseHolder>() {

    /**
     * Defaults to a no-op. Bound rows call it through the adapter at click time, so assigning a
     * new lambda later also applies to rows already on screen.
     */
    var onEntityClick: (LegalEntity) -> Unit = {}

    /**
     * The only list source. Count, view type and binding all read currentList, so updates must go
     * through differ.submitList rather than manual notify calls.
     */
    val differ = AsyncListDiffer(this, LegalEntityDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed ListItem, so a new subtype will not compile until
        // it is given a view type here.
        return when (differ.currentList[position]) {
            is ListItem.HeaderItem -> ViewTypes.TEXT
            is ListItem.LegalEntityItem -> ViewTypes.LEGAL_ENTITY
            is ListItem.StripeAccountItem -> ViewTypes.SA
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Each constant must map to the holder whose bind expects that item subclass. A mismatch
        // throws ClassCastException in bind, and an unknown type throws RuntimeException here.
        return when (viewType) {
            ViewTypes.TEXT -> TextHolder(parent.inflate2(R.layout.legal_entity_header_row))
            ViewTypes.SA -> StripeAccountHolder(parent.inflate2(R.layout.legal_entity_stripe_row))
            ViewTypes.LEGAL_ENTITY -> LegalEntityHolder(parent.inflate2(R.layout.legal_entity_row))
            else -> throw RuntimeException()
        }
    }

    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListItem)
    }

    inner class LegalEntityHolder(view: View) : BaseHolder(view) {
        /**
         * mutate() gives this holder its own drawable state, so the per-bind tint does not change
         * the same icon elsewhere. The holder keeps one placeholder and re-tints it on every bind.
         */
        private val placeholder =
            DrawableUtils.getDrawable(itemView.context, R.drawable.ic_legal_entity_24dp)
                ?.mutate()

        /**
         * Looked up on first use and then cached for the holder's lifetime.
         */
        private val titleView: TwoLineRowSimple by lazy {
            itemView.findViewById(R.id.LegalEntityName)
        }

        private val logoView: AppCompatImageView by lazy {
            itemView.findViewById(R.id.LegalEntityLogo)
        }

        private val selectedView: AppCompatImageView by lazy {
            itemView.findViewById(R.id.LegalEntitySelected)
        }

        override fun bind(item: ListItem) {
            item as ListItem.LegalEntityItem
            val entity = item.legalEntity
            // Both branches are set so a recycled row never keeps the check mark from a previous
            // item.
            selectedView.visibility = if (item.selected) View.VISIBLE else View.GONE
            titleView.text = entity.legalName
            titleView.secondaryText = (
                if (entity.email.isNullOrEmpty()) {
                    itemView.context.getString(R.string.NoEmail)
                } else entity.email
            )
            // The tint comes from entity.id.hashCode(), so the same entity gets the same colour on
            // every bind and every recycle.
            placeholder?.apply {
                DrawableTintHelper.setTintList(
                    this, ColorStateList.valueOf(
                        AppUtils.resolveAvatarColor(
                            itemView.context,
                            entity.id.hashCode()
                        )
                    )
                )
            }
            // A null or empty logo clears any pending Glide load and shows the tinted placeholder.
            // Every recycled row is given an image, so it never shows a previous row's logo.
            if (entity.logo.isNullOrEmpty()) {
                Glide.with(itemView).clear(logoView)
                logoView.setImageDrawable(placeholder)
            } else {
                Glide
                    .with(itemView)
                    .load(getLogoUri.getLogoUri(entity.logo ?: ""))
                    .dontAnimate()
                    .apply(DependencyComponent.logoRequestOptions())
                    .placeholder(placeholder)
                    .into(logoView)
            }
            // Registered again on each bind so the click reports the entity currently bound, not
            // one bound earlier to this recycled view.
            itemView.setOnSafeClick { onEntityClick(entity) }
        }
    }

    inner class StripeAccountHolder(view: View) : BaseHolder(view) {
        private val titleView: TwoLineRowSimple by lazy<TwoLineRowSimple> {
            itemView.findViewById(R.id.LegalEntityName)
        }

        /**
         * Stripe rows show only name and email. They get no logo, selection mark or click handler.
         */
        override fun bind(item: ListItem) {
            item as ListItem.StripeAccountItem
            val entity = item.stripeData
            titleView.text = entity.name
            titleView.secondaryText = (
                if (entity.email.isNullOrEmpty()) {
                    itemView.context.getString(R.string.NoEmail)
                } else entity.email
            )
        }
    }

    inner class TextHolder(view: View) : BaseHolder(view) {
        override fun bind(item: ListItem) {
            // The header layout's root view must itself be a TextView for this cast to hold.
            val textRes = item as ListItem.HeaderItem
            (itemView as TextView).setText(textRes.textResId)
        }
    }

    sealed class ListItem {
        /**
         * selected belongs to the item, not the entity, so toggling selection alone counts as a
         * content change.
         */
        class LegalEntityItem(
            val legalEntity: LegalEntity,
            val selected: Boolean
        ) : ListItem()

        class HeaderItem(val textResId: Int) : ListItem()

        class StripeAccountItem(val stripeData: AccountStripeData) : ListItem()
    }

    class LegalEntityDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Legal entities match by id. Any two headers, or any two Stripe items, count as the same
         * item, and their content check then decides whether to rebind.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when (oldItem) {
                is ListItem.LegalEntityItem -> newItem is ListItem.LegalEntityItem && oldItem.legalEntity.id == newItem.legalEntity.id
                is ListItem.HeaderItem -> newItem is ListItem.HeaderItem
                is ListItem.StripeAccountItem -> newItem is ListItem.StripeAccountItem
            }
        }

        /**
         * Uses equals on LegalEntity and AccountStripeData. For example, with the same id and
         * selected going from false to true, the items are the same but the contents differ, so
         * the row is rebound in place rather than removed and reinserted.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when (oldItem) {
                is ListItem.LegalEntityItem -> newItem is ListItem.LegalEntityItem && oldItem.legalEntity == newItem.legalEntity
                        && oldItem.selected == newItem.selected
                is ListItem.HeaderItem -> newItem is ListItem.HeaderItem &&
                        oldItem.textResId == newItem.textResId
                is ListItem.StripeAccountItem -> newItem is ListItem.StripeAccountItem &&
                        oldItem.stripeData == newItem.stripeData
            }
        }
    }
}

// View types used by getItemViewType and onCreateViewHolder
private object ViewTypes {
    /**
     * Only used as keys between getItemViewType and onCreateViewHolder, so the values just need to
     * be distinct.
     */
    const val TEXT = 0
    const val SA = 1
    const val LEGAL_ENTITY = 2
}
