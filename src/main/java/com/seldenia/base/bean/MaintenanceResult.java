/*
 * Holds one page of shop listings as nested plain beans. MaintenanceResult carries two brand-match
 * counts, a default brand and a DataDTO. DataDTO carries paging counts and the list of DataListDTO
 * shop entries, and each entry owns its own lists of MaintainItemsDTO, ProductDto and
 * ExpertBandsDto. Nothing here parses or validates; every value is stored as set and returned as
 * is, so the shop list is reached as getData().getData(). All six types implement Serializable, so
 * a whole graph can go through Java object serialization if the List instances placed in it are
 * serializable too. No state is shared between levels, and no call order is required.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

public class MaintenanceResult  implements Serializable {


    /**
     * matchBrand : 0
     * unBrandMatchNum : 0
     * defaultCarBrand : null
     */

    private DataDTO data;
    /**
     * matchBrand and unBrandMatchNum are boxed Integers, so they stay null, not 0, until set, and
     * unboxing a null one into an int throws NullPointerException.
     */
    private Integer matchBrand;
    private Integer unBrandMatchNum;
    /**
     * Typed Object, so it holds whatever was assigned, and callers of getDefaultCarBrand must
     * check the runtime type before casting.
     */
    private Object defaultCarBrand;

    @Override
    public String toString() {
        // DataDTO does not override toString, so the data part prints as the default class name
        // with a hash code, not the paging counts or the shop list.
        return "MaintenanceResult{" +
                "data=" + data +
                ", matchBrand=" + matchBrand +
                ", unBrandMatchNum=" + unBrandMatchNum +
                ", defaultCarBrand=" + defaultCarBrand +
                '}';
    }

    /**
     * Returns the paging wrapper, not the list itself; the shop entries come from
     * getData().getData(), and either level may be null.
     */
    public DataDTO getData() {
        return data;
    }

    public Object getDefaultCarBrand() {
        return defaultCarBrand;
    }

    public Integer getMatchBrand() {
        return matchBrand;
    }

    public Integer getUnBrandMatchNum() {
        return unBrandMatchNum;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setDefaultCarBrand(Object defaultCarBrand) {
        this.defaultCarBrand = defaultCarBrand;
    }

    public void setMatchBrand(Integer matchBrand) {
        this.matchBrand = matchBrand;
    }

    public void setUnBrandMatchNum(Integer unBrandMatchNum) {
        this.unBrandMatchNum = unBrandMatchNum;
    }

    /**
     * Paging wrapper around the shop list. Its four counts are stored exactly as set: nothing here
     * derives pageCount from total and pageSize or checks pageIndex against pageCount. With total
     * 1 and pageSize 10, a pageCount of 1 is only as right as whoever set it.
     */
    public static class DataDTO implements Serializable {
        /**
         * total : 1
         * pageIndex : 1
         * pageSize : 10
         * pageCount : 1
         */

        private List<DataListDTO> data;
        /**
         * All four counts are boxed, so an absent value reads as null and must be checked before
         * arithmetic such as pageIndex < pageCount.
         */
        private Integer total;
        private Integer pageIndex;
        private Integer pageSize;
        private Integer pageCount;

        /**
         * Returns the stored list reference itself, so adding or removing entries through it
         * changes this DataDTO's contents.
         */
        public List<DataListDTO> getData() {
            return data;
        }

        public Integer getPageCount() {
            return pageCount;
        }

        public Integer getPageIndex() {
            return pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getTotal() {
            return total;
        }

        public void setData(List<DataListDTO> data) {
            this.data = data;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One shop entry. Scalars come straight from setters with no conversion, and the only
         * decision is made in isAnomalous, which reads superviseStatus. Accessor names do not
         * always match fields: getControl and setControl use the field controlled, and isSelect
         * and setSelect use the field isSelect.
         */
        public static class DataListDTO implements Serializable {
            /**
             * id : 2
             * companyId : 215
             * districtId : 365
             * maintainShopHeaderImgUrl : shop/orderPic/default/default_shop_logo.png
             * grade : 3.0
             * isBooking : 1
             * distance : 0.01
             * superviseStatus : 3
             * businessModel : 0,1
             * is4S : 0
             * isChain : 0
             * businessTimeFrom : 00:00
             * businessTimeTo : 23:59
             * maintainItem : null
             * score : 0.0
             * specOrder : 0
             * maintainItems : []
             * isSincerity : 0
             * controlled : false
             * resumptionEnterprise : null
             * carCompany : null
             * carModelList : null
             */

            private Long id;
            /**
             * companyId and districtId are boxed Integers and id is a Long; all three stay null
             * until set.
             */
            private Integer companyId;
            private Integer districtId;
            /**
             * districtIdText is set separately from districtId, and nothing here keeps the text in
             * step with the id.
             */
            private String districtIdText;
            private String maintainShopHeaderImgUrl;
            private String shopName;
            /**
             * Primitive int, so grade reads 0 when never set.
             */
            private int grade;
            private Integer isBooking;
            /**
             * distance, score, latitude and longitude are primitive doubles, so an unset value
             * reads 0.0 and cannot be told apart from a real zero.
             */
            private double distance;
            /**
             * Read by isAnomalous, which unboxes it, so a null here makes that call throw
             * NullPointerException.
             */
            private Integer superviseStatus;
            /**
             * Kept as one string; a value such as "0,1" is not split or parsed anywhere in this
             * class.
             */
            private String businessModel;
            private Integer is4S;
            private Integer isChain;
            /**
             * Opening and closing times are plain strings such as "00:00" and "23:59"; nothing
             * here parses them or checks that the opening time comes before the closing time.
             */
            private String businessTimeFrom;
            private String businessTimeTo;
            private String comopanyAddress;
            private String maintainItem;
            private double score;
            private Integer specOrder;
            /**
             * maintainItems holds structured text/value pairs, separate from the single string
             * maintainItem above; the two are set independently.
             */
            private List<MaintainItemsDTO> maintainItems;
            /**
             * Public, unlike the other fields, so it can be read or written directly as well as
             * through getIsSincerity and setIsSincerity.
             */
            public Integer isSincerity;
            /**
             * Boxed Boolean reached through getControl and setControl rather than through
             * accessors named after the field; null means never set.
             */
            private Boolean controlled;


            private Boolean caringEnterprise;

            private double latitude;
            private double longitude;
            /**
             * Primitive flag that starts false, is included in toString, and is read by isSelect()
             * and written by setSelect.
             */
            private boolean isSelect;

            private String businessClassifyText;//根据经营模式顺序显示模式

            private Integer partnerStores;//合作门店

            /**
             * serviceTagList and serviceTypeList are stored as given, so they may be null or empty
             * and callers must check before iterating.
             */
            private List<String> serviceTagList;

            private List<String> serviceTypeList;

            /**
             * Boxed Integer that stays null, as in the sample above, until setResumptionEnterprise
             * is called.
             */
            private Integer resumptionEnterprise;

            private List<ProductDto> productDtoList;

            private List<ExpertBandsDto> expertBands;//车型服务

            /**
             * Returns true only when superviseStatus is 2 or 4; for example, 3, as in the sample,
             * gives false. Both comparisons unbox the Integer, so a null superviseStatus throws
             * NullPointerException instead of returning false.
             */
            public boolean isAnomalous() {
                if (superviseStatus == 2 || superviseStatus == 4) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public String toString() {
                // Leaves out latitude, longitude, controlled, caringEnterprise, isSincerity,
                // partnerStores, serviceTagList, serviceTypeList, resumptionEnterprise,
                // productDtoList and expertBands, so logs built from this string never show them.
                return "DataListDTO{" +
                        "id=" + id +
                        ", companyId=" + companyId +
                        ", districtId=" + districtId +
                        ", districtIdText=" + districtIdText +
                        ", maintainShopHeaderImgUrl='" + maintainShopHeaderImgUrl + '\'' +
                        ", shopName='" + shopName + '\'' +
                        ", grade=" + grade +
                        ", isBooking=" + isBooking +
                        ", distance=" + distance +
                        ", superviseStatus=" + superviseStatus +
                        ", businessModel='" + businessModel + '\'' +
                        ", is4S=" + is4S +
                        ", isChain=" + isChain +
                        ", businessTimeFrom='" + businessTimeFrom + '\'' +
                        ", businessTimeTo='" + businessTimeTo + '\'' +
                        ", comopanyAddress='" + comopanyAddress + '\'' +
                        ", maintainItem='" + maintainItem + '\'' +
                        ", score=" + score +
                        ", specOrder=" + specOrder +
                        ", maintainItems=" + maintainItems +
                        ", isSelect=" + isSelect +
                        ", businessClassifyText='" + businessClassifyText + '\'' +
                        '}';
            }

            public String getBusinessClassifyText() {
                return businessClassifyText;
            }

            public String getBusinessModel() {
                return businessModel;
            }

            public String getBusinessTimeFrom() {
                return businessTimeFrom;
            }

            public String getBusinessTimeTo() {
                return businessTimeTo;
            }

            public Boolean getCaringEnterprise() {
                return caringEnterprise;
            }

            public String getComopanyAddress() {
                return comopanyAddress;
            }

            public Integer getCompanyId() {
                return companyId;
            }

            /**
             * Getter for the controlled field under the property name control, so code that pairs
             * accessors with fields by name will not match it to controlled.
             */
            public Boolean getControl() {
                return controlled;
            }

            public double getDistance() {
                return distance;
            }

            public Integer getDistrictId() {
                return districtId;
            }

            public String getDistrictIdText() {
                return districtIdText;
            }

            public List<ExpertBandsDto> getExpertBands() {
                return expertBands;
            }

            public int getGrade() {
                return grade;
            }

            public Long getId() {
                return id;
            }

            public Integer getIs4S() {
                return is4S;
            }

            public Integer getIsBooking() {
                return isBooking;
            }

            public Integer getIsChain() {
                return isChain;
            }

            public Integer getIsSincerity() {
                return isSincerity;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getMaintainItem() {
                return maintainItem;
            }

            public List<MaintainItemsDTO> getMaintainItems() {
                return maintainItems;
            }

            public String getMaintainShopHeaderImgUrl() {
                return maintainShopHeaderImgUrl;
            }

            public Integer getPartnerStores() {
                return partnerStores;
            }

            public List<ProductDto> getProductDtoList() {
                return productDtoList;
            }

            public Integer getResumptionEnterprise() {
                return resumptionEnterprise;
            }

            public double getScore() {
                return score;
            }

            public List<String> getServiceTagList() {
                return serviceTagList;
            }

            public List<String> getServiceTypeList() {
                return serviceTypeList;
            }

            public String getShopName() {
                return shopName;
            }

            public Integer getSpecOrder() {
                return specOrder;
            }

            public Integer getSuperviseStatus() {
                return superviseStatus;
            }

            /**
             * Getter for the isSelect field; by bean naming it exposes a property called select.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setBusinessClassifyText(String businessClassifyText) {
                this.businessClassifyText = businessClassifyText;
            }

            public void setBusinessModel(String businessModel) {
                this.businessModel = businessModel;
            }

            public void setBusinessTimeFrom(String businessTimeFrom) {
                this.businessTimeFrom = businessTimeFrom;
            }

            public void setBusinessTimeTo(String businessTimeTo) {
                this.businessTimeTo = businessTimeTo;
            }

            public void setCaringEnterprise(Boolean caringEnterprise) {
                this.caringEnterprise = caringEnterprise;
            }

            public void setComopanyAddress(String comopanyAddress) {
                this.comopanyAddress = comopanyAddress;
            }

            public void setCompanyId(Integer companyId) {
                this.companyId = companyId;
            }

            /**
             * Stores into controlled; the parameter name differs from the field name.
             */
            public void setControl(Boolean control) {
                this.controlled = control;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setDistrictId(Integer districtId) {
                this.districtId = districtId;
            }

            public void setDistrictIdText(String districtIdText) {
                this.districtIdText = districtIdText;
            }

            public void setExpertBands(List<ExpertBandsDto> expertBands) {
                this.expertBands = expertBands;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setIs4S(Integer is4S) {
                this.is4S = is4S;
            }

            public void setIsBooking(Integer isBooking) {
                this.isBooking = isBooking;
            }

            public void setIsChain(Integer isChain) {
                this.isChain = isChain;
            }

            public void setIsSincerity(Integer isSincerity) {
                this.isSincerity = isSincerity;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMaintainItem(String maintainItem) {
                this.maintainItem = maintainItem;
            }

            public void setMaintainItems(List<MaintainItemsDTO> maintainItems) {
                this.maintainItems = maintainItems;
            }

            public void setMaintainShopHeaderImgUrl(String maintainShopHeaderImgUrl) {
                this.maintainShopHeaderImgUrl = maintainShopHeaderImgUrl;
            }

            public void setPartnerStores(Integer partnerStores) {
                this.partnerStores = partnerStores;
            }

            public void setProductDtoList(List<ProductDto> productDtoList) {
                this.productDtoList = productDtoList;
            }

            public void setResumptionEnterprise(Integer resumptionEnterprise) {
                this.resumptionEnterprise = resumptionEnterprise;
            }

            public void setScore(double score) {
                this.score = score;
            }

            /**
             * Assigns the field without this., which works because the parameter is named select,
             * not isSelect.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setServiceTagList(List<String> serviceTagList) {
                this.serviceTagList = serviceTagList;
            }

            public void setServiceTypeList(List<String> serviceTypeList) {
                this.serviceTypeList = serviceTypeList;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setSpecOrder(Integer specOrder) {
                this.specOrder = specOrder;
            }

            public void setSuperviseStatus(Integer superviseStatus) {
                this.superviseStatus = superviseStatus;
            }

            /**
             * Holds a single logoUrl string with no other state, and its toString prints just that
             * value.
             */
            public static class ExpertBandsDto implements Serializable {
                /**
                 * 图标地址
                 */
                private String logoUrl;

                @Override
                public String toString() {
                    return "ExpertBandsDto{" +
                            "logoUrl='" + logoUrl + '\'' +
                            '}';
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }
            }

            /**
             * One product attached to a shop entry. Every identifier, including id and companyId,
             * is kept as a String, while marketPrice and price are boxed Doubles that stay null
             * when unset, as in the sample.
             */
            public static class ProductDto implements Serializable {


                /**
                 * companyId : 2453
                 * id : 3271
                 * invoiceInfo : 物品名称
                 * marketPrice : null
                 * price : null
                 * productDetail : 1244
                 * productPicUrl : null
                 * refundTimeLimit : 1000
                 * spuName : 换季 洗车
                 * usageMode : 1313
                 */

                private String companyId;
                private String id;
                private String invoiceInfo;
                /**
                 * Because the prices are boxed, they may be null, so unboxing them for display or
                 * arithmetic needs a null check first.
                 */
                private Double marketPrice;
                private Double price;
                private String productDetail;
                private String productPicUrl;
                private String refundTimeLimit;
                private String spuName;
                private String usageMode;

                @Override
                public String toString() {
                    // Omits invoiceInfo, productPicUrl, refundTimeLimit and usageMode, so log
                    // output from this method never shows them.
                    return "ProductDto{" +
                            "companyId='" + companyId + '\'' +
                            ", id='" + id + '\'' +
                            ", marketPrice=" + marketPrice +
                            ", price=" + price +
                            ", productDetail='" + productDetail + '\'' +
                            ", spuName='" + spuName + '\'' +
                            '}';
                }

                public String getCompanyId() {
                    return companyId;
                }

                public String getId() {
                    return id;
                }

                public String getInvoiceInfo() {
                    return invoiceInfo;
                }

                public Double getMarketPrice() {
                    return marketPrice;
                }

                public Double getPrice() {
                    return price;
                }

                public String getProductDetail() {
                    return productDetail;
                }

                public String getProductPicUrl() {
                    return productPicUrl;
                }

                public String getRefundTimeLimit() {
                    return refundTimeLimit;
                }

                public String getSpuName() {
                    return spuName;
                }

                public String getUsageMode() {
                    return usageMode;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setInvoiceInfo(String invoiceInfo) {
                    this.invoiceInfo = invoiceInfo;
                }

                public void setMarketPrice(Double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public void setProductDetail(String productDetail) {
                    this.productDetail = productDetail;
                }

                public void setProductPicUrl(String productPicUrl) {
                    this.productPicUrl = productPicUrl;
                }

                public void setRefundTimeLimit(String refundTimeLimit) {
                    this.refundTimeLimit = refundTimeLimit;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public void setUsageMode(String usageMode) {
                    this.usageMode = usageMode;
                }
            }

            /**
             * A text/value pair such as display text with a short code beside it; both are plain
             * strings with no lookup or validation.
             */
            public static class MaintainItemsDTO implements Serializable {
                /**
                 * text : 洗车
                 * value : xiche
                 */

                private String text;
                private String value;

                @Override
                public String toString() {
                    return "MaintainItemsDTO{" +
                            "text='" + text + '\'' +
                            ", value='" + value + '\'' +
                            '}';
                }

                public String getText() {
                    return text;
                }

                public String getValue() {
                    return value;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
