/*
 * Room queries over cart_lines: both Flows emit again whenever the table changes, and the suspend
 * writes keep one row per productId.
 */
package com.renbetia.core.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CartDao {
    @Query("SELECT * FROM cart_lines ORDER BY productId")
    fun observe(): Flow<List<CartLineEntity>>

    @Query("SELECT COALESCE(SUM(unitPrice * quantity), 0) FROM cart_lines")
    fun totalFlow(): Flow<Double>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(line: CartLineEntity)

    @Query("DELETE FROM cart_lines WHERE productId = :id")
    suspend fun delete(id: Int)

    @Query("UPDATE cart_lines SET quantity = :q WHERE productId = :id")
    suspend fun updateQuantity(id: Int, q: Int)

    @Query("DELETE FROM cart_lines")
    suspend fun clear()
}
