package app.net.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.net.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the music API's data for the screens. Each fetch returns a new LiveData that gets exactly one
 * value, posted from the network thread when the call ends.
 */
class NetViewModel : ViewModel() {

    /**
     * The hot/top ranking (getTopSongs). The server's Resource is posted as it is; a network error, an
     * unparsable answer, an HTTP error or a success without data posts a Resource with code -1 and the reason in msg.
     */
    fun fetchHotTopSongs(): LiveData<Resource<List<SongInfo>>> {
        // A new LiveData per call, so observers of an earlier fetch never see a later result.
        val result = MutableLiveData<Resource<List<SongInfo>>>()
        ApiProvider.api().getTopSongs().enqueue(object : Callback<Resource<List<SongInfo>>> {
            override fun onResponse(
                call: Call<Resource<List<SongInfo>>>,
                response: Response<Resource<List<SongInfo>>>
            ) {
                val body = response.body()
                val value: Resource<List<SongInfo>> = when {
                    // A non-2xx answer or an empty body becomes code -1, with the HTTP status code
                    // and message in msg.
                    !response.isSuccessful || body == null ->
                        Resource(-1, "HTTP ${response.code()} ${response.message()}")
                    // A success without data is turned into a failure, so code 1 always comes with
                    // non-null data.
                    body.code == 1 && body.data == null -> Resource(-1, "no data in the answer")
                    else -> body
                }
                // postValue, not setValue, so it works from whichever thread runs the callback.
                result.postValue(value)
            }

            override fun onFailure(call: Call<Resource<List<SongInfo>>>, t: Throwable) {
                // Falls back to toString() when the throwable has no message.
                result.postValue(Resource<List<SongInfo>>(-1, t.message ?: t.toString()))
            }
        })
        return result
    }
}
