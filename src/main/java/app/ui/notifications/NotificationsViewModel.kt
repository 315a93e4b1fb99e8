package app.ui.notifications

import a.n.q
import a.n.z
import androidx.lifecycle.LiveData

class NotificationsViewModel : z() {

    private val _text = q<String>().apply {
        h("This is notifications Fragment")
    }
    /**
     * Typed as LiveData, so callers see only the read-only view of _text.
     */
    val text: LiveData<String> = _text
}
