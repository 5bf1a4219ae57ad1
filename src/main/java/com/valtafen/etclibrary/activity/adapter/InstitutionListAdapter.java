/*
 * Lists institution entities grouped by first letter, showing a name, a masked phone, a
 * gap-formatted code, an optional delete button and a letter header. The header appears only on
 * the first row whose first letter matches the current row's, which a linear scan of the whole
 * list finds. Only when the list is sorted by first letter does each header sit above one
 * contiguous group. The delete button and its callback are shown unless setHiddenDelete(true) was
 * called, and the flag is read at bind time. As in the other adapters, the holder takes its views
 * from the binding field set just before it is built.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.binding.ItemRecyclerViewManagerListBinding;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;

import java.util.ArrayList;

/**
 * 机构列表适配器
 *
 */
@SuppressLint("NotifyDataSetChanged")
public class InstitutionListAdapter extends RecyclerView.Adapter<InstitutionListAdapter.InstitutionViewHolder> {

    /**
     * Read in onBindViewHolder; setting it does not notify, so visible rows keep their old state
     * until they are rebound.
     */
    private boolean setHiddenDelete = false;//是否隐藏删除按钮

    private ItemRecyclerViewManagerListBinding itemRecyclerViewManagerListBinding;

    private ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities;
    /**
     * Called with the delete button view and the row position.
     */
    private ItemClickListener recycleViewOnclickListener;


    public InstitutionListAdapter(ArrayList<AppSdkInstitutionEntity> list,ItemClickListener itemClickListener) {
        appSdkInstitutionEntities = list;
        recycleViewOnclickListener = itemClickListener;
    }

    @NonNull
    @Override
    public InstitutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewManagerListBinding = ItemRecyclerViewManagerListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InstitutionViewHolder(itemRecyclerViewManagerListBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull InstitutionViewHolder institutionViewHolder, @SuppressLint("RecyclerView") final int position) {
        institutionViewHolder.nameView.setText(appSdkInstitutionEntities.get(position).getName());
        // The phone is passed through ClientInfoUtils.maskPhone and the code through formatWithGap
        // before display.
        institutionViewHolder.phoneView.setText(ClientInfoUtils.maskPhone(appSdkInstitutionEntities.get(position).getPhone()));
        institutionViewHolder.codeView.setText(ClientInfoUtils.formatWithGap(appSdkInstitutionEntities.get(position).getCode()));
        institutionViewHolder.codeView.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        institutionViewHolder.phoneView.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        //按设置显示或隐藏删除按钮
        if (setHiddenDelete) {
            // A hidden button is GONE, so a listener left over from an earlier bind cannot fire.
            institutionViewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            institutionViewHolder.deleteButton.setVisibility(View.VISIBLE);
            institutionViewHolder.deleteButton.setOnClickListener(v -> recycleViewOnclickListener.onItemClick(v, position));
        }
        //index是第一个显示首字母标题
        int index = findPositionOfLetter(firstLetterAt(position));
        if (position == index) {
            institutionViewHolder.letterHeader.setVisibility(View.VISIBLE);
            // The header shows the raw first-letter string without uppercasing, so "a" is shown as
            // "a".
            institutionViewHolder.letterHeader.setText(appSdkInstitutionEntities.get(position).getFirstLetter());
        } else {
            institutionViewHolder.letterHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return appSdkInstitutionEntities.size();
    }

    //通过数据列表中item的位置来获取相应索引的英文字母
    public int firstLetterAt(int pos) {
        // Uppercases before taking charAt(0), so "b" and "B" both give 66; an empty first letter
        // throws StringIndexOutOfBoundsException.
        return appSdkInstitutionEntities.get(pos).getFirstLetter().toUpperCase().charAt(0);
    }

    //对照数据列表查找匹配给定英文字母的第一次出现索引
    public int findPositionOfLetter(int letter) {
        // Scans from index 0 on every call, so each bind costs time that grows with the list size;
        // -1 is returned when nothing matches, and it never equals a valid position.
        for (int i = 0; i < getItemCount(); i++) {
            if (appSdkInstitutionEntities.get(i).getFirstLetter().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    class InstitutionViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView codeView;
        final TextView phoneView;
        final ImageView deleteButton;
        final TextView letterHeader;


        public InstitutionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemRecyclerViewManagerListBinding.managerName;
            codeView = itemRecyclerViewManagerListBinding.managerCode;
            phoneView = itemRecyclerViewManagerListBinding.managerPhone;
            deleteButton = itemRecyclerViewManagerListBinding.imgManagerDelete;
            letterHeader = itemRecyclerViewManagerListBinding.firstWord;
        }
    }

    /**
     * 绑定新的数据源
     *
     * @param list 数据
     */
    public void setInstitutionEntities(ArrayList<AppSdkInstitutionEntity> list) {
        // Replaces the reference and rebinds every visible row.
        appSdkInstitutionEntities = list;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public ArrayList<AppSdkInstitutionEntity> getInstitutionEntities() {
        // Returns the live list, so a position reported to the delete callback can be mapped back
        // to its entity.
        return appSdkInstitutionEntities;
    }

    /**
     * 设置是否隐藏删除按钮，true--隐藏
     *
     * @param setHiddenDelete boolean类型的值
     */
    public void setHiddenDelete(boolean setHiddenDelete) {
        // Takes effect on the next bind of each row.
        this.setHiddenDelete = setHiddenDelete;
    }
}
