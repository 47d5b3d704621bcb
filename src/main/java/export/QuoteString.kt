package export

object QuoteString : (String) -> String {
    /**
     * For example, say "hi" becomes "say ""hi""" inside surrounding quotes.
     */
    override fun invoke(string: String): String {
        // Embedded quotes are doubled so the value stays a single CSV field
        return "\"${string.replace("\"", "\"\"")}\""
    }
}
