/*
 * Room DAO for saved cities, where getAll orders rows by sortOrder and breaks ties by id.
 */
package m

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.brabevo.oftheoldalmanac.data.db.entity.CityEntity

@Dao
interface CityDao {
    @Query("SELECT * FROM hg_cities ORDER BY sortOrder, id")
    fun getAll(): List<CityEntity>

    @Insert
    fun insert(city: CityEntity): Long
}
