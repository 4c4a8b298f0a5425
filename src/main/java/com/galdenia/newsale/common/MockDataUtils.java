/*
 * Builds fixed in-memory sample data for the app's lists and detail screens. Each static method
 * creates a new list or bean on every call and fills it with hard-coded values. Callers can
 * therefore change a result without affecting later calls. No state is shared between methods.
 * Several lists reuse the same eight image addresses in the same order, so banners, brands and
 * recommendations show matching pictures.
 */
package com.galdenia.newsale.common;

import com.galdenia.newsale.netbean.AgentBean;
import com.galdenia.newsale.netbean.BalanceDetailItem;
import com.galdenia.newsale.netbean.BrandBean;
import com.galdenia.newsale.netbean.MsgBean;
import com.galdenia.newsale.netbean.RecommendItem;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.netbean.TeamAgent;
import com.galdenia.newsale.netbean.resbean.ProductDetailRes;

import java.util.ArrayList;
import java.util.List;

public class MockDataUtils {

    /**
     * Eight image addresses; getBrandData and getRecommend use the same eight in the same order.
     */
    public static List<String> getBannerData() {
        List<String> banners = new ArrayList<>();
        banners.add("https://img.zcool.cn/community/01ac39597adf9da8012193a352df31.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01482259b0e241a8012028a9ae5be4.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01fcb859b0e169a8012028a9f5865d.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01b30659b0e103a801211d25b94d54.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01f9aa59b0e435a801211d25f41552.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/012f8d59b0e296a8012028a9ff5fd7.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01873359b0e2d7a8012028a9f1629b.jpg@2o.jpg");
        banners.add("https://img.zcool.cn/community/01692959b0e28aa801211d25313966.jpg@2o.jpg");
        return banners;
    }

    /**
     * The same eight addresses as getBannerData, each wrapped in a BrandBean.
     */
    public static List<BrandBean> getBrandData() {
        List<BrandBean> brands = new ArrayList<>();
        brands.add(new BrandBean("https://img.zcool.cn/community/01ac39597adf9da8012193a352df31.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01482259b0e241a8012028a9ae5be4.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01fcb859b0e169a8012028a9f5865d.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01b30659b0e103a801211d25b94d54.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01f9aa59b0e435a801211d25f41552.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/012f8d59b0e296a8012028a9ff5fd7.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01873359b0e2d7a8012028a9f1629b.jpg@2o.jpg"));
        brands.add(new BrandBean("https://img.zcool.cn/community/01692959b0e28aa801211d25313966.jpg@2o.jpg"));
        return brands;
    }

    /**
     * Types run 1,2,2,1,2,2,1,1. Every run of non-1 items has even length, so RecommendBlock would
     * fill each paired row completely, with no half-empty row.
     */
    public static List<RecommendItem> getRecommend() {
        List<RecommendItem> recommendItems = new ArrayList<>();
        recommendItems.add(new RecommendItem(1, "https://img.zcool.cn/community/01ac39597adf9da8012193a352df31.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(2, "https://img.zcool.cn/community/01482259b0e241a8012028a9ae5be4.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(2, "https://img.zcool.cn/community/01fcb859b0e169a8012028a9f5865d.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(1, "https://img.zcool.cn/community/01b30659b0e103a801211d25b94d54.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(2, "https://img.zcool.cn/community/01f9aa59b0e435a801211d25f41552.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(2, "https://img.zcool.cn/community/012f8d59b0e296a8012028a9ff5fd7.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(1, "https://img.zcool.cn/community/01873359b0e2d7a8012028a9f1629b.jpg@2o.jpg"));
        recommendItems.add(new RecommendItem(1, "https://img.zcool.cn/community/01692959b0e28aa801211d25313966.jpg@2o.jpg"));
        return recommendItems;
    }

    /**
     * Two products alternating, three copies each, for six entries. In TopSalesBlock they would be
     * ranked NO.1 to NO.6, with NO.4 to NO.6 sharing the default rank background.
     */
    public static List<SkuBean> getSkuList() {
        List<SkuBean> skuBeans = new ArrayList<>();
        skuBeans.add(new SkuBean(258, 228, "NC澳洲养胃粉 养胃食品调理肠胃成人的胃胀气保健品NutritionCare", "https://img.alicdn.com/imgextra/i1/3002065131/TB2GEIgGeuSBuNjSsziXXbq8pXa_!!3002065131-0-item_pic.jpg_430x430q90.jpg"));
        skuBeans.add(new SkuBean(450, 199, "NC澳洲冷链益生菌成人调理肠胃肠道养胃冻干粉胃胀气不消化拉肚子", "https://img.alicdn.com/imgextra/i2/3002065131/TB2RRlCusuYBuNkSmRyXXcA3pXa-3002065131.jpg_430x430q90.jpg"));
        skuBeans.add(new SkuBean(258, 228, "NC澳洲养胃粉 养胃食品调理肠胃成人的胃胀气保健品NutritionCare", "https://img.alicdn.com/imgextra/i1/3002065131/TB2GEIgGeuSBuNjSsziXXbq8pXa_!!3002065131-0-item_pic.jpg_430x430q90.jpg"));
        skuBeans.add(new SkuBean(450, 199, "NC澳洲冷链益生菌成人调理肠胃肠道养胃冻干粉胃胀气不消化拉肚子", "https://img.alicdn.com/imgextra/i2/3002065131/TB2RRlCusuYBuNkSmRyXXcA3pXa-3002065131.jpg_430x430q90.jpg"));
        skuBeans.add(new SkuBean(258, 228, "NC澳洲养胃粉 养胃食品调理肠胃成人的胃胀气保健品NutritionCare", "https://img.alicdn.com/imgextra/i1/3002065131/TB2GEIgGeuSBuNjSsziXXbq8pXa_!!3002065131-0-item_pic.jpg_430x430q90.jpg"));
        skuBeans.add(new SkuBean(450, 199, "NC澳洲冷链益生菌成人调理肠胃肠道养胃冻干粉胃胀气不消化拉肚子", "https://img.alicdn.com/imgextra/i2/3002065131/TB2RRlCusuYBuNkSmRyXXcA3pXa-3002065131.jpg_430x430q90.jpg"));
        return skuBeans;
    }

    /**
     * Seven figures kept as strings, from 3 to 10 digits long. They are not in ascending order, so
     * any sorting has to be done by the caller.
     */
    public static List<String> getSales() {
        List<String> sales = new ArrayList<>();
        sales.add("56787");
        sales.add("879");
        sales.add("870809");
        sales.add("4657687");
        sales.add("98987769");
        sales.add("465768789");
        // This ten-digit value exceeds Integer.MAX_VALUE (2147483647), so a caller parsing it with
        // Integer.parseInt would get a NumberFormatException; Long would be needed.
        sales.add("8675645254");
        return sales;
    }

    /**
     * Two distinct records alternating, three times each, giving six rows that repeat with a
     * period of two.
     */
    public static List<BalanceDetailItem> getSBalanceDetail() {
        List<BalanceDetailItem> balanceDetailItems = new ArrayList<>();
        balanceDetailItems.add(new BalanceDetailItem(23, "20180101", "1112098179", "推荐奖", "已完成"));
        balanceDetailItems.add(new BalanceDetailItem(432, "20180102", "1143242465", "管理奖", "已完成"));
        balanceDetailItems.add(new BalanceDetailItem(23, "20180101", "1112098179", "推荐奖", "已完成"));
        balanceDetailItems.add(new BalanceDetailItem(432, "20180102", "1143242465", "管理奖", "已完成"));
        balanceDetailItems.add(new BalanceDetailItem(23, "20180101", "1112098179", "推荐奖", "已完成"));
        balanceDetailItems.add(new BalanceDetailItem(432, "20180102", "1143242465", "管理奖", "已完成"));
        return balanceDetailItems;
    }

    /**
     * The four agent levels, in the same order that getTeamLis groups its members.
     */
    public static List<AgentBean> getAgentList() {
        List<AgentBean> agentBeans = new ArrayList<>();
        agentBeans.add(new AgentBean("米王"));
        agentBeans.add(new AgentBean("米妃"));
        agentBeans.add(new AgentBean("米主"));
        agentBeans.add(new AgentBean("米粉"));
        return agentBeans;
    }

    /**
     * Entries come grouped by level in getAgentList order. There are 8, 11, 1 and 11 per level, 31
     * in total, so each group is contiguous and a per-level count or section header can be derived
     * by scanning once.
     */
    public static List<TeamAgent> getTeamLis() {
        List<TeamAgent> teamAgents = new ArrayList<>();
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大吉", "米王"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("大利", "米妃"));
        teamAgents.add(new TeamAgent("小宝", "米主"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        teamAgents.add(new TeamAgent("呵呵", "米粉"));
        return teamAgents;
    }

    /**
     * A single response object filled through setters. The suggested price, 256, is above the
     * price, 228. The gallery detail field points at a static HTML page.
     */
    public static ProductDetailRes getProductDetail() {
        ProductDetailRes res = new ProductDetailRes();
        res.setAdWords("两件立减50元");
        res.setFreeFreightPrice(299);
        res.setFreight(12);
        res.setPrice(228);
        res.setSkuName("NC澳洲养胃粉 养胃食品调理肠胃成人的胃胀气保健品NutritionCare");
        res.setSuggestPrice(256);
        res.setUrl("https://img.alicdn.com/imgextra/i1/3002065131/TB2GEIgGeuSBuNjSsziXXbq8pXa_!!3002065131-0-item_pic.jpg_430x430q90.jpg");
        res.setGalleryDetail("http://web.demo-shop.example/static/html/demo.html");
        return res;
    }

    public static List<MsgBean> getMsgList() {
        List<MsgBean> msgBeans = new ArrayList<>();
        // Ten identical entries, so every row shows the same text, order number string and link.
        for (int i = 0; i < 10; i++) {
            msgBeans.add(new MsgBean("消息详情，呵呵呵呵呵呵呵", "订单号：5676879877655", "2018.08.08","http://web.demo-shop.example/static/html/demo.html"));
        }
        return msgBeans;
    }
}
