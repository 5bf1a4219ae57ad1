// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the conversation list's flags, kept for
// the process: whether the list has yet to hand its first load to the screen, and whether polling has started.
package cn.rongcloud.im;

public class ChatDate {
    public static boolean isFirst = true;
    public static boolean isStartPool = false;
}
