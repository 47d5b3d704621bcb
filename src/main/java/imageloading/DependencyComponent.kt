package imageloading

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options shared by the screens that show a business logo: the logo is shown round, like the
 * tinted placeholder avatar it replaces.
 */
object DependencyComponent {
    fun logoRequestOptions(): RequestOptions = RequestOptions.circleCropTransform()
}
