/*
 * Drives the whole app end to end. The stub server and the database are set up before MainActivity
 * starts. The test then polls the WeatherViewModel until hourly data arrives and reads both the
 * Compose texts and the View texts from the window. The server is stopped in finally, whatever the
 * outcome.
 */
package com.brabevo.oftheoldalmanac

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModelProvider
import com.brabevo.oftheoldalmanac.ScreenTexts.composeTexts
import com.brabevo.oftheoldalmanac.ScreenTexts.idle
import com.brabevo.oftheoldalmanac.ScreenTexts.viewTexts
import com.brabevo.oftheoldalmanac.data.db.AppDatabase
import com.brabevo.oftheoldalmanac.data.db.entity.CityEntity
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherViewModel
import java.io.File
import java.net.URI
import java.nio.file.Path
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import weatherserver.WeatherServer

/**
 * The start command: the app in its Robolectric host. Starts the stub weather server on
 * -Dstart.data, saves the cities of -Dstart.cities ("adCode:name,..."), launches MainActivity and
 * prints what it shows; with -Dstart.png=PATH it also saves a picture of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @Test
    fun mainActivityShowsTheSavedCitysWeather() {
        val app = RuntimeEnvironment.getApplication()
        // Each entry is split on its first colon only, so a name may contain colons:
        // "101010100:北京" gives adCode 101010100 and name 北京. An entry without a colon has no
        // second part and fails the destructuring below.
        val cities = System.getProperty("start.cities", "101010100:北京").split(",").map { it.split(":", limit = 2) }
        // The stub listens on the port of the app's own weather base URL, so the app's requests
        // reach it.
        val server = WeatherServer.start(URI(app.getString(R.string.weather_base_url)).port, Path.of(System.getProperty("start.data", "stubs/weatherserver/data")))
        try {
            // Room refuses the main thread, which the test runs on.
            thread {
                // The rows are written and the database is closed before join returns, so the
                // activity starts with the cities already saved.
                AppDatabase.open(app).run {
                    cities.forEachIndexed { index, (adCode, name) ->
                        cityDao().insert(CityEntity(provinceName = "", cityName = name, districtName = name, adCode = adCode, sortOrder = index))
                    }
                    close()
                }
            }.join()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            val weather = ViewModelProvider(activity)[WeatherViewModel::class.java]
            // Polls every 50 ms and runs the due main-looper work each time, until hourly weather
            // arrives or 10 seconds pass; on timeout the assertions below fail.
            val deadline = System.currentTimeMillis() + 10_000
            do {
                Thread.sleep(50)
                idle()
            } while (System.currentTimeMillis() < deadline && weather.hourlyWeather.value.isEmpty())
            // One more pass lets the UI catch up with the last state change.
            idle()
            val shown = composeTexts(root) + viewTexts(root)
            println("MainActivity shows:\n" + shown.joinToString("\n"))
            System.getProperty("start.png")?.takeIf { it.isNotEmpty() }?.let { path ->
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("saved $path")
            }
            assertTrue(shown.toString(), cities[0][1] in shown)
            assertTrue(shown.toString(), weather.hourlyWeather.value.first().hour in shown)
        } finally {
            server.stop(0)
        }
    }
}
