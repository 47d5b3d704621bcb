package app.fragment.results

/**
 * The crop shapes the crop pickers offer; passed in bundles as a Serializable.
 */
enum class CropType {
    Original,
    Free,
    Square,
    Circle
}
