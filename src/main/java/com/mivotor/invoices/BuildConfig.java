/**
 * The build constant the code reads (Android's build writes this class; this build has no such step).
 */
package com.mivotor.invoices;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
