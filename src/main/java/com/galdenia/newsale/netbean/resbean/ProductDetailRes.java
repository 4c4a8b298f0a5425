/*
 * Product detail response: Gson fills the exposed image, text, price, tax, freight, supplier,
 * status and logistics fields, and four promotion fields without @Expose are kept alongside them.
 * Besides plain getters and setters, getWarehouse and getCommodity adapt this bean to the shop
 * car's Warehouse and Commodity interfaces. Both adapters are anonymous inner classes that read
 * the outer fields each time a method is called, so a setter called after adapting changes what
 * the adapter then returns.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;

import java.util.List;

public class ProductDetailRes extends BaseRes{

    @Expose
    private List<String> loopImgs;
    @Expose
    private String adWords;

    @Expose
    private String url;

    @Expose
    private String galleryDetail;

    /**
     * Price, tax and freight are doubles here but are narrowed to float when exposed through
     * getCommodity.
     */
    @Expose
    private double price;

    /**
     * An int here; getCommodity turns it into a string id.
     */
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

    /**
     * Supplier code and name double as the warehouse code and name returned by getWarehouse.
     */
    @Expose
    private String supplierCode;

    @Expose
    private String supplierName;

    @Expose
    private double tax;

    @Expose
    private double freight;

    @Expose
    private String freightDesc;

    @Expose
    private String taxDesc;

    @Expose
    private int logisticsType;

    @Expose
    private double freeFreightPrice;



    private int specialId;
    private double preferentialPrice;
    private String preferentialLeftTime;
    private String speicalName;

    public List<String> getLoopImgs() {
        return loopImgs;
    }

    public void setLoopImgs(List<String> loopImgs) {
        this.loopImgs = loopImgs;
    }

    public String getAdWords() {
        return adWords;
    }

    public void setAdWords(String adWords) {
        this.adWords = adWords;
    }

    public double getFreeFreightPrice() {
        return freeFreightPrice;
    }

    public void setFreeFreightPrice(double freeFreightPrice) {
        this.freeFreightPrice = freeFreightPrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getGalleryDetail() {
        return galleryDetail;
    }

    public void setGalleryDetail(String galleryDetail) {
        this.galleryDetail = galleryDetail;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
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

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    public String getTaxDesc() {
        return taxDesc;
    }

    public void setTaxDesc(String taxDesc) {
        this.taxDesc = taxDesc;
    }

    /**
     * Returns a new adapter on every call; it holds no copies, so its code and name track the
     * current supplier fields.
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

    /**
     * Returns a new adapter on every call, mapping sku, skuName, url, price, tax and freight onto
     * the Commodity methods and reading them at call time.
     */
    public Commodity getCommodity(){
        return new Commodity() {
            @Override
            public String getCommodityId() {
                // String.valueOf writes the int in decimal, e.g. sku 1024 gives "1024".
                return String.valueOf(sku);
            }

            @Override
            public String getCommodityName() {
                return skuName;
            }

            @Override
            public String getCommodityImage() {
                // The commodity image is taken from the url field.
                return url;
            }

            @Override
            public float getCommodityPrice() {
                // Narrowing double to float can lose precision, e.g. 19.99 becomes about
                // 19.98999977, so display code should round.
                return (float) price;
            }

            @Override
            public float getTax() {
                // Same double-to-float narrowing as the price.
                return (float) tax;
            }

            @Override
            public float getFreight() {
                // Same double-to-float narrowing as the price.
                return (float) freight;
            }
        };
    }

    public String getPreferentialLeftTime() {
        return preferentialLeftTime;
    }

    public void setPreferentialLeftTime(String preferentialLeftTime) {
        // Stored as a string; nothing here parses or checks its format.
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
