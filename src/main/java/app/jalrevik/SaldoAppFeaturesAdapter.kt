/*
 * Shows promo features in a RecyclerView. Each row is inflated from more_apps_feature_item and
 * shows the feature's icon, title and text. The icon is tinted with the primary icon attribute
 * when the feature is implemented and with the secondary one otherwise, and the coming-soon label
 * is shown only for unimplemented features. Rows come from the public mutable items list, which
 * the adapter itself never changes, so whoever fills it must notify the adapter for rows to
 * update.
 */
package app.jalrevik

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext._inflate as inflate2
import app.ext.resolveThemeResourceId
import app.promo.model.PromoInfo
import com.mivotor.invoices.R

class SaldoAppFeaturesAdapter : RecyclerView.Adapter<SaldoAppFeaturesAdapter.FeatureViewHolder>() {

    val items = mutableListOf<PromoInfo.Feature>()

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun getItemCount(): Int = items.size


    /**
     * The tint and the label visibility are set on every bind, for implemented and unimplemented
     * features alike, so a recycled row never keeps the previous feature's look.
     */
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = items[position]
        val icon = holder.itemView.findViewById<ImageView>(R.id.icon)
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val text = holder.itemView.findViewById<TextView>(R.id.text)
        val comingSoon = holder.itemView.findViewById<ImageView>(R.id.ivSoonLabel)
        icon.setImageResource(feature.icon)
        icon.setColorFilter(
            resolveThemeResourceId(
                if (feature.isImplemented) R.attr.iconPrimary else R.attr.iconSecondary,
                holder.itemView.context
            )
        )
        title.setText(feature.title)
        text.setText(feature.text)
        comingSoon.visibility = if (feature.isImplemented) View.GONE else View.VISIBLE
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        val view = parent.inflate2(R.layout.more_apps_feature_item)
        return FeatureViewHolder(view)
    }
}
