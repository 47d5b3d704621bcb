package decoration

/** Which side of its target a tutorial hint sits on (attribute values 0 to 3). */
enum class Placement { Top, Bottom, Left, Right }
