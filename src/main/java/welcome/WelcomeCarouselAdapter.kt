/*
 * Supplies the welcome carousel's pages from a fixed list of image and text resource pairs.
 * onCreateViewHolder inflates item_welcome into a CarouselViewHolder, and onBindViewHolder sets
 * that page's image and text by position.
 */
package welcome

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ext._inflate
import com.mivotor.invoices.R

class WelcomeCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There are five fixed pages, so getItemCount returns 5 and positions run from 0 to 4; the
     * order of this list is the swipe order.
     */
    private val items = listOf(
        AdapterItem(
            imageRes = 2131231280,
            textRes = 2132018195
        ),
        AdapterItem(
            imageRes = 2131231283,
            textRes = 2132018206
        ),
        AdapterItem(
            imageRes = 2131231281,
            textRes = 2132018104
        ),
        AdapterItem(
            imageRes = 2131231282,
            textRes = 2132017932
        ),
        AdapterItem(
            imageRes = 2131231279,
            textRes = 2132018378
        ),
    )

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder is a CarouselViewHolder, which keeps the cast in
        // onBindViewHolder valid.
        return CarouselViewHolder(parent._inflate(R.layout.item_welcome))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as CarouselViewHolder)) {
            val item = items[position]
            imageView.setImageResource(item.imageRes)
            textView.setText(item.textRes)
        }
    }

    class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once when the holder is created and are reused on each bind.
         */
        val imageView: ImageView = itemView.findViewById(R.id.welcome_illustration_view)
        val textView: TextView = itemView.findViewById(R.id.welcome_text_view)
    }

    private data class AdapterItem(
        @DrawableRes val imageRes: Int,
        @StringRes val textRes: Int
    )
}
