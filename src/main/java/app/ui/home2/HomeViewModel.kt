package app.ui.home2

import a.n.q
import a.n.z

class HomeViewModel : z() {

    /**
     * Holds a fixed initial string. It is private, and nothing exposes it outside the class.
     */
    private val _text = q<String>().apply {
        h("This is home Fragment")
    }

    override fun a() {}

}
