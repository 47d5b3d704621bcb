/*
 * Thin pass-through helpers that forward ids, child counts, child creation and dimensions to a
 * ViewStructure unchanged, adding no checks of their own.
 */
package app.autofill

import android.view.ViewStructure

internal object ViewStructureHelper {
    fun setId(structure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) {
        structure.setId(id, packageName, typeName, entryName)
    }

    /**
     * Returns the index of the first child slot just added, which is the index to pass to
     * newChild.
     */
    fun addChildCount(structure: ViewStructure, size: Int): Int =
        structure.addChildCount(size)

    fun newChild(structure: ViewStructure, index: Int): ViewStructure =
        structure.newChild(index)

    /**
     * Values are handed over in the same order ViewStructure.setDimens takes them.
     */
    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }
}
