/*
 * Holds a command string and its length, with the length typed as Object so it keeps whatever type
 * it was given.
 */
package com.valtafen.etclibrary.entity;

public class CommandData {
    private String command;
    private Object lenth;
    public Object getLenth() {
        return lenth;
    }

    public void setLenth(Object lenth) {
        this.lenth = lenth;
    }

    public void setCommand(String command) {
        this.command = command;
    }
    public String getCommand() {
        return command;
    }
}
