/*
 * Fills the params field of a MyOrderActivity, typed StringARouterObject, from routing parameters.
 * autowiredInject does nothing for any other target; otherwise each parser TheRouter lists is
 * asked for an item keyed "params", and every non-null result is cast and assigned, so the last
 * parser to return a value wins.
 */
package com.calrafen.module_main.v2.ui;

import com.module.basemvvm.arouter.StringARouterObject;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class MyOrderActivity__TheRouter__Autowired {

    public final static String THEROUTER_APT_VERSION = "1.1.3";
    public final static String TAG = "Created by kymjs, and APT Version is 1.1.3.";

    public static void autowiredInject(Object target){
        if (target instanceof MyOrderActivity) {
            MyOrderActivity instance = (MyOrderActivity) target;
            for (AutowiredParser parser: TheRouter.getParserList()) {
                Object value = parser.parse("com.module.basemvvm.arouter.StringARouterObject", target, new AutowiredItem("com.module.basemvvm.arouter.StringARouterObject", "params", 0, "", "com.calrafen.module_main.v2.ui.MyOrderActivity", "params", false, "No desc."));
                if (value != null) {
                    instance.params = (StringARouterObject)value;
                }
            }
        }
    }
}
