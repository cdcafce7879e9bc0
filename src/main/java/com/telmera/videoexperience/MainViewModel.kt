/*
 * Fetches the videos for an event key off the main thread and publishes the outcome to observers.
 * loadVideo calls the injected data source on the IO dispatcher. It then posts either the list to
 * videosLiveData or true to videoDetailAPIErrorOccurred. Because the work runs in viewModelScope,
 * it is cancelled when the ViewModel is cleared.
 */
package com.telmera.videoexperience

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmera.ve.network.eventDetail.videoNetwork.IVideoNetworkDataSource
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    /**
     * Koin resolves this lazily on first use.
     */
    private val videoNetworkDataSource: IVideoNetworkDataSource by inject()
    private val videoAPIError = MutableLiveData<Any>()
    private val videosLiveEvent = MutableLiveData<List<VideosResponse>>()

    val videoDetailAPIErrorOccurred: LiveData<Any>
        get() = videoAPIError
    val videosLiveData: LiveData<List<VideosResponse>>
        get() = videosLiveEvent

    fun loadVideo(eventKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val videosResponse = videoNetworkDataSource.getVideosForEventKey(eventKey)
            if (videosResponse != null) {
                // postValue is needed because this coroutine runs off the main thread.
                videosLiveEvent.postValue(videosResponse)
            } else {
                videoAPIError.postValue(true)
            }
        }
    }
}
