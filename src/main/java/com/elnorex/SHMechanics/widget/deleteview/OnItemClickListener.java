package com.elnorex.SHMechanics.widget.deleteview;

import android.view.View;

/**
 * Row callbacks by position: plain tap, delete area, or cancleAuth.
 */
public interface OnItemClickListener {

	/**
	 * 点击非删除位置
	 * 
	 * @param view
	 * @param position
	 */
	void onItemClick(View view, int position);

	/**
	 * 点击删除对应的position
	 * 
	 * @param position
	 */
	void onDeleteClick(int position);

	/**
	 * 点击取消
	 */
	void cancleAuth(int position);


}
