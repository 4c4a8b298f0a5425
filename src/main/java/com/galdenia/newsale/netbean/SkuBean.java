/*
 * Holds one product SKU as read from JSON and adapts it to the shopping cart's Warehouse and
 * Commodity interfaces. getWarehouse and getCommodity each build a new anonymous object whose
 * getters read this bean's fields on every call, so later setter changes show through them. Those
 * views expose price, tax and freight as floats and the SKU id as a string.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;

import java.io.Serializable;

public class SkuBean implements Serializable{
    @Expose
    private int brandId;
    @Expose
    private double freight;
    @Expose
    private int isPerformanceIndicators;
    @Expose
    private double price;
    @Expose
    private int sku;
    @Expose
    private String skuName;
    @Expose
    private int skuType;
    @Expose
    private int status;
    @Expose
    private double suggestPrice;
    @Expose
    private double tax;
    @Expose
    private String url;
    private int logisticsType;
    /**
     * supplierCode and supplierName feed the Warehouse view from getWarehouse.
     */
    private String supplierCode;
    private String supplierName;
    //优惠券相关
    private double preferentialPrice;
    private int specialId;
    private String speicalName;
    //优惠券相关
    private String preferentialLeftTime;


    /**
     * The only constructor; its threePrice argument is stored as price. Gson, finding no
     * no-argument constructor, creates instances without running it, so JSON-built beans get their
     * values from the fields alone.
     */
    public SkuBean(double suggestPrice,double threePrice,String skuName,String url){
        this.price=threePrice;
        this.suggestPrice=suggestPrice;
        this.skuName=skuName;
        this.url=url;
    }
    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getIsPerformanceIndicators() {
        return isPerformanceIndicators;
    }

    public void setIsPerformanceIndicators(int isPerformanceIndicators) {
        this.isPerformanceIndicators = isPerformanceIndicators;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getSkuType() {
        return skuType;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(double suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * The warehouse code and name come from supplierCode and supplierName, so both are null until
     * assigned.
     */
    public Warehouse getWarehouse(){
     return new Warehouse() {
         @Override
         public String getWarehouseCode() {
             return supplierCode;
         }

         @Override
         public String getWarehouseName() {
             return supplierName;
         }
     };
    }

    public Commodity getCommodity(){
        return new Commodity() {
            @Override
            public String getCommodityId() {
                // The int id is turned into text, so 1024 becomes "1024".
                return String.valueOf(sku);
            }

            @Override
            public String getCommodityName() {
                return skuName;
            }

            @Override
            public String getCommodityImage() {
                return url;
            }

            @Override
            public float getCommodityPrice() {
                // Narrowing to float keeps about seven significant digits, so a price of
                // 123456.789 reads back as 123456.79. Tax and freight below are narrowed the same
                // way.
                return (float) price;
            }

            @Override
            public float getTax() {
                return (float) tax;
            }

            @Override
            public float getFreight() {
                return (float) freight;
            }
        };
    }

    public String getPreferentialLeftTime() {
        return preferentialLeftTime;
    }

    public void setPreferentialLeftTime(String preferentialLeftTime) {
        this.preferentialLeftTime = preferentialLeftTime;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public String getSpeicalName() {
        return speicalName;
    }

    public void setSpeicalName(String speicalName) {
        this.speicalName = speicalName;
    }
}
