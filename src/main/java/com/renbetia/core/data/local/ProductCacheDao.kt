/*
 * Reads, writes and expires cached product payloads keyed by branch and product id.
 */
package com.renbetia.core.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductCacheDao {
    @Query("SELECT * FROM product_cache WHERE branch = :branch AND id = :id")
    suspend fun get(branch: String, id: Int): ProductCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(entity: ProductCacheEntity)

    /**
     * Deletes rows whose cachedAt is strictly below the cutoff; a row stamped exactly at it stays.
     */
    @Query("DELETE FROM product_cache WHERE cachedAt < :before")
    suspend fun evictBefore(before: Long)
}
