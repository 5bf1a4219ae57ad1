// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served by the registry): the player's event
// listener; its callers only clear it.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
