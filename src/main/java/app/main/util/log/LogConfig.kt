package app.main.util.log

/**
 * Logging switch of the push layer.
 */
class LogConfig private constructor() {
    var isDebug = true

    companion object {
        val instance = LogConfig()
    }
}
