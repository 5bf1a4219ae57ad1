/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.calrafen.module_main.bean.learndrive;

public class DriverService
{
}
