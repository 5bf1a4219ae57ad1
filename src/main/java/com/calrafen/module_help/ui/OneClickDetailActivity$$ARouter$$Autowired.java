/*
 * Copies the int extra companyId from the launching intent into an OneClickDetailActivity when
 * ARouter injects it.
 */
package com.calrafen.module_help.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OneClickDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OneClickDetailActivity substitute = (OneClickDetailActivity)target;
    // The current field value is the default, so a missing extra leaves companyId unchanged, which
    // for a new activity is 0.
    substitute.companyId = substitute.getIntent().getIntExtra("companyId", substitute.companyId);
  }
}
