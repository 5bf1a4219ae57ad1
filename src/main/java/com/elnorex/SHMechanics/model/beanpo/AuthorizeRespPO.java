/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class AuthorizeRespPO implements Serializable {
}
