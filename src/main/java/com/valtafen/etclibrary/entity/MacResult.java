/*
 * Holds one MAC string, returned exactly as it was set.
 */
package com.valtafen.etclibrary.entity;

public class MacResult {
    private String MAC;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
}
