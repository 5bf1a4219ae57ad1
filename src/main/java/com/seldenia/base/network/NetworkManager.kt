/*
 * Supplies, through a private companion helper, the base address used for service requests.
 */
package com.seldenia.base.network

class NetworkManager {
    companion object {

        private fun serviceEndPoint(): String {
            return "https://free-api.heweather.com/vS/"
        }
    }
}
