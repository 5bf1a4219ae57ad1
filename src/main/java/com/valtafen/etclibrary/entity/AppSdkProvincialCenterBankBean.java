/*
 * Defines a three-level bank catalogue that Android's Parcel mechanism can pass between
 * components. The outer object holds groups, each group holds a name and a list of items, and each
 * item may carry its own sub-list of entries. Parcelling runs top-down: GroupsBean writes its name
 * and then hands its item list to writeTypedList, each ItemsBean writes its strings and hands its
 * sub-list on the same way, and each CREATOR rebuilds objects in the same order. Every reader
 * depends on its matching writer's field order, so the two must always be edited together.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the group list; the public constructor stores the caller's list reference as is, so
 * changes the caller makes to that list later show through getGroups.
 */
public class AppSdkProvincialCenterBankBean implements Parcelable {

    private List<GroupsBean> groups;

    public AppSdkProvincialCenterBankBean(List<GroupsBean> groups) {
        this.groups = groups;
    }

    protected AppSdkProvincialCenterBankBean(Parcel in) {

    }

    /**
     * Android finds this static field by name when rebuilding the object; createFromParcel hands
     * off to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<AppSdkProvincialCenterBankBean> CREATOR = new Creator<AppSdkProvincialCenterBankBean>() {
        @Override
        public AppSdkProvincialCenterBankBean createFromParcel(Parcel in) {
            return new AppSdkProvincialCenterBankBean(in);
        }

        @Override
        public AppSdkProvincialCenterBankBean[] newArray(int size) {
            return new AppSdkProvincialCenterBankBean[size];
        }
    };

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * A named group of items whose only constructor reads a Parcel, so a fresh group is filled
     * through its setters or built from parcelled data.
     */
    public static class GroupsBean implements Parcelable {

        private String name;
        private ArrayList<ItemsBean> items;

        /**
         * Reads name and then items, matching writeToParcel. createTypedArrayList rebuilds each
         * entry through ItemsBean.CREATOR and returns null if a null list was written.
         */
        protected GroupsBean(Parcel in) {
            name = in.readString();
            items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        public static final Creator<GroupsBean> CREATOR = new Creator<GroupsBean>() {
            @Override
            public GroupsBean createFromParcel(Parcel in) {
                return new GroupsBean(in);
            }

            @Override
            public GroupsBean[] newArray(int size) {
                return new GroupsBean[size];
            }
        };

        /**
         * writeTypedList writes the list size before the entries, using -1 for a null list. An
         * empty list therefore comes back as an empty ArrayList and a null list comes back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeTypedList(items);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItems(ArrayList<ItemsBean> items) {
            this.items = items;
        }

        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One selectable entry in a group, with display strings, an optional sub-list of
         * SubListBean entries and a selection flag. SubListBean is reachable here because it is a
         * member of the enclosing outer class.
         */
        public static class ItemsBean implements Parcelable {

            private String name;
            private String id;
            private String cardType;
            private String icon;
            private String discountImgUrl;
            private String discountImg;

            public String getDiscountImg() {
                return discountImg;
            }

            public void setDiscountImg(String discountImg) {
                this.discountImg = discountImg;
            }

            private String discountMessage;
            /**
             * Declared as ArrayList to match the type that createTypedArrayList returns in the
             * Parcel constructor.
             */
            private ArrayList<SubListBean> subList;
            private String accountType;
            /**
             * Kept through parcelling, so a selection made on one side survives the trip across
             * components.
             */
            private boolean isSelected;

            /**
             * Sets only name, id, accountType and the selection flag; every other string and
             * subList stay null until their setters are called.
             */
            public ItemsBean(String name, String id, String accountType, boolean isSelected) {
                this.name = name;
                this.id = id;
                this.accountType = accountType;
                this.isSelected = isSelected;
            }

            /**
             * The reads must follow writeToParcel exactly, starting with discountImg, then
             * cardType, icon, name, id, discountImgUrl, discountMessage, subList, accountType and
             * finally the flag. If one read moves out of place, every later field picks up its
             * neighbour's value.
             */
            protected ItemsBean(Parcel in) {
                discountImg = in.readString();
                cardType = in.readString();
                icon = in.readString();
                name = in.readString();
                id = in.readString();
                discountImgUrl = in.readString();
                discountMessage = in.readString();
                subList = in.createTypedArrayList(SubListBean.CREATOR);
                accountType = in.readString();
                // Parcel has no boolean read here, so the flag travels as a byte: true is written
                // as 1, and 1 != 0 reads back as true.
                isSelected = in.readByte() != 0;
            }

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            /**
             * Writes the fields in the order the Parcel constructor reads them. A new field must
             * be added at the same position in both methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(discountImg);
                dest.writeString(cardType);
                dest.writeString(icon);
                dest.writeString(name);
                dest.writeString(id);
                dest.writeString(discountImgUrl);
                dest.writeString(discountMessage);
                // The sub-list is written inline with its own size prefix, so its entries sit
                // between discountMessage and accountType in the parcel.
                dest.writeTypedList(subList);
                dest.writeString(accountType);
                dest.writeByte((byte) (isSelected ? 1 : 0));
            }

            public void setSubList(ArrayList<SubListBean> subList) {
                this.subList = subList;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDiscountImgUrl() {
                return discountImgUrl;
            }

            public void setDiscountImgUrl(String discountImgUrl) {
                this.discountImgUrl = discountImgUrl;
            }

            public String getDiscountMessage() {
                return discountMessage;
            }

            public void setDiscountMessage(String discountMessage) {
                this.discountMessage = discountMessage;
            }

            public ArrayList<SubListBean> getSubList() {
                return subList;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getAccountType() {
                return accountType;
            }

            public boolean isSelected() {
                return isSelected;
            }

        }
    }

    /**
     * A leaf entry under an item, like ItemsBean but with an extra bankTypeImg string and no
     * nested list. Its only constructor reads a Parcel.
     */
    public static class SubListBean implements Parcelable {

        private String name;
        private String id;
        private String cardType;
        private String accountType;
        private String discountImgUrl;
        private String discountImg;
        private String discountMessage;
        private String icon;
        private String bankTypeImg;
        private boolean isSelected;

        /**
         * The read order, discountImg, accountType, cardType, icon, name, bankTypeImg, id,
         * discountImgUrl, discountMessage and then the flag, differs from ItemsBean's order and
         * must match this class's own writeToParcel.
         */
        protected SubListBean(Parcel in) {
            discountImg = in.readString();
            accountType = in.readString();
            cardType = in.readString();
            icon = in.readString();
            name = in.readString();
            bankTypeImg = in.readString();
            id = in.readString();
            discountImgUrl = in.readString();
            discountMessage = in.readString();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<SubListBean> CREATOR = new Creator<SubListBean>() {
            @Override
            public SubListBean createFromParcel(Parcel in) {
                return new SubListBean(in);
            }

            @Override
            public SubListBean[] newArray(int size) {
                return new SubListBean[size];
            }
        };

        /**
         * Mirrors the Parcel constructor field for field. Both methods must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(discountImg);
            dest.writeString(accountType);
            dest.writeString(cardType);
            dest.writeString(icon);
            dest.writeString(name);
            dest.writeString(bankTypeImg);
            dest.writeString(id);
            dest.writeString(discountImgUrl);
            dest.writeString(discountMessage);
            // The flag is stored as one byte, 1 for true and 0 for false, and is decoded by the !=
            // 0 test in the constructor.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        public void setDiscountImg(String discountImg) {
            this.discountImg = discountImg;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public String getDiscountImg() {
            return discountImg;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardType() {
            return cardType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getIcon() {
            return icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setBankTypeImg(String bankTypeImg) {
            this.bankTypeImg = bankTypeImg;
        }

        public String getBankTypeImg() {
            return bankTypeImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDiscountImgUrl(String discountImgUrl) {
            this.discountImgUrl = discountImgUrl;
        }

        public String getDiscountImgUrl() {
            return discountImgUrl;
        }

        public void setDiscountMessage(String discountMessage) {
            this.discountMessage = discountMessage;
        }

        public String getDiscountMessage() {
            return discountMessage;
        }
    }
}
