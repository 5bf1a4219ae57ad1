package com.calrafen.module_main.v2.ui.learndrive;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class AppointGuideActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.3";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.3.";

  /**
   * Autowired Inject
   */
  public static void autowiredInject(Object target) {
    if (target instanceof AppointGuideActivity) {
      AppointGuideActivity t = (AppointGuideActivity) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
            // The parameter key is "web_url", not the field name url: the key that
            // AppointGuideActivity.startActivity and the web screens use.
            String url = (String) parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "web_url", 0, "",
                    "com.calrafen.module_main.v2.ui.learndrive.AppointGuideActivity", "url", false, "No desc."));
            // A null result keeps the current url. If several parsers return a value, the last one
            // wins.
            if (url != null) {
                t.url = url;
            }
      }
    }
  }
}
