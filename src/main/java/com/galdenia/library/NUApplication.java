/*
 * Application subclass that, on start, sets up Stetho debugging, records itself in a static field
 * for global context access, makes sure a server URL is stored in shared preferences, and installs
 * CrashHandler. Static getInstance returns the application context through that field, so any
 * caller relies on onCreate having set it first. It also loads the province, city and area list.
 * JSON from assets, cached in preferences, is parsed with Gson into a flat list and then nested by
 * code length into provinces that hold cities that hold areas.
 */
package com.galdenia.library;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.CrashHandler;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.FileUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.library.widgets.pickerview.model.AreaModel;
import com.galdenia.library.widgets.pickerview.model.CityModel;
import com.galdenia.library.widgets.pickerview.model.ProvinceModel;

import java.util.ArrayList;
import java.util.Collections;

public class NUApplication extends MultiDexApplication {


    private static NUApplication mNUApplication;
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * One sixth of the maximum heap. For example, a 192 MB heap gives 201326592 / 6 = 33554432
     * bytes, or 32 MB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 6;

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build());
        // Assigned before getInstance and getServerUrl run, because both go through
        // getNUApplication and must find this running instance there.
        mNUApplication = this;
        getInstance();
        // Called for its side effect: when no URL is stored yet, it writes CURRENT_SERVER under
        // SERVER_URL in the COMMON_INFO preferences.
        getServerUrl();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }


    public static synchronized NUApplication getNUApplication() {
        if (mNUApplication==null){
            mNUApplication=new NUApplication();
        }
        return mNUApplication;
    }


    public static synchronized Context getInstance() {
        return getNUApplication().getApplicationContext();
    }

    public synchronized String getServerUrl(){
        // SPUtil.get is given an empty-string default, so a missing key reads as empty and falls
        // to the else branch, which persists CURRENT_SERVER so later reads find it.
        String serverUrl= (String) SPUtil.get(SPConstants.COMMON_INFO,getInstance(), SPConstants.SERVER_URL,"");
        if (!CheckUtil.isEmpty(serverUrl)){
            return serverUrl;
        }else {
            setServerUrl(APPConfig.CURRENT_SERVER);
            return APPConfig.CURRENT_SERVER;
        }
    }

    /**
     * Overrides the stored base URL; later getServerUrl calls return it instead of CURRENT_SERVER
     * for as long as it is non-empty.
     */
    public synchronized void setServerUrl(String url){
        SPUtil.put(SPConstants.COMMON_INFO,getInstance(), SPConstants.SERVER_URL,url);
    }

    /**
     * 判断是否登录
     *
     * @return true是登录了，false是没有登录，需要去登录
     */
    public static boolean isLogined() {

        return DeviceUtil.validateTgt();
    }

    public ArrayList<ProvinceModel> getProvinceList() {
        ArrayList<ProvinceModel> re=new ArrayList<>();
        String cityInfoFromSP = (String) SPUtil.get(SPConstants.CITY_INFO, getInstance(), "citydata", "");
        String fromAssets = FileUtil.getFromAssets(getInstance(), "citydata.json");
        // The cached string is used only when it equals the asset text ignoring case, so the
        // content parsed is always the asset file's. An empty asset file makes the method return
        // null even if a cache exists.
        if (!CheckUtil.isEmpty(cityInfoFromSP)&& cityInfoFromSP.equalsIgnoreCase(fromAssets)){
            fromAssets=cityInfoFromSP;
        }
        if (CheckUtil.isEmpty(fromAssets)){
            return null;
        }
        // The asset text is written back to CITY_INFO under the citydata key on every successful
        // load.
        SPUtil.put(SPConstants.CITY_INFO, getInstance(), "citydata", fromAssets);
        Gson gson=new Gson();
        // Gson reads every entry, whatever its level, as a ProvinceModel; assembleData then sorts
        // and nests them.
        re= gson.fromJson(fromAssets,new TypeToken<ArrayList<ProvinceModel>>(){}.getType());
        return assembleData(re);
    }

    public ArrayList<ProvinceModel> assembleData(ArrayList<ProvinceModel> list){
        ArrayList<ProvinceModel> provinceList=new ArrayList<>();
        // Sorts the passed list in place with SortByCode. The loop attaches each city to the last
        // province added and each area to that province's last city, so the sorted order must put
        // every province before its cities and every city before its areas.
        Collections.sort(list,new ProvinceModel().new SortByCode());
        for (ProvinceModel provinceModel:list){
            // Level comes from code length: under 3 characters is a province, 3 or 4 a city, 5 or
            // more an area. For example, codes of length 2, 4 and 6 become a province, a city and
            // an area.
            if (provinceModel.getCode().length()<3){
                provinceList.add(provinceModel);
            }else if (provinceModel.getCode().length()<5){
                CityModel cityModel=new CityModel();
                cityModel.setCode(provinceModel.getCode());
                cityModel.setName(provinceModel.getName());
                // A new child list is set whenever CheckUtil.isEmpty reports the current one
                // empty, so the first city under a province creates the list it is appended to.
                if (CheckUtil.isEmpty(provinceList.get(provinceList.size()-1).getmCityList())){
                    provinceList.get(provinceList.size()-1).setmCityList(new ArrayList<CityModel>());
                }
                provinceList.get(provinceList.size()-1).getmCityList().add(cityModel);
            }else {
                AreaModel areaModel=new AreaModel();
                areaModel.setCode(provinceModel.getCode());
                areaModel.setName(provinceModel.getName());
                if (CheckUtil.isEmpty(provinceList.get(provinceList.size()-1).getmCityList().get(provinceList.get(provinceList.size()-1).getmCityList().size()-1).getAreaModelList())){
                    provinceList.get(provinceList.size()-1).getmCityList().get(provinceList.get(provinceList.size()-1).getmCityList().size()-1).setAreaModelList(new ArrayList<AreaModel>());
                }
                provinceList.get(provinceList.size()-1).getmCityList().get(provinceList.get(provinceList.size()-1).getmCityList().size()-1).getAreaModelList().add(areaModel);
            }


        }
        return provinceList;
    }
}
