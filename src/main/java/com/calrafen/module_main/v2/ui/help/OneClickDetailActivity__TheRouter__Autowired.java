/*
 * Copies the companyId route parameter into OneClickDetailActivity.companyId when called with that
 * activity, and does nothing for any other object. Each parser registered with TheRouter is asked
 * to read the key as an int; the parameter is optional, so its absence is not an error.
 */
package com.calrafen.module_main.v2.ui.help;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * 自动注入 Router 参数的 Helper 类，自动注入生成类
 */
public class OneClickDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.1.3.";

    /** APT 的版本号 */
    public static final String THEROUTER_APT_VERSION = "1.1.3";

    /** 把请求到的参数注入给宿主 */
    public static void autowiredInject(Object target) {
        if (target instanceof OneClickDetailActivity) {
            OneClickDetailActivity t = ((OneClickDetailActivity) target);
            // Every parser is tried in turn, and each non-null result overwrites the field, so the
            // last parser that returns a value wins; if none returns a value the field keeps its
            // current value.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                Integer v = parser.parse(
                    "int",
                    t,
                    new AutowiredItem(
                        "int",
                        /* key */"companyId",
                        0,
                        "",
                        /* targetClassName */"com.calrafen.module_main.v2.ui.help.OneClickDetailActivity",
                        /* fieldName */"companyId",
                        /* required */false,
                        /* desc */"No desc."
                    )
                );
                if (v != null) {
                    t.companyId = v;
                }
            }
        }
    }
}
