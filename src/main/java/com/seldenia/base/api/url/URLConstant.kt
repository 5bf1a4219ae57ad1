/*
 * Gathers the backend base URL and the addresses of H5 pages, each built by appending a path to
 * h5Host when the companion initializes. Entries ending in "=" expect the caller to append a value
 * such as an order id or a phone number. useCouponItem is a format pattern with four %s slots.
 * @JvmField exposes each entry as a plain static field to Java callers.
 */
package com.seldenia.base.api.url

class URLConstant {
    companion object {
        /** The app backend; the Java system property server.app points it elsewhere (e.g. a local server). */
        @JvmField val baseUrl: String = System.getProperty("server.app", "https://www.app-host.example/api/")

        /**
         * Because it is a const, h5Host is inlined into callers at compile time.
         */
        const val h5Host = "https://www.app-host.example/h5/#/"

        @JvmField val driveExerciseUrl = "${h5Host}drivingClassMain"
        @JvmField val useCarEncyclopediaUrl = "${h5Host}wiki/index"
        @JvmField val moveCompanyChargesUrl = "${h5Host}move/charge"
        @JvmField val articleUrl = "${h5Host}wiki/detail"
        @JvmField val driveGuideUrl = "${h5Host}school/guide"
        @JvmField val driveSchoolDetailUrl = "${h5Host}school/detail"
        @JvmField val commonArticle = "${h5Host}about/commonArticle"
        /**
         * aboutUs, policy, userAgreement and the two yiLu entries all reuse the commonArticle page
         * and differ only in the code value and the title flag.
         */
        @JvmField val aboutUs = "${commonArticle}?code=265&title=true"
        @JvmField val policy = "${commonArticle}?code=261&title=true"
        @JvmField val userAgreement = "${commonArticle}?code=264&title=true"
        @JvmField val myGift = "${h5Host}activity/consumers/userprize?promotionId=1&isReward=1"
        @JvmField val learnDrive = "${h5Host}about/learnDrive"
        @JvmField val yiLuServerAuthDialog = "${commonArticle}?code=718&title=false"
        @JvmField val yiLuServerAuth = "${commonArticle}?code=718&title=true"  //驿路授权
        /**
         * Ends with an empty userphone parameter, so callers append the phone number directly.
         */
        @JvmField val logoutAccount = "${h5Host}user/offRead?userphone="  // 注销账户h5
        @JvmField val maintainTime = "${h5Host}carAbout/maintainTime" //维保时间
        @JvmField val moveCar = "${h5Host}carAbout/moveCar?code="  //CODE:入市指南，汽车咨询
        @JvmField val carInsurance = "${h5Host}carAbout/carInsurance" //汽车保险
        @JvmField val appDownload = "${h5Host}app/download.html"
        @JvmField val rescueUrl = "${h5Host}rescue"
        @JvmField val carBeautyInfoUrl = "${h5Host}carBeauty/commercial/dataPage?id="
        @JvmField val trafficUsableCity = "${h5Host}carAbout/trafficUsableCity" //全国城市限行
        @JvmField val oilPriceTrend = "${h5Host}carAbout/oilPriceTrend" //油价趋势

        @JvmField val moveLanding = "${h5Host}noahCarYards/moveLanding" //草帽券下载引导页
        @JvmField val freeVipStudy = "${h5Host}activity/vipexam/activityDetail" //限免
        @JvmField val valuationStandard = "${h5Host}carAbout/valuationStandard" //车辆估值标准

        @JvmField val usedCarOrderSample = "${h5Host}carappraisetem"
        /**
         * The caller appends the orderId value, as with the other order and report entries below.
         */
        @JvmField val usedCarOrder = "${h5Host}carappraise?orderId="
        @JvmField val orderResult = "${h5Host}payResult?orderId="
        @JvmField val createNewAppOrder = "${h5Host}createOrder?sku="
        @JvmField val myTickets = "${h5Host}activity/tickets"
        @JvmField val carConditionOrderSample = "${h5Host}report/carcondition/sample"
        @JvmField val userCarBigDataOrderSample = "${h5Host}report/carevaluate/sample"
        @JvmField val carConditionOrder = "${h5Host}report/carcondition?orderId="
        @JvmField val userCarBigDataOrder = "${h5Host}report/carevaluate?orderId="
        /**
         * Filled by String.format with companyId, shopName, couponId and couponName, in that
         * order. The pattern does no URL encoding of its own.
         */
        @JvmField val useCouponItem = "${h5Host}carBeauty/couponItem?companyId=%s&shopName=%s&couponId=%s&couponName=%s"
    }
}
