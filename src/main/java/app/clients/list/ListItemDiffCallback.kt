/*
 * Diff rules for paged list updates: identity is decided by client id or title text, and contents
 * by update time.
 */
package app.clients.list

import androidx.recyclerview.widget.DiffUtil

object ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Only client items can have equal contents. A title that matches by text is therefore
        // always treated as changed and bound again.
        return newItem is ListItem.ClientItem && oldItem is ListItem.ClientItem &&
            newItem.client.updatedAt == oldItem.client.updatedAt
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Items of different kinds are never treated as the same item.
        return if (newItem is ListItem.ClientItem && oldItem is ListItem.ClientItem)
            newItem.client.id == oldItem.client.id
        else if (newItem is ListItem.TitleItem && oldItem is ListItem.TitleItem)
            newItem.title == oldItem.title
        else false
    }
}
