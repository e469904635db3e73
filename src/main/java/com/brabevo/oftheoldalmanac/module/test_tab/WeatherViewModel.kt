/*
 * Holds the weather tab's state in state flows that the activity collects: forecasts, index, air
 * quality, current weather, an error message and the refresh state. refresh marks REFRESHING while
 * loadWeather runs for the given city.
 */
package com.brabevo.oftheoldalmanac.module.test_tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.brabevo.oftheoldalmanac.R
import com.brabevo.oftheoldalmanac.data.bean.weather.AirQualityResp
import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.WeatherIndexResp
import com.brabevo.oftheoldalmanac.data.weather.WeatherRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The weather tab's view model: what loadWeather fills, shown by the weather list.
 */
class WeatherViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository's base URL comes from the weather_base_url string resource.
     */
    val weatherRepository = WeatherRepository(application.getString(R.string.weather_base_url))
    val hourlyWeather = MutableStateFlow<List<HourlyWeatherResp>>(emptyList())
    val dailyWeather = MutableStateFlow<List<DailyWeatherResp>>(emptyList())
    val weatherIndex = MutableStateFlow<WeatherIndexResp?>(null)
    val airQuality = MutableStateFlow<AirQualityResp?>(null)
    /**
     * Current weather starts as an empty CurrentWeatherResp rather than null.
     */
    val currentWeather = MutableStateFlow(CurrentWeatherResp())
    val errorMessage = MutableStateFlow<String?>(null)
    val refreshState = MutableStateFlow(RefreshState.IDLE)

    /** Loads the city's weather; REFRESHING while it runs. */
    suspend fun refresh(cityCode: String) {
        refreshState.value = RefreshState.REFRESHING
        try {
            loadWeather(cityCode)
        } finally {
            // Set in finally, so REFRESHING is cleared even when loadWeather throws, before the
            // exception passes on.
            refreshState.value = RefreshState.IDLE
        }
    }
}
