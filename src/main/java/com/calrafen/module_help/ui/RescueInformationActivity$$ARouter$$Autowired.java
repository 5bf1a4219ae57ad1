/*
 * Copies four string extras from the launching intent into a RescueInformationActivity when
 * ARouter injects it.
 */
package com.calrafen.module_help.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RescueInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RescueInformationActivity substitute = (RescueInformationActivity)target;
    // getStringExtra has no default here, so any extra missing from the intent sets its field to
    // null rather than keeping a previous value.
    substitute.deviceNumber = substitute.getIntent().getStringExtra("deviceNumber");
    substitute.companyName = substitute.getIntent().getStringExtra("companyName");
    substitute.licenseNumber = substitute.getIntent().getStringExtra("licenseNumber");
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
