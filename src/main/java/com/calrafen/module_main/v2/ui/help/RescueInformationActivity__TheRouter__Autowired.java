/*
 * Copies four string parameters (companyName, deviceNumber, licenseNumber and phoneNumber) into
 * the matching fields of a RescueInformationActivity. autowiredInject asks each parser registered
 * with TheRouter, in list order, to resolve every key. A non-null result overwrites the field, so
 * a later parser can replace an earlier parser's value, while a null result keeps whatever the
 * field already held.
 */
package com.calrafen.module_main.v2.ui.help;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class RescueInformationActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.3";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.3.";

  /**
   * Autowired Inject
   */
  public static void autowiredInject(Object target) {
    // Any other object passes through untouched, so calling this with an unrelated target does
    // nothing.
    if (target instanceof RescueInformationActivity) {
      RescueInformationActivity t = (RescueInformationActivity) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
            // The item gives the key, the owning class and the field name. The parser returns
            // Object, so a non-String result would throw ClassCastException at this cast.
            String companyName = (String) parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "companyName", 0, "",
                    "com.calrafen.module_main.v2.ui.help.RescueInformationActivity", "companyName", false,
                    "No desc."));
            // A null means this parser had no value, and the field keeps its previous content,
            // possibly from an earlier parser.
            if (companyName != null) {
                t.companyName = companyName;
            }
            String deviceNumber = (String) parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "deviceNumber", 0, "",
                    "com.calrafen.module_main.v2.ui.help.RescueInformationActivity", "deviceNumber", false,
                    "No desc."));
            if (deviceNumber != null) {
                t.deviceNumber = deviceNumber;
            }
            String licenseNumber = (String) parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "licenseNumber", 0, "",
                    "com.calrafen.module_main.v2.ui.help.RescueInformationActivity", "licenseNumber", false,
                    "No desc."));
            if (licenseNumber != null) {
                t.licenseNumber = licenseNumber;
            }
            String phoneNumber = (String) parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "phoneNumber", 0, "",
                    "com.calrafen.module_main.v2.ui.help.RescueInformationActivity", "phoneNumber", false,
                    "No desc."));
            if (phoneNumber != null) {
                t.phoneNumber = phoneNumber;
            }
      }
    }
  }
}
