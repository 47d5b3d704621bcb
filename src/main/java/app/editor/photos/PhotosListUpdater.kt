/*
 * Rebuilds the grid list as the add tile followed by one photo item per string and submits it to
 * the adapter's differ. A null or empty list leaves only the add tile, so ["a","b"] becomes
 * [(1,null),(2,"a"),(2,"b")].
 */
package app.editor.photos

import app.databinding.ImageRecyclerBinding

class PhotosListUpdater(val photoUris: List<String>?) : (ImageRecyclerBinding) -> Unit {
    override fun invoke(binding: ImageRecyclerBinding) {
        // Requires the binding's list to already hold a PhotosAdapter; otherwise the cast throws
        // ClassCastException.
        val adapter = binding.list.adapter as PhotosAdapter
        val addItem = PhotosAdapter.AdapterItem(1, null)
        val photoItems = photoUris?.map { uri ->
            PhotosAdapter.AdapterItem(2, uri)
        } ?: emptyList()
        val allItems = listOf(addItem) + photoItems
        adapter.differ.submitList(allItems, null)
    }
}
