/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.calrafen.module_main.jpush;

public class MyReceiver {
}
