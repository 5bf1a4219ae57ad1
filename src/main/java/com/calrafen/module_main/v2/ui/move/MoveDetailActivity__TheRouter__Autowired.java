/*
 * Copies the "companyId" router argument into MoveDetailActivity.companyId. Every parser
 * registered with TheRouter is asked in turn, and each non-null result overwrites the field, so
 * the last parser that matches wins. Targets of any other type are ignored.
 */
package com.calrafen.module_main.v2.ui.move;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class MoveDetailActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.3";
    public static final String TAG = "Created by kymjs, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object target) {
        if (!(target instanceof MoveDetailActivity)) return;
        MoveDetailActivity targetChild = (MoveDetailActivity) target;
        for (AutowiredParser parser : TheRouter.getParserList()) {
            java.lang.Integer tmpCompanyId21 = (java.lang.Integer) parser.parse("int", target, new AutowiredItem("int", "companyId", 0, "", "com.calrafen.module_main.v2.ui.move.MoveDetailActivity", "companyId", false, "No desc."));
            // A null result means that parser found no value, so the field keeps its earlier value
            // or its default of 0.
            if (tmpCompanyId21 != null) {
                targetChild.companyId = tmpCompanyId21;
            }
        }
    }
}
