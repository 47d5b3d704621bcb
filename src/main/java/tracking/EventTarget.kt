/*
 * Lets tracking code name analytics.AnalyticsTarget as EventTarget; both are one type.
 */
package tracking

typealias EventTarget = analytics.AnalyticsTarget
