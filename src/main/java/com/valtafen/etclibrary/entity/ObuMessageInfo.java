/*
 * Pairs a status string with a list of message strings; the setter stores the caller's list
 * reference, so later changes to that list show through getMessage.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class ObuMessageInfo {
  private String obuStatus;

  public String getObuStatus() {
    return obuStatus;
  }

  public void setObuStatus(String obuStatus) {
    this.obuStatus = obuStatus;
  }

  public void setMessage(List<String> message) {
    this.message = message;
  }

  public List<String> getMessage() {
    return message;
  }

  private List<String> message;



}
