/*
 * Order submission response holding a result list, readable only through a getter, with a helper
 * that picks out a lone result.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.SubmitOrderResult;

import java.util.List;

public class SubmitOrderRes extends BaseRes {
    private List<SubmitOrderResult> resultList;

    public List<SubmitOrderResult> getResultList() {
        return resultList;
    }

    /**
     * Returns null unless exactly one result exists: a null list, an empty list and a list of size
     * 2 or more all give null.
     */
    public SubmitOrderResult getSingleResult(){
        if (resultList == null || resultList.isEmpty() || resultList.size() > 1) return null;
        return resultList.get(0);
    }
}
