package app.ui.home

import androidx.fragment.app.Fragment
import app.net.callback.ApiService

/**
 * Base of the machine list tab whose item and entry listeners hold it: the request they send
 * the pre-entry check through.
 */
abstract class EntryFragment : Fragment() {

    @JvmField
    var arcadeRequest: ApiService? = null
}
