package com.elnorex.SHMechanics.model.bean;

/**
 * An id and its display name, such as a company category or a service type.
 */
public class TypeIdName {
    public String id;
    public String name;

    public TypeIdName(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
