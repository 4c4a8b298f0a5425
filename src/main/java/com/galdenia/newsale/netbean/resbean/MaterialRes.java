/*
 * Returns the material list as Gson set it, which is null if the reply has no list key.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.MaterialBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The promotion material of a product.
 */
public class MaterialRes extends BaseRes {
    @Expose
    private List<MaterialBean> list;

    public List<MaterialBean> getList() {
        return list;
    }
}
