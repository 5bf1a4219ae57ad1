/*
 * Declares Car as an empty class with no properties or behavior.
 */
package com.module.basemvvm.data.data

class Car
