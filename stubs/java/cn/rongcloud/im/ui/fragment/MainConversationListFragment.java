// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the conversation list. Built without a
// list, it loads the device's conversations from the IM client stand-in, hands the first load to its listener and
// asks it once to start polling (ChatDate); built with a list, it shows that list.
package cn.rongcloud.im.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.rongcloud.im.ChatDate;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MainConversationListFragment extends Fragment {
    public interface OnItemClickListener {
        void onItemClick(List<Conversation> messages);

        void polling();
    }

    private List<Conversation> conversations;
    private OnItemClickListener listener;
    private ListView list;

    public MainConversationListFragment() {
    }

    public MainConversationListFragment(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (conversations != null) {
            show();
            return;
        }
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                conversations = result;
                show();
                if (listener != null && ChatDate.isFirst) {
                    ChatDate.isFirst = false;
                    listener.onItemClick(result);
                }
                if (listener != null && !ChatDate.isStartPool) {
                    ChatDate.isStartPool = true;
                    listener.polling();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, 0, 50, Conversation.ConversationType.PRIVATE);
    }

    private void show() {
        List<String> titles = new ArrayList<>();
        for (Conversation c : conversations) {
            titles.add(c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId());
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
    }
}
