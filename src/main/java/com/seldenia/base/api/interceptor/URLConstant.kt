/*
 * Holds the base address for this package; BASE_URL is fixed at compile time to the dev constant.
 */
package com.seldenia.base.api.interceptor

/**
 * @describe：常用的url
 */
class URLConstant {
    companion object {
        /**
         * dev
         */
        private const val BASE_URL_DEBUG : String = "http://192.168.3.43:8088/"

        /**
         * prod
         */
        private const val BASE_URL_RELEASE = "https://www.wanandroid.com/"

        val BASE_URL: String = BASE_URL_DEBUG
    }
}
