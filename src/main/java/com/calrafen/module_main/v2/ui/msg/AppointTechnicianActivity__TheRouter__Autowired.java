/*
 * Sets isTechnician on an AppointTechnicianActivity by asking each registered router parser to
 * parse a Boolean item keyed "isTechnician". Targets of any other type are left untouched. The
 * parsers are tried in order, and each non-null result is assigned, so the last parser that
 * returns a value wins. Null results keep the current field.
 */
package com.calrafen.module_main.v2.ui.msg;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

// This class generate at build time
public class AppointTechnicianActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.3";
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.3.";

    public static void autowiredInject(Object target) {
        if (target instanceof AppointTechnicianActivity) {
            AppointTechnicianActivity activity = (AppointTechnicianActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                java.lang.Object ret;
                ret = parser.parse("java.lang.Boolean", activity, new AutowiredItem("java.lang.Boolean", "isTechnician", 0, "", "com.calrafen.module_main.v2.ui.msg.AppointTechnicianActivity", "isTechnician", false, "No desc."));
                if (ret != null) {
                    activity.isTechnician = (java.lang.Boolean) ret;
                }
            }
        }
    }
}
