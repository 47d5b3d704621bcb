/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.mivotor.invoices;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.simple.invoice.maker";
  public static final String BUILD_TYPE = "debug";
}
