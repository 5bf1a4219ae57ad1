// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the group-apply notice list, which the IM
// server fills; without it there are no notices to show.
package cn.rongcloud.im.ui.activity;

import android.app.Activity;

public class GroupNoticeListActivity extends Activity {
}
