package servicecomponent

/**
 * Marks the service components: the ones built by ViewModelComponentBuilder for the app's services.
 */
interface ServiceInjection
