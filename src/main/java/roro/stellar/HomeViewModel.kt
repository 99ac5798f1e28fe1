package roro.stellar

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The home screen's model: the service status, refreshed by HomeRefreshTask. */
class HomeViewModel : ViewModel() {
    private val _serviceStatus = MutableStateFlow(ServiceStatus())
    val serviceStatus: StateFlow<ServiceStatus> = _serviceStatus.asStateFlow()

    suspend fun refresh() {
        _serviceStatus.value = loadServiceStatus()
    }
}
