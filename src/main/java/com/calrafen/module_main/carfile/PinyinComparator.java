package com.calrafen.module_main.carfile;

import com.seldenia.base.bean.GetAllBrandResult;

import java.util.Comparator;

/**
 * Orders brands by pinyin, with "@" entries first and "#" entries last. All others compare by
 * String.compareTo, which is case-sensitive and goes by UTF-16 code. getPinyin must not return
 * null.
 */
public class PinyinComparator implements Comparator<GetAllBrandResult.DataBean> {
        @Override
        public int compare(GetAllBrandResult.DataBean o1, GetAllBrandResult.DataBean o2) {
            // o1 is checked before o2. If o1 and o2 have the same pinyin, the result is 0.
            if (o1.getPinyin().equals(o2.getPinyin())) {
                return 0;
            }
            if (o1.getPinyin().equals("@")
                    || o2.getPinyin().equals("#")) {
                return -1;
            } else if (o1.getPinyin().equals("#")
                    || o2.getPinyin().equals("@")) {
                return 1;
            } else {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }
}
