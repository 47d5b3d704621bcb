package documents

/**
 * Hands the estimate DAO to the document checks (EstimateExistsLambda reads it back as EstimateDao).
 */
class DocumentDao(val repository: Any)
