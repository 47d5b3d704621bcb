package usecases

/**
 * The singleton AppComponent binds under id 29; nothing reads it yet.
 */
class UserAuthorizer
