package domain.calculation

/**
 * The document-level tax step handed to DocumentTotalsCalculator. The tax sum itself is taken from
 * the items' taxAmount, which DocumentItemCalculator writes, so no member of it is called.
 */
class TaxCalculator
