package database

/**
 * Wrapper for a raw SQL query string.
 */
class RawSqlQuery(
    override val query: String
) : SqlQuery {
    /**
     * Binding nothing leaves the statement exactly as given by the query string.
     */
    override fun bind(statement: SqlStatement) {
        // A raw query has no arguments to bind.
    }

    companion object
}
