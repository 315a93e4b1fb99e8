package app.adsdk.core

/**
 * Whether the ad SDK has been initialised in this process; it is initialised once.
 */
object AdSdkState {
    var initialized = false
}
