/*
 * Builds a screen split into two equal halves: a Compose weather tab on top and a fragment
 * container below that holds TestFragment. onCreate reads all saved cities from the database on
 * the IO dispatcher and publishes them through the cities state flow. It then passes the first
 * city's adCode to loadAll. The weather tab collects that flow and the view model's flows, and
 * builds a WeatherLazyListBuilder from them on each recomposition. The actions it hands to the
 * builder only show toasts.
 */
package com.brabevo.oftheoldalmanac

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brabevo.oftheoldalmanac.data.db.AppDatabase
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherCity
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherViewModel
import com.brabevo.oftheoldalmanac.module.test_tab.loadAll
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestFragment
import com.brabevo.oftheoldalmanac.module.test_tab.ui.WeatherLazyListBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The start: the weather tab for the saved cities above, the test page below. */
class MainActivity : FragmentActivity() {
    /**
     * Scoped to the activity through viewModels(), so it outlives a configuration change; the
     * cities field does not, and onCreate reloads it each time.
     */
    private val weather: WeatherViewModel by viewModels()
    /**
     * Stays empty until the database read in onCreate finishes; its first entry is treated as the
     * current city.
     */
    private val cities = MutableStateFlow<List<WeatherCity>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content reads Compose state, so any emission from a collected flow redraws the tab.
        val weatherTab = ComposeView(this).apply { setContent { WeatherTab() } }
        // The container needs an id so the fragment manager can find it and put a restored
        // fragment back into it after recreation.
        val testPage = FrameLayout(this).apply { id = R.id.test_page }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 on both children gives each child half of the height.
            addView(weatherTab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(testPage, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Only on first creation; after recreation the fragment manager restores TestFragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the fragment is attached before onCreate
            // returns.
            supportFragmentManager.beginTransaction().add(R.id.test_page, TestFragment()).commitNow()
        }
        // The coroutine runs on the main thread and is cancelled with the activity's lifecycle;
        // only the database read moves to IO.
        lifecycleScope.launch {
            cities.value = withContext(Dispatchers.IO) {
                // A database is opened for this one read and closed in finally, whether getAll
                // returns or throws.
                AppDatabase.open(this@MainActivity).run {
                    try {
                        cityDao().getAll()
                    } finally {
                        close()
                    }
                }
            }
            // With no saved city nothing is loaded; the value read here is the list that was just
            // assigned.
            cities.value.firstOrNull()?.let { weather.loadAll(it.adCode) }
        }
    }

    @Composable
    private fun WeatherTab() {
        // Each collectAsState turns a flow into Compose state, so a new value recomposes the tab.
        val savedCities by cities.collectAsState()
        val hourlyWeather by weather.hourlyWeather.collectAsState()
        val dailyWeather by weather.dailyWeather.collectAsState()
        val weatherIndex by weather.weatherIndex.collectAsState()
        val currentWeather by weather.currentWeather.collectAsState()
        val refreshState by weather.refreshState.collectAsState()
        val errorMessage by weather.errorMessage.collectAsState()
        // remember keeps the offset across recompositions; the same state object goes to the
        // builder, which can change it.
        val dragOffset = remember { mutableStateOf(0f) }
        // The current city is the first saved one; the located city is the first with isLocated,
        // which may be the same city or none.
        val current = savedCities.firstOrNull()
        val located = savedCities.firstOrNull { it.isLocated }
        Column {
            // When an error message is set, it shows above the list.
            errorMessage?.let { BasicText(it) }
            // A missing city becomes empty strings, so with no saved city both the name and the
            // adCode passed are empty.
            val builder = WeatherLazyListBuilder(
                savedCities, 0, dragOffset, LocalDensity.current, { toast("管理城市") },
                current?.cityName ?: "", currentWeather, refreshState, current?.adCode ?: "",
                located?.adCode ?: "", located?.districtName ?: "", { toast("添加城市") }, { toast("播报") },
                hourlyWeather, { toast("天气详情") }, weatherIndex, dailyWeather,
            )
            // The builder adds its items to the LazyColumn's scope.
            LazyColumn { builder.invoke(this) }
        }
    }

    /**
     * Short toast shown in the activity's context.
     */
    private fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
