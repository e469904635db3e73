package com.brabevo.oftheoldalmanac.data.weather

import com.brabevo.oftheoldalmanac.data.bean.weather.AirQualityResp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the weather API under baseUrl (the weather_base_url setting). Each call is one GET, run on
 * the IO dispatcher; a failed request throws.
 */
class WeatherRepository(private val baseUrl: String) {
    private val gson = Gson()

    /** Hourly forecast: a JSON array of hours. */
    suspend fun getHourlyWeather(cityCode: String): List<HourlyWeatherResp> =
        get("hourly", cityCode, Array<HourlyWeatherResp>::class.java)?.toList() ?: emptyList()

    /** Daily forecast, parsed through its wrapper. */
    suspend fun getDailyWeather(cityCode: String): List<DailyWeatherResp> =
        get("daily", cityCode, DailyWeatherWrapper::class.java)?.daily ?: emptyList()

    /** Current air quality; null when the body holds none. */
    suspend fun getAirQuality(cityCode: String): AirQualityResp? =
        get("air", cityCode, AirQualityResp::class.java)

    private suspend fun <T> get(path: String, cityCode: String, type: Class<T>): T? = withContext(Dispatchers.IO) {
        val url = URL(baseUrl + path + "?location=" + URLEncoder.encode(cityCode, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("GET $url: HTTP ${connection.responseCode}")
            }
            connection.inputStream.bufferedReader().use { gson.fromJson(it, type) }
        } finally {
            connection.disconnect()
        }
    }
}
