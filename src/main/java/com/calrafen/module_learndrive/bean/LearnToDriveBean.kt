/*
 * Carries six mutable strings for one learn-to-drive list entry; score and distance are kept as
 * text, not numbers.
 */
package com.calrafen.module_learndrive.bean

class LearnToDriveBean(
    var imageUrl: String, var name: String, var score: String, var distance: String,
    var type: String, var info: String
)
