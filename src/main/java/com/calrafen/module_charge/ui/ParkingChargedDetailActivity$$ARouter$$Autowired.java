/*
 * Copies launch extras into a ParkingChargedDetailActivity passed to inject. Keys "id" and
 * "batteryBerth" go into int fields, and "distance" and "price" go into String fields.
 */
package com.calrafen.module_charge.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParkingChargedDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParkingChargedDetailActivity substitute = (ParkingChargedDetailActivity) target;
    // An absent int extra keeps the field's current value, so carParkId stays 0. An absent string
    // extra sets its field to null.
    substitute.carParkId = substitute.getIntent().getIntExtra("id", substitute.carParkId);
    substitute.distance = substitute.getIntent().getStringExtra("distance");
    substitute.batteryBerth = substitute.getIntent().getIntExtra("batteryBerth", substitute.batteryBerth);
    substitute.price = substitute.getIntent().getStringExtra("price");
  }
}
