/*
 * Shows each payment method as a row with an icon, a title and a checkbox. Row taps are passed out
 * through onOptionClick. submitData pairs every option with a selected flag, and AsyncListDiffer
 * compares that list with the one already shown so only the rows that changed are rebound. Binding
 * always reads the differ's currentList, which is the list the views match.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.mivotor.invoices.R
import app.ext._inflate as inflate2
import app.ext.setOnSafeClick

class PaymentOptionsAdapter : RecyclerView.Adapter<PaymentOptionsAdapter.OptionViewHolder>() {

    /**
     * The default does nothing, so taps made before a listener is set are dropped.
     */
    var onOptionClick: (PaymentMethod2) -> Unit = { }

    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder on first use and then cached.
         */
        val icon: AppCompatImageView by lazy { itemView.findViewById(R.id.itemPaymentOptionIcon) }
        val title: AppCompatTextView by lazy { itemView.findViewById(R.id.itemPaymentOptionTitle) }
        val checkBox: MaterialCheckBox by lazy { itemView.findViewById(R.id.itemPaymentOptionCheckBox) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(parent.inflate2(R.layout.item_payment_option))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = dataDiffer.currentList[position]
        // Any option that is not one of the four named types, including Other, gets the generic
        // icon.
        holder.icon.setImageResource(
            when (item.option) {
                is PaymentMethod2.Stripe -> R.drawable.ic_payment_option_stripe
                is PaymentMethod2.PayPal -> R.drawable.ic_payment_option_paypal
                is PaymentMethod2.Cash -> R.drawable.ic_payment_option_cash
                is PaymentMethod2.Check -> R.drawable.ic_payment_option_check
                else -> R.drawable.ic_payment_option_other
            }
        )
        holder.title.setText(
            when (item.option) {
                is PaymentMethod2.Stripe -> R.string.payment_option_stripe
                is PaymentMethod2.PayPal -> R.string.payment_option_paypal
                is PaymentMethod2.Cash -> R.string.payment_option_cash
                is PaymentMethod2.Check -> R.string.payment_option_check
                else -> R.string.payment_option_other
            }
        )
        holder.checkBox.isChecked = item.isSelected
        // The listener captures the option bound at this position. A new bind replaces it.
        holder.itemView.setOnSafeClick { onOptionClick.invoke(item.option) }
    }

    /**
     * The diff is computed off the main thread, and the changes are then sent to this adapter.
     * currentList changes only once that diff is applied.
     */
    val dataDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<WrappedData>() {
        override fun areItemsTheSame(
            oldItem: WrappedData,
            newItem: WrappedData
        ): Boolean {
            // A row keeps its identity by its option, so reordering or re-creating the list does
            // not count as new items.
            return oldItem.option == newItem.option
        }

        override fun areContentsTheSame(
            oldItem: WrappedData,
            newItem: WrappedData
        ): Boolean {
            // Only the selected flag counts as content, so toggling one option rebinds just that
            // row.
            return oldItem.isSelected == newItem.isSelected
        }
    })

    override fun getItemCount(): Int {
        return dataDiffer.currentList.size
    }

    fun submitData(options: List<PaymentMethod2>, selectedOptions: List<PaymentMethod2>) {
        // With options [Stripe, PayPal, Check] and picks [Check], the flags are false, false,
        // true.
        dataDiffer.submitList(options.map { WrappedData(it, selectedOptions.contains(it)) })
    }

    data class WrappedData(
        val option: PaymentMethod2,
        val isSelected: Boolean
    )
}
