/*
 * Declares an empty public class with no fields or methods.
 */
package com.seldenia.base.bean;

public class TechicalResult {
}
