/*
 * Holds one inspection result: date, institution name, check number, an int qualification flag,
 * tip text and several display flags. Its detail forms a three-level tree in which CheckTypesBean
 * groups CheckItemsBean entries, and each item lists checkTargetsBean limit and measured values.
 * Every level only stores what is set, and lists stay null until their setters are called. No
 * count or flag is derived from the children.
 */
package com.seldenia.base.bean;

import java.util.List;

public class GasResult {

    /**
     * A public field with no accessors, unlike the other flags, so code toggles it directly. It
     * starts false.
     */
    public boolean isExpand;
    private String checkDate;
    private String checkMechanismName;
    private String checkNum;
    /**
     * An int code rather than a boolean, and its values are not defined here.
     */
    private int isQualified;
    private String tipsContext;
    private List<CheckTypesBean> checkTypes;
    /**
     * isShow, isShowAppearance and isShowgas all start false and change only through their
     * setters.
     */
    private boolean isShow;
    private boolean isShowAppearance;
    private boolean isShowgas;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckMechanismName() {
        return checkMechanismName;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public int getIsQualified() {
        return isQualified;
    }

    public String getTipsContext() {
        return tipsContext;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckMechanismName(String checkMechanismName) {
        this.checkMechanismName = checkMechanismName;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public void setIsQualified(int isQualified) {
        this.isQualified = isQualified;
    }

    public void setTipsContext(String tipsContext) {
        this.tipsContext = tipsContext;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowAppearance() {
        return isShowAppearance;
    }

    public void setShowAppearance(boolean showAppearance) {
        isShowAppearance = showAppearance;
    }

    public List<CheckTypesBean> getCheckTypes() {
        return checkTypes;
    }

    public void setCheckTypes(List<CheckTypesBean> checkTypes) {
        this.checkTypes = checkTypes;
    }

    public boolean isShowgas() {
        return isShowgas;
    }

    public void setShowgas(boolean showgas) {
        isShowgas = showgas;
    }

    public static class CheckTypesBean {

        private String checkTypeName;
        /**
         * Stored independently of checkItems, so nothing recounts it from the items' own
         * isQualified values. If two items fail but this is set to 0, it stays 0.
         */
        private int itemNotQualifiedNum;
        private List<CheckItemsBean> checkItems;

        public String getCheckTypeName() {
            return checkTypeName;
        }

        public int getItemNotQualifiedNum() {
            return itemNotQualifiedNum;
        }

        public List<CheckItemsBean> getCheckItems() {
            return checkItems;
        }

        public void setCheckTypeName(String checkTypeName) {
            this.checkTypeName = checkTypeName;
        }

        public void setItemNotQualifiedNum(int itemNotQualifiedNum) {
            this.itemNotQualifiedNum = itemNotQualifiedNum;
        }

        public void setCheckItems(List<CheckItemsBean> checkItems) {
            this.checkItems = checkItems;
        }

        public static class CheckItemsBean {

            private int isQualified;
            private String item;
            /**
             * Typed as Object, so callers must check what was assigned before reading it as text.
             */
            private Object reason;
            private String result;
            /**
             * The element type is spelled with a lowercase first letter here and in its
             * declaration below, so renaming the class means updating both places.
             */
            private List<checkTargetsBean> checkTargets;

            public int getIsQualified() {
                return isQualified;
            }

            public String getItem() {
                return item;
            }

            public Object getReason() {
                return reason;
            }

            public String getResult() {
                return result;
            }

            public List<checkTargetsBean> getCheckTargets() {
                return checkTargets;
            }

            public void setIsQualified(int isQualified) {
                this.isQualified = isQualified;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setReason(Object reason) {
                this.reason = reason;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setCheckTargets(List<checkTargetsBean> checkTargets) {
                this.checkTargets = checkTargets;
            }

            public static class checkTargetsBean {

                /**
                 * Limit and measured values are both text. Comparing a real value of "0.8" against
                 * a limit of "0.5" needs the caller to parse both, because string order would not
                 * reflect numeric order.
                 */
                private String limitValue;
                private String realValue;
                private String targetName;

                public String getLimitValue() {
                    return limitValue;
                }

                public String getRealValue() {
                    return realValue;
                }

                public String getTargetName() {
                    return targetName;
                }

                public void setLimitValue(String limitValue) {
                    this.limitValue = limitValue;
                }

                public void setRealValue(String realValue) {
                    this.realValue = realValue;
                }

                public void setTargetName(String targetName) {
                    this.targetName = targetName;
                }
            }
        }
    }
}
