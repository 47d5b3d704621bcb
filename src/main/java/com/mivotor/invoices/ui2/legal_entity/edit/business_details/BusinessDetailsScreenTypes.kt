package com.mivotor.invoices.ui2.legal_entity.edit.business_details

// The screen's names for its two streams: view states (industry text, signature) and events.
typealias ViewState = BusinessDetailsEvent
typealias Event = EditBusinessDetailsState
