/*
 * Reports whether the map's entry for key equals value; an absent key matches a null value.
 */
package app.dravedor

object MapValueChecker {
    @JvmStatic
    fun hasValueAt(key: Int, map: Map<Int, String>, value: String?): Boolean {
        return value == map[key]
    }
}
