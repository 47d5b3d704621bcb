package app.databinding

/** The time tracker screen's binding, under the name its click wiring (TimeTrackerBindingLambda) uses. */
typealias TimeTrackerBinding = databinding.FragmentTimeTrackerBinding
