/*
 * Declares an empty class with no fields, methods or state.
 */
package com.module.basemvvm.data.data.system

class Flutter
