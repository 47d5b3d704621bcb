/*
 * Declares an empty internal mapper class that has no members or behaviour.
 */
package com.synevik.library.repository.models.mappers.articles.rating

internal class DRatingHistoryMapper
