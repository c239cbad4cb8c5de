package unnamed

import androidx.lifecycle.ViewModel
import com.dorbelix.leone.model.UpdateBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The main screen's view model: useCase carries the newer version found by the update check, if any. */
class MainViewModel : ViewModel() {
    @JvmField
    val update = MutableStateFlow<UpdateBean?>(null)

    @JvmField
    val useCase = CollectableFlow(update)
}
