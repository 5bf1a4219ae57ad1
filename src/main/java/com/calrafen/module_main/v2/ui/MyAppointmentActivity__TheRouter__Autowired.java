/*
 * Fills the String field pos of a MyAppointmentActivity from routing parameters: autowiredInject
 * ignores any other target type, asks each parser TheRouter lists for an item keyed "pos", and
 * assigns every non-null result, so the last parser returning a value wins.
 */
package com.calrafen.module_main.v2.ui;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class MyAppointmentActivity__TheRouter__Autowired {

    public final static String THEROUTER_APT_VERSION = "1.1.3";
    public final static String TAG = "Created by kymjs, and APT Version is 1.1.3.";

    public static void autowiredInject(Object target){
        if (target instanceof MyAppointmentActivity) {
            MyAppointmentActivity instance = (MyAppointmentActivity) target;
            for (AutowiredParser parser: TheRouter.getParserList()) {
                Object value = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "pos", 0, "", "com.calrafen.module_main.v2.ui.MyAppointmentActivity", "pos", false, "No desc."));
                // A null result leaves pos untouched, so a missing parameter keeps the field's
                // current value.
                if (value != null) {
                    instance.pos = (java.lang.String)value;
                }
            }
        }
    }
}
