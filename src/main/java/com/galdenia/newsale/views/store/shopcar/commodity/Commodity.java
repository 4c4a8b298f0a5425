/*
 * Base type for a sellable item, where two commodities are equal exactly when their ids are equal,
 * so maps and lists treat them as one item.
 */
package com.galdenia.newsale.views.store.shopcar.commodity;

public abstract class Commodity {

    public abstract String getCommodityId();
    public abstract String getCommodityImage();
    public abstract String getCommodityName();
    public abstract float getCommodityPrice();

    public abstract float getFreight();//运费
    public abstract float getTax();//关税

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Commodity){
            return  (((Commodity) obj).getCommodityId().equals(getCommodityId()));
        }else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Gives 1 + 31 * the id's hash, or 1 for a null id, matching the id-based equals.
        int hash = 1;
        if(getCommodityId() != null){
            hash += 31 * getCommodityId().hashCode();
        }
        return hash;
    }
}
