package com.elnorex.SHMechanics.model.bean;

/**
 * The portal's answer to the terminal's system login.
 */
public class SystemTokenBean {
    public String systemToken;
}
