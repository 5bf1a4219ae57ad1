/*
 * Pairs a name with a role id, both held as strings, with getters, setters and a toString.
 */
package com.elnorex.SHMechanics.model.bean;

public class UserRoleBean {
    public String getName() {
        return name;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String name;
    /**
     * roleId is text, not a number, so compare ids with equals rather than ==.
     */
    public String roleId;

    @Override
    public String toString() {
        return "UserRoleBean{" +
                "name='" + name + '\'' +
                ", roleId='" + roleId + '\'' +
                '}';
    }
}
