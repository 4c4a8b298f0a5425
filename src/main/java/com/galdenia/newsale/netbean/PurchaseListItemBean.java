/*
 * Maps one purchase list entry from JSON, tying an agent, an integer type and a receiver address
 * to its SKU lines. Fields missing from the JSON stay null, or 0 for type.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PurchaseListItemBean {
    @Expose
    private AgentBean agent;
    @Expose
    private int type;
    @Expose
    private AddressBean receiverInfo;
    @Expose
    private List<PurchaseSkuBean> list;

    public AgentBean getAgent() {
        return agent;
    }

    public void setAgent(AgentBean agent) {
        this.agent = agent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AddressBean getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(AddressBean receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean.
     */
    public List<PurchaseSkuBean> getList() {
        return list;
    }

    public void setList(List<PurchaseSkuBean> list) {
        this.list = list;
    }
}
