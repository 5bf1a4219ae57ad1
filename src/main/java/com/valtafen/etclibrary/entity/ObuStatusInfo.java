/*
 * Holds one boolean status, false until setObuStatus is called.
 */
package com.valtafen.etclibrary.entity;

public class ObuStatusInfo {
  private boolean obuStatus;

  public void setObuStatus(boolean obuStatus) {
    this.obuStatus = obuStatus;
  }
  public boolean isObuStatus() {
    return obuStatus;
  }

}
