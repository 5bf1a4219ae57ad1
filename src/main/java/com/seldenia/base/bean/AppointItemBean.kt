/*
 * Mutable holder of five display strings for one item, with every field required by the
 * constructor.
 */
package com.seldenia.base.bean

class AppointItemBean {
    var imageUrl: String
    var name: String
    /**
     * Distance is stored as text, so the class enforces no unit or numeric format.
     */
    var distance: String
    var space: String
    var tel: String

    constructor(imageUrl: String, name: String, distance: String, space: String, tel: String) {
        this.imageUrl = imageUrl
        this.name = name
        this.distance = distance
        this.space = space
        this.tel = tel
    }
}
