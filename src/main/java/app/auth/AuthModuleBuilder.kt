package app.auth

/**
 * Collects the two configs before BaseApp copies them into AuthModule.
 */
class AuthModuleBuilder {
    lateinit var system: SystemConfig
    lateinit var ids: IdsConfig
}
