/*
 * Holds an UpdateActionAnalyticsEvent and has no behaviour of its own.
 */
package app.updateanalytics

class UpdateActionTracker(val event : UpdateActionAnalyticsEvent) {

}
