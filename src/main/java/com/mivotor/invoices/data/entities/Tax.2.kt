package com.mivotor.invoices.data.entities

import android.content.Context
import com.mivotor.invoices.R
import app.di.AppUtils

// Helper Extensions /////////////////////////////
fun Tax.formatTax(ctx : Context) = "${if(name.isNullOrBlank()) ctx.getString(R.string.tax) else name} (${AppUtils.roundToDecimals(rate, 3)}%)"
