package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StreamViewModel(val repository: FragmentRef) : ViewModel() {
    val events = MutableStateFlow(StreamDefaults.initial)

    init {
        // Read once at construction; later preference changes do not restart the observer.
        val showVideos = AppPreferences.darkThemeExtend
        viewModelScope.launch(Dispatchers.Default) {
            StreamObserver(this@StreamViewModel, showVideos)(this)
        }
    }
}
