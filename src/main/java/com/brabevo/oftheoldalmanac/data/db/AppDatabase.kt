/*
 * Defines the Room database over the city, almanac cache and daily weather tables, exposing one
 * DAO per table; callers get an instance from open, which builds it under DATABASE_NAME.
 */
package com.brabevo.oftheoldalmanac.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brabevo.oftheoldalmanac.data.db.entity.AlmanacCacheEntity
import com.brabevo.oftheoldalmanac.data.db.entity.CityEntity
import com.brabevo.oftheoldalmanac.data.db.entity.DailyWeatherEntity
import m.AlmanacCacheDao
import m.CityDao
import m.DailyWeatherDao

@Database(
    entities = [CityEntity::class, AlmanacCacheEntity::class, DailyWeatherEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao
    abstract fun almanacCacheDao(): AlmanacCacheDao
    abstract fun dailyWeatherDao(): DailyWeatherDao

    companion object {
        const val DATABASE_NAME = "almanac.db"

        /**
         * Builds with the application context so the database never holds an Activity; every call
         * builds a new instance, so callers should keep one.
         */
        fun open(context: Context): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME).build()
    }
}
