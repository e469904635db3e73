/*
 * Runs WeatherViewModel.loadAll under Robolectric against the local WeatherServer. The server
 * listens on the port of the app's weather_base_url and serves a temporary copy of
 * stubs/weatherserver/data. JUnit makes a new instance for each test, so each test starts its own
 * server and data folder, and stop shuts both down afterwards. The tests check the view model's
 * state after a full load, after a load whose hourly list is empty, and after a load for a code
 * with no data.
 */
package com.brabevo.oftheoldalmanac

import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherViewModel
import com.brabevo.oftheoldalmanac.module.test_tab.loadAll
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weatherserver.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherLoadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dataDir = Files.createTempDirectory("weather")
    private val server: HttpServer = WeatherServer.start(URI(app.getString(R.string.weather_base_url)).port, dataDir)
    private val viewModel = WeatherViewModel(app)

    init {
        // Runs after the server has started, which is harmless because the server opens a file
        // only when a request arrives.
        File("stubs/weatherserver/data").copyRecursively(dataDir.toFile())
    }

    @After
    fun stop() {
        // A delay of 0 frees the port at once, so the next test's server can bind it.
        server.stop(0)
        dataDir.toFile().deleteRecursively()
    }

    @Test
    fun loadAllFillsTheTabFromTheServer() {
        runBlocking { viewModel.loadAll("101010100") }
        assertEquals(listOf("15:00", "16:00", "17:00", "18:00", "19:00", "20:00"), viewModel.hourlyWeather.value.map { it.hour })
        assertEquals(listOf("2026-12-16", "2026-12-17", "2026-12-18"), viewModel.dailyWeather.value.map { it.fxDate })
        assertEquals(68, viewModel.airQuality.value!!.aqi)
        val current = viewModel.currentWeather.value
        assertEquals(3, current.temperature)
        assertEquals("多云", current.weather)
        assertEquals(68, current.aqi)
        assertEquals("良", current.aqiLevel)
        assertEquals(RefreshState.IDLE, viewModel.refreshState.value)
        assertNull(viewModel.errorMessage.value)
    }

    @Test
    fun anEmptyHourlyListKeepsTheEarlierTemperature() {
        // Code "empty" has only hourly.json, so its daily and air requests get 404.
        File(dataDir.toFile(), "empty").mkdirs()
        File(dataDir.toFile(), "empty/hourly.json").writeText("[]")
        runBlocking {
            viewModel.loadAll("101010100")
            viewModel.loadAll("empty")
        }
        assertEquals(emptyList<Any>(), viewModel.hourlyWeather.value)
        assertEquals(3, viewModel.currentWeather.value.temperature)
        assertEquals("多云", viewModel.currentWeather.value.weather)
    }

    @Test
    fun anUnknownCityLeavesEverythingAsItWas() {
        runBlocking {
            viewModel.loadAll("101010100")
            // No folder exists for this code, so all three requests get 404.
            viewModel.loadAll("000000")
        }
        assertEquals(6, viewModel.hourlyWeather.value.size)
        assertEquals(3, viewModel.dailyWeather.value.size)
        assertEquals("良", viewModel.airQuality.value!!.category)
        assertEquals(3, viewModel.currentWeather.value.temperature)
        assertNull(viewModel.errorMessage.value)
    }
}
