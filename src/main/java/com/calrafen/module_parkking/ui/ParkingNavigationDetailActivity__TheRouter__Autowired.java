/*
 * Copies values carried with a route into four fields of a ParkingNavigationDetailActivity:
 * integers id and totalParking and strings distance and number. For each parser that TheRouter
 * returns, in list order, the code asks it to parse each key against the activity and assigns any
 * non-null result. A later parser's value therefore replaces an earlier one, and a field that no
 * parser fills keeps its prior value.
 */
package com.calrafen.module_parkking.ui;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * THIS CLASS CREATED BY APT, DO NOT MODIFY!
 * 本类由 APT 生成，请不要修改本类！
 */
public class ParkingNavigationDetailActivity__TheRouter__Autowired {

    /**
     * Version string of the generator, also spliced into TAG.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.3";

    public static final String TAG = "Created by kymjs, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object targetObject) {
        // Any other object is ignored, so calling this with an unrelated target does nothing.
        if (targetObject instanceof ParkingNavigationDetailActivity) {
            ParkingNavigationDetailActivity realTarget = ( ParkingNavigationDetailActivity) targetObject;
            for (AutowiredParser parser: TheRouter.getParserList()) {
                java.lang.Integer fieldid = (java.lang.Integer) parser.parse("int", realTarget, new AutowiredItem("int", "id", 0, "", "com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity", "id", false, "No desc."));
                // Null means this parser supplied nothing for the key, so the field is left
                // untouched.
                if (null != fieldid) {
                    realTarget.id = fieldid;
                }
                java.lang.Integer fieldtotalParking = (java.lang.Integer) parser.parse("int", realTarget, new AutowiredItem("int", "totalParking", 0, "", "com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity", "totalParking", false, "No desc."));
                if (null != fieldtotalParking) {
                    realTarget.totalParking = fieldtotalParking;
                }
                java.lang.String fielddistance = (java.lang.String) parser.parse("java.lang.String", realTarget, new AutowiredItem("java.lang.String", "distance", 0, "", "com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity", "distance", false, "No desc."));
                if (null != fielddistance) {
                    realTarget.distance = fielddistance;
                }
                java.lang.String fieldnumber = (java.lang.String) parser.parse("java.lang.String", realTarget, new AutowiredItem("java.lang.String", "number", 0, "", "com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity", "number", false, "No desc."));
                if (null != fieldnumber) {
                    realTarget.number = fieldnumber;
                }

            }
        }
    }

}
