/*
 * Shows recent photos as tiles. The data is an AsyncListDiffer of (file name, Uri) pairs. Binding
 * loads each Uri with Glide and attaches a click listener that passes the file name to
 * onItemSelected. That callback stays null, so taps do nothing, until the owner assigns it. Items
 * are matched and compared by file name only.
 */
package ui.recent.photos

import app.databinding.FrameImageBinding
import app.ext.setOnSafeClick
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mivotor.invoices.R

class RecentPhotosAdapter(ctx: Context) : RecyclerView.Adapter<RecentPhotosAdapter.PhotoViewHolder>() {

    init {
        ctx.resources.getDimension(R.dimen.recent_image_width)
    }

    /**
     * New lists submitted to this differ are diffed off the main thread, and the changes are
     * dispatched to this adapter. Item count and binding both read its currentList.
     */
    val differ = AsyncListDiffer(this, PhotoDiffCallback())

    var onItemSelected: ((String) -> Unit)? = null

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val pair = differ.currentList[position]
        // For a null entry, the recycled holder keeps whatever image and listener it had before.
        if (pair != null) {
            val fileName = pair.first
            val filePath = pair.second

            // The load is tied to the tile view's lifecycle. A failed load shows the placeholder
            // icon, and dontAnimate skips any fade-in.
            Glide.with(holder.binding.root)
                .load(filePath)
                .centerCrop()
                .centerInside()
                .error(R.drawable.ic_baseline_image_24)
                .dontAnimate()
                .into(holder.binding.image)

            // A fresh listener is made on every bind, so a recycled view reports the file name it
            // currently shows.
            holder.itemView.setOnSafeClick(ItemClickListener(this, fileName))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.frame_image,
            parent,
            false
        )

        val binding = FrameImageBinding.bind(view)
        return PhotoViewHolder(binding)
    }

    inner class PhotoViewHolder(val binding: FrameImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Diff callback to compare and update the list of images.
     */
    class PhotoDiffCallback : DiffUtil.ItemCallback<Pair<String, Uri>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, Uri>,
            newItem: Pair<String, Uri>
        ): Boolean {
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, Uri>,
            newItem: Pair<String, Uri>
        ): Boolean {
            // Because only names are compared, an entry whose Uri changed but whose name did not
            // counts as unchanged and is not rebound.
            return oldItem.first == newItem.first
        }
    }
}
