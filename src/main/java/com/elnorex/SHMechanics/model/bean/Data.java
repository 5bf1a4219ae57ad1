package com.elnorex.SHMechanics.model.bean;

/**
 * A yes-or-no answer from the portal, such as whether an order is still unreviewed.
 */
public class Data {
    public boolean result;
}
