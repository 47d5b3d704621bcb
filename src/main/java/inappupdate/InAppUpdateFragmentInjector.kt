package inappupdate


/**
 * Entry point of the fragment component that injects no screen yet.
 */
interface InAppUpdateFragmentInjector
