/*
 * Immutable user record with names, auth token and id, compared by value.
 */
package ixdalix.wanandroid.bean

data class User(
    val username: String,
    val nickname: String,
    val publicName: String,
    val token: String,
    val id: Long
)
