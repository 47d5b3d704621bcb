/*
 * RecyclerView adapter for a photo grid whose first item is an add tile. Items are AdapterItem
 * values: type 1 for the add tile and type 2 for a photo with a uuid. They are held by an
 * AsyncListDiffer fed by PhotosListUpdater. onCreateViewHolder picks the layout by type, and
 * onBindViewHolder wires the nullable click callbacks the owner sets. Each holder is sized to a
 * square of thumbnailSize.
 */
package app.editor.photos

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameBinding
import app.databinding.FrameImagesBinding
import app.ext.setOnSafeClick
import app.images.PhotoUriProvider
import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class PhotosAdapter(
    ctx: Context,
    val getPhotoUri: PhotoUriProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs submitted lists off the main thread and dispatches updates to this adapter;
     * currentList backs the count, the view types and binding.
     */
    val differ = AsyncListDiffer(this, PhotoItemDiffCallback())

    /**
     * Called with the uuid of the photo whose delete button was tapped.
     */
    var onItemClick: ((String) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null
    /**
     * Receives the resolved photo URI and the tapped ImageView.
     */
    var onPhotoClick: ((Uri, ImageView) -> Unit)? = null

    /**
     * getDimension returns pixels as a float and toInt truncates, e.g. 96.7 becomes 96. Holders
     * read it only in init, so changing it affects only holders created afterwards.
     */
    var thumbnailSize = ctx.resources.getDimension(
        R.dimen.form_image_size_form_long
    ).toInt()

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The item's type doubles as the view type: 1 is the add tile and 2 is a photo; any other
     * value makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int =
        differ.currentList[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddPhotoViewHolder -> {
                differ.currentList[position] ?: return
                // The add tile only forwards clicks; if onAddClick is unset, the tap does nothing.
                holder.itemView.setOnSafeClick {
                    onAddClick?.invoke()
                }
            }

            is PhotoViewHolder -> {
                val item = differ.currentList[position] ?: return
                // Photo items without a uuid are not bound.
                val uuid = item.uuid ?: return
                // Glide loads the resolved URI center-cropped with a crossfade, shows the error
                // drawable if the load fails, and caches both original and transformed data on
                // disk.
                holder.binding.let { vh ->
                    Glide.with(vh.root)
                        .load(getPhotoUri.getPhotoUri(uuid))
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.breadcrumbs_ic__shape)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(vh.image)
                }
                holder.itemView.setOnSafeClick {
                    // The URI is resolved again at click time; if the provider returns null, the
                    // click is ignored.
                    onPhotoClick?.invoke(getPhotoUri.getPhotoUri(uuid) ?: return@setOnSafeClick, holder.binding.image)
                }
                // The delete button reports the uuid, not the URI.
                holder.binding.btnDelete.setOnSafeClick {
                    onItemClick?.invoke(uuid)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.slide_item_do_grid_simple, parent, false)
                val binding = FrameBinding.bind(view)
                AddPhotoViewHolder(binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_frame_images, parent, false)
                val binding = FrameImagesBinding.bind(view)
                PhotoViewHolder(binding)
            }

            else -> throw RuntimeException(
                "viewType $viewType is not implemented"
            )
        }
    }

    inner class AddPhotoViewHolder(
        binding: FrameBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Forces a square cell of thumbnailSize pixels on each side.
            itemView.layoutParams = FrameLayout.LayoutParams(
                thumbnailSize,
                thumbnailSize
            )
        }
    }

    inner class PhotoViewHolder(
        val binding: FrameImagesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.layoutParams = FrameLayout.LayoutParams(
                thumbnailSize,
                thumbnailSize
            )
        }
    }

    data class AdapterItem(
        val type: Int,
        val uuid: String?
    )

    class PhotoItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
        /**
         * Uses full equality, so photos (2,"a") and (2,"b") are different items and DiffUtil
         * treats them as a removal plus an insertion, not a change.
         */
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
            // Differing types are never equal; photos compare uuid; two add tiles always count as
            // unchanged.
            return if (oldItem.type == newItem.type) {
                if (newItem.type == 2) {
                    oldItem.uuid == newItem.uuid
                } else {
                    true
                }
            } else {
                false
            }
        }
    }
}
