/*
 * Fills five routing parameters of an AddCarActivity instance: three boolean flags, an Integer
 * request code and a String skip path. autowiredInject ignores any other target type, then asks
 * every parser registered with TheRouter to resolve each field from a descriptor naming its type
 * and key. A field is written only when a parser returns non-null, so values that no parser
 * supplies keep the activity's own defaults.
 */
package com.calrafen.module_main.carfile;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@SuppressWarnings({"unused", "unchecked", "rawtypes", "BooleanMethodIsAlwaysInverted"})
public class AddCarActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.3";
    public static final String TAG = "Created by kymjs, and APT Version is " + THEROUTER_APT_VERSION + ".";

    /**
     * Inject parameters to annotation's String/Boolean/Number field
     */
    public static void autowiredInject(Object target) {
        if (target instanceof AddCarActivity) {
            com.calrafen.module_main.carfile.AddCarActivity that = ((com.calrafen.module_main.carfile.AddCarActivity)target);
            Boolean $field1;
            Boolean $field2;
            Boolean $field3;
            Integer $field4;
            String $field5;
            // Parsers run in list order, so when several return non-null for the same field the
            // last one wins.
            for (AutowiredParser $it : TheRouter.getParserList()) {
                // The result is cast to Boolean and unboxed into the field; a parser returning
                // another type would throw ClassCastException here.
                $field1 = (Boolean)$it.parse("boolean", target
                    , new AutowiredItem("boolean", "isCanSkip", 0, "", "com.calrafen.module_main.carfile.AddCarActivity", "isCanSkip", false, "No desc."));
                if ($field1 != null) {
                    that.isCanSkip = $field1;
                }
                $field2 = (Boolean)$it.parse("boolean", target
                    , new AutowiredItem("boolean", "isNeedAuth", 0, "", "com.calrafen.module_main.carfile.AddCarActivity", "isNeedAuth", false, "No desc."));
                if ($field2 != null) {
                    that.isNeedAuth = $field2;
                }
                $field3 = (Boolean)$it.parse("boolean", target
                    , new AutowiredItem("boolean", "isOnlyVin", 0, "", "com.calrafen.module_main.carfile.AddCarActivity", "isOnlyVin", false, "No desc."));
                if ($field3 != null) {
                    that.isOnlyVin = $field3;
                }
                // requestCode is parsed as a boxed Integer, so the null check lets an absent value
                // leave the field untouched.
                $field4 = (Integer)$it.parse("java.lang.Integer", target
                    , new AutowiredItem("java.lang.Integer", "requestCode", 0, "", "com.calrafen.module_main.carfile.AddCarActivity", "requestCode", false, "No desc."));
                if ($field4 != null) {
                    that.requestCode = $field4;
                }
                $field5 = (String)$it.parse("java.lang.String", target
                    , new AutowiredItem("java.lang.String", "skipPath", 0, "", "com.calrafen.module_main.carfile.AddCarActivity", "skipPath", false, "No desc."));
                if ($field5 != null) {
                    that.skipPath = $field5;
                }
            }
        }
    }
}
