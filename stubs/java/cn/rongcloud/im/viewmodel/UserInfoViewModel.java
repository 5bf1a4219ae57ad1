// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the signed-in user's view
// model; logging out ends the IM session through the RongCloud client stand-in.
package cn.rongcloud.im.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.rong.imkit.RongIM;

public class UserInfoViewModel extends AndroidViewModel {

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void logout() {
        RongIM.getInstance().logout();
    }
}
