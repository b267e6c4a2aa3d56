/*
 * Room database for the product cache and cart tables at schema version 5; Room generates both DAO
 * getters.
 */
package com.renbetia.core.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [ProductCacheEntity::class, CartLineEntity::class],
    version = 5,
    exportSchema = false
)
abstract class LilaDatabase : RoomDatabase() {
    abstract fun productCacheDao(): ProductCacheDao
    abstract fun cartDao(): CartDao
}
