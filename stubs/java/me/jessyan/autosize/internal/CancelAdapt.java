// Stand-in for AndroidAutoSize's CancelAdapt (not served by the registry): the marker a screen
// carries to keep its own density; without the library nothing rescales.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
