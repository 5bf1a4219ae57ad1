/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrafen.module_learndrive.bean;

public class DriverService {
}
