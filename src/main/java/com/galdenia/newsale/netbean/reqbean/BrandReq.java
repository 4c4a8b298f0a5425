/*
 * Request body holding one brand id, which Gson sends as 0 if the setter is never called.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseReq;

public class BrandReq  extends BaseReq {
    @Expose
    private long brandId;

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }
}
