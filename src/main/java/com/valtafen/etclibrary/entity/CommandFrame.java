/*
 * Holds a command string and an int length that reads 0 until set; no code here checks it against
 * the command's actual length.
 */
package com.valtafen.etclibrary.entity;

public class CommandFrame {
    private String command;
    private int lenth;
    public int getLenth() {
        return lenth;
    }
    public void setLenth(int lenth) {
        this.lenth = lenth;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public String getCommand() {
        return command;
    }
}
