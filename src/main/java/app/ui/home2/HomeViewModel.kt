/*
 * ViewModel holding a fixed text in a private MutableLiveData with no public accessor; onCleared
 * does nothing.
 */
package app.ui.home2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }

    override fun onCleared() {}

}
