/*
 * Lists the fixed groups an industry can be placed in; Industry and LocalizedIndustry each hold
 * one of these values.
 */
package com.mivotor.invoices.domain.entities.industry

enum class IndustryGroup {
    UNSPECIFIED,
    RETAIL,
    DIGITAL_PRODUCTS,
    FOOD_AND_DRINK,
    PROFESSIONAL_SERVICES,
    MEMBERSHIP_ORGANIZATIONS,
    PERSONAL_SERVICES,
    TRANSPORTATION,
    TRAVEL_AND_LODGING,
    MEDICAL_SERVICES,
    EDUCATION,
    ENTERTAINMENT_AND_RECREATION,
    BUILDING_SERVICES,
    FINANCIAL_SERVICES,
    REGULATED_AND_AGE_RESTRICTED_PRODUCTS,
}
