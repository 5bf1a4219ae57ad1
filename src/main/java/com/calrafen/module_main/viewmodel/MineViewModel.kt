package com.calrafen.module_main.viewmodel

/**
 * Declares no state of its own; the car list and its requests come from CarFileModel.
 */
class MineViewModel : CarFileModel() {}
