package com.elnorex.SHMechanics.model.beanpo;

/**
 * The terminal's own login, which yields the system token.
 */
public class TerminalSysRequPO {
    public String device;
    public String password;
    public String username;

    public TerminalSysRequPO(String device, String password, String username) {
        this.device = device;
        this.password = password;
        this.username = username;
    }
}
