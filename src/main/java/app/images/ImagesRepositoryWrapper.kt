/*
 * Wraps an ImagesRepository in a single read-only property, with no behaviour.
 */
package app.images

import data.dao.ImagesRepository

class ImagesRepositoryWrapper(val imagesRepository: ImagesRepository)
