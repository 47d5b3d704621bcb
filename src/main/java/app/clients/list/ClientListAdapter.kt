/*
 * Paged RecyclerView adapter that shows client rows and section titles in one list.
 * getItemViewType returns a layout resource id as the view type, onCreateViewHolder turns that id
 * into a matching holder, and onBindViewHolder fills the holder from the item at the same
 * position. Contact-book clients get the alternate row, where only the icon can be tapped to add
 * the client. Other clients get the standard row: tapping the row edits the client and tapping the
 * icon deletes it. The three public callback properties start as no-op objects, and the click
 * classes read them only when a click happens, so they can be assigned after binding.
 */
package app.clients.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearDividerTextBinding
import app.databinding.RoundedRowAltBinding
import app.databinding.RoundedRowBinding
import app.di.AppUtils
import ui.util.ViewUtils
import app.ext._inflate as inflate2
import app.ext.setOnSafeClick
import app.ext.setOnSafeClickWithDelay
import androidx.paging.PagingDataAdapter as DiffListAdapter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client

class ClientListAdapter(private val config: Config) :
    DiffListAdapter<ListItem, RecyclerView.ViewHolder>(ListItemDiffCallback) {

    var onEditClick: (Client) -> Unit = NoopClientCallbackThird
    var onDeleteClick: (Client) -> Unit = NoopClientCallbackSecond
    var onAddClick: (Client) -> Unit = NoopClientCallback

    /**
     * The layout id doubles as the view type so onCreateViewHolder can switch on it directly; a
     * null item from paging falls through to the placeholder layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is ListItem.ClientItem) {
            if (item.client.fromContactBook) R.layout.rounded_row_alt else R.layout.rounded_row
        } else if (item is ListItem.TitleItem) {
            R.layout.linear_divider_text
        } else {
            R.layout.placeholder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // PlaceholderViewHolder has no branch, so placeholders are left unbound.
        when (holder) {
            is ClientViewHolder -> item?.let { listItem ->
                item as ListItem.ClientItem
                val client = item.client
                with(holder.binding) {
                    rowView.text = client.name
                    // The first non-blank contact field wins, in the order email, phone, mobile.
                    // For example, a blank email and a phone of "123" show "123". If all three are
                    // blank, the no-data hint string is shown.
                    rowView.secondaryText = (
                        when {
                            !client.email.isNullOrBlank() -> client.email
                            !client.phone.isNullOrBlank() -> client.phone
                            !client.mobilePhone.isNullOrBlank() -> client.mobilePhone
                            else -> holder.itemView.context.getString(R.string.hint_no_client_data)
                        }
                    )
                    // client image
                    AppUtils.resolveAvatarColor(holder.itemView.context, client.id.hashCode())
                        .let { ColorStateList.valueOf(it) }
                        .also { ImageViewCompat.setImageTintList(avatarView, it) }
                    // edit button
                    iconView.isVisible = config.supportEditMode

                    // Listeners are set again on every bind, so a recycled holder always acts on
                    // the client it currently shows.
                    holder.itemView.setOnSafeClick(ClientEditClick(this@ClientListAdapter, client))
                    iconView.setOnSafeClickWithDelay(
                        500,
                        ClientDeleteClick(
                            this@ClientListAdapter,
                            client
                        )
                    )
                }
            }
            is AddClientViewHolder -> item?.let { listItem ->
                item as ListItem.ClientItem
                val client = item.client
                with(holder.binding) {
                    // Contact-book rows put the name and contact data into the hint fields rather
                    // than the text fields.
                    rowView.hint = client.name
                    rowView.secondaryHint = (
                        when {
                            !client.email.isNullOrBlank() -> client.email
                            !client.phone.isNullOrBlank() -> client.phone
                            !client.mobilePhone.isNullOrBlank() -> client.mobilePhone
                            else -> holder.itemView.context.getString(R.string.hint_no_client_data)
                        }
                    )
                    // client image
                    AppUtils.resolveAvatarColor(holder.itemView.context, client.id.hashCode())
                        .let { ColorStateList.valueOf(it) }
                        .also { ImageViewCompat.setImageTintList(avatarView, it) }
                    // Only the icon gets a listener here, so tapping the rest of the row does
                    // nothing.
                    iconView.setOnSafeClick(
                        ClientAddClick(
                            this@ClientListAdapter,
                            client
                        )
                    )
                }
            }
            is DividerViewHolder -> item?.let { listItem ->
                item as ListItem.TitleItem
                with(holder.binding) {
                    label.text = item.title
                    // The divider is hidden for the title at adapter position 0, so the first
                    // section has no line above it.
                    ViewUtils.setVisible(divider, holder.bindingAdapterPosition != 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.rounded_row -> ClientViewHolder(
                RoundedRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.rounded_row_alt -> AddClientViewHolder(
                RoundedRowAltBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.linear_divider_text -> DividerViewHolder(
                LinearDividerTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> PlaceholderViewHolder(parent.inflate2(R.layout.placeholder))
        }
    }

    /**
     * supportEditMode controls only whether the icon is visible on standard client rows.
     */
    data class Config(val supportEditMode: Boolean)

    /**
     * Standard client row. Its root is rootLayout, which receives the edit click.
     */
    inner class ClientViewHolder(val binding: RoundedRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    inner class AddClientViewHolder(val binding: RoundedRowAltBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DividerViewHolder(val binding: LinearDividerTextBinding) :
        RecyclerView.ViewHolder(binding.container)

    /**
     * Default callbacks do nothing, so a click before a callback is assigned has no effect.
     */
    object NoopClientCallback : (Client) -> Unit {
        override fun invoke(client: Client) = Unit
    }

    object NoopClientCallbackSecond : (Client) -> Unit {
        override fun invoke(client: Client) = Unit
    }

    object NoopClientCallbackThird : (Client) -> Unit {
        override fun invoke(client: Client) = Unit
    }
}
