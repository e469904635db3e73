/*
 * Room DAO interface for the almanac cache, with no methods declared.
 */
package m

import androidx.room.Dao

@Dao
interface AlmanacCacheDao
