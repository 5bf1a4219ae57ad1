/*
 * Declares callbacks for a detection tap with a type list, a confirmed filter given as a string
 * map, and a completed file.
 */
package com.elnorex.SHMechanics.ui.home;

import com.elnorex.SHMechanics.model.bean.TypeIdName;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface MainEvent {
	/**
	 * 检测规则
	 */
	void onDetectClick(List<TypeIdName> typeList);

	/**
	 * 筛选
	 */
	void onFilterOk(Map<String, String> data);

	void onComplete(File file);
}
