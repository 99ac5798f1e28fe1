package roro.stellar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The service status read from the server; null until first loaded. */
class ServiceStatusViewModel : ViewModel() {
    private val _state = MutableStateFlow<ServiceStatus?>(null)
    val state: StateFlow<ServiceStatus?> = _state.asStateFlow()

    /** Loads the status; without force, only when nothing is loaded yet. */
    fun reload(force: Boolean) {
        if (!force && _state.value != null) return
        viewModelScope.launch(Dispatchers.IO) {
            _state.value = loadServiceStatus()
        }
    }
}
