package app.ui.home

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.callback.ApiService
import app.ui.adapter.MachineListAdapter

/**
 * Base of the machine list tab whose listeners hold it (refresh, sort, item click, room entry):
 * the request, the refresh layout, the main-thread handler, the adapter and the load.
 */
abstract class MachineListFragment : Fragment() {

    @JvmField
    var presenter: ApiService? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    lateinit var mainHandler: Handler

    lateinit var adapter: MachineListAdapter

    abstract fun loadClassifications()

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
