/*
 * Reads the int "companyId" extra from the intent of a MoveDetailActivity passed to inject and
 * stores it in that activity's public companyId field. It also looks up a SerializationService
 * from ARouter into a field first.
 */
package com.calrafen.module_move.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoveDetailActivity substitute = (MoveDetailActivity)target;
    // The field's current value is the fallback, so a missing extra leaves companyId at its
    // initial 0.
    substitute.companyId = substitute.getIntent().getIntExtra("companyId", substitute.companyId);
  }
}
