package decoration

/** Where a tutorial hint's arrow sits along its edge (attribute values 0 to 2). */
enum class Alignment { Center, Left, Right }
