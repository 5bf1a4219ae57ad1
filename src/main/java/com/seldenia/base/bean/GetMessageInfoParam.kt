/*
 * Declares a class with no properties and no body.
 */
package com.seldenia.base.bean

class GetMessageInfoParam
