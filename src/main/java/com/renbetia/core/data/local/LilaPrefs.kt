/*
 * Stores app settings, auth and chat tokens, and a list of recent orders in a Preferences
 * DataStore. Each value is read as a Flow over the store's data stream and written by a suspending
 * edit, so collectors see every committed change. A nullable setter given null removes its key, so
 * the matching flow then emits null. Per-branch keys are built from the branch name.
 */
package com.renbetia.core.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class LilaPrefs @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {
    /**
     * A getter, not a stored field: ctx.appDataStore is read again on each access.
     */
    private val ds: DataStore<Preferences> get() = ctx.appDataStore

    val branch:           Flow<String>   = BranchFlow(ds.data)
    /**
     * Built with flow so that the collector receives this FlowCollector and emits into it for each
     * preferences snapshot.
     */
    val branchConfirmed:  Flow<Boolean>  = flow { ds.data.collect(BranchConfirmedMapCollector(this)) }
    val userToken:        Flow<String?>  = ds.data.map { it[KEY_USER_TOKEN] }
    val adminToken:       Flow<String?>  = ds.data.map { it[KEY_ADMIN_TOKEN] }
    val fcmToken:         Flow<String?>  = ds.data.map { it[KEY_FCM_TOKEN] }
    val chatCustomerToken:  Flow<String?> = ds.data.map { it[KEY_CHAT_TOKEN] }
    val chatName:           Flow<String?> = ds.data.map { it[KEY_CHAT_NAME] }
    val chatPhone:          Flow<String?> = ds.data.map { it[KEY_CHAT_PHONE] }

    /**
     * The key is derived from the branch: for example, branch "north" reads admin_token_north,
     * which is separate from the global admin_token key.
     */
    fun adminTokenFor(branch: String): Flow<String?> =
        ds.data.map { it[stringPreferencesKey("admin_token_$branch")] }

    /**
     * Emits null until setChatThreadFor has stored an id for that branch.
     */
    fun chatThreadFor(branch: String): Flow<Int?> =
        ds.data.map { it[intPreferencesKey("chat_thread_$branch")] }

    suspend fun setBranch(v: String)          = ds.edit { it[KEY_BRANCH] = v }
    suspend fun setBranchConfirmed(v: Boolean) = ds.edit { it[KEY_BRANCH_CONFIRMED] = v }
    suspend fun setUserToken(v: String?)      = ds.edit { if (v == null) it.remove(KEY_USER_TOKEN) else it[KEY_USER_TOKEN] = v }
    suspend fun setAdminToken(v: String?)     = ds.edit { if (v == null) it.remove(KEY_ADMIN_TOKEN) else it[KEY_ADMIN_TOKEN] = v }
    suspend fun setFcmToken(v: String?)       = ds.edit { if (v == null) it.remove(KEY_FCM_TOKEN) else it[KEY_FCM_TOKEN] = v }
    suspend fun setAdminTokenFor(branch: String, v: String?) =
        ds.edit { prefs ->
            val key = stringPreferencesKey("admin_token_$branch")
            if (v == null) prefs.remove(key) else prefs[key] = v
        }
    suspend fun setChatCustomerToken(v: String?) = ds.edit { if (v == null) it.remove(KEY_CHAT_TOKEN) else it[KEY_CHAT_TOKEN] = v }
    /**
     * Takes a non-null id, so this class gives no way to clear a thread key once it is set.
     */
    suspend fun setChatThreadFor(branch: String, id: Int) =
        ds.edit { it[intPreferencesKey("chat_thread_$branch")] = id }
    suspend fun setChatName(v: String?)           = ds.edit { if (v == null) it.remove(KEY_CHAT_NAME) else it[KEY_CHAT_NAME] = v }
    suspend fun setChatPhone(v: String?)          = ds.edit { if (v == null) it.remove(KEY_CHAT_PHONE) else it[KEY_CHAT_PHONE] = v }

    /**
     * Stored as one entry per line: "id|order_number|phone|branch" — newest first.
     */
    val placedOrders: Flow<List<PlacedOrderRef>> = PlacedOrdersFlow(ds.data)

    /**
     * The read of the old list and the write of the merged list happen inside one edit block, so
     * DataStore applies them as a single read-modify-write.
     */
    suspend fun addPlacedOrder(ref: PlacedOrderRef) =
        ds.edit { prefs ->
            val existing = prefs[KEY_PLACED_ORDERS].orEmpty()
                .split('\n').filter { it.isNotBlank() }
            // The trailing '|' in the filter's prefix below stops id 5 from matching a line that
            // starts with id 50.
            val newLine = "${ref.id}|${ref.orderNumber}|${ref.phone}|${ref.branch}"
            // De-dupe by id, newest first, cap at 50.
            val merged = (listOf(newLine) +
                existing.filterNot { it.startsWith("${ref.id}|") })
                .take(50)
                .joinToString("\n")
            // For example, with 50 stored lines and a new id, the new line goes first and take(50)
            // drops the oldest; re-adding an existing id moves its line to the front.
            prefs[KEY_PLACED_ORDERS] = merged
        }

    companion object {
        internal val KEY_BRANCH          = stringPreferencesKey("branch")
        internal val KEY_BRANCH_CONFIRMED = booleanPreferencesKey("branch_confirmed")
        internal val KEY_USER_TOKEN      = stringPreferencesKey("user_token")
        /**
         * Private, unlike the other keys, so only this class touches the global admin token key.
         */
        private val KEY_ADMIN_TOKEN     = stringPreferencesKey("admin_token")
        internal val KEY_FCM_TOKEN       = stringPreferencesKey("fcm_token")
        internal val KEY_CHAT_TOKEN      = stringPreferencesKey("chat_customer_token")
        internal val KEY_CHAT_NAME       = stringPreferencesKey("chat_name")
        internal val KEY_CHAT_PHONE      = stringPreferencesKey("chat_phone")
        internal val KEY_PLACED_ORDERS   = stringPreferencesKey("placed_orders")
    }
}
