/*
 * Holds the server base addresses for four environments, a serverType enum naming the same four,
 * and a logging switch. CURRENT_SERVER picks the production address, and NUApplication stores it
 * as the default server URL.
 */
package com.galdenia.library;

public class APPConfig {

    public enum serverType {
        DEV, TEST_SERVER, PER_RELESE_SERVER, PRODUCTION_SERVER,/* 多环境配置*/
    }

    /**
     * 自测环境
     */
    public static final String DEV = "http://203.0.113.10:6085";
    /**
     * 测试环境
     */
    public static final String TEST_SERVER = "http://203.0.113.10:6085";

    /**
     * 预生产服务器地址
     */
    public static final String PER_RELESE_SERVER = "http://203.0.113.10:6085";


    /**
     * 正式服务器生产地址
     */
    public static final String PRODUCTION_SERVER = "http://icpsapp.example/";


    /**
     * 当前使用的服务器地址
     */
    public static final String CURRENT_SERVER = PRODUCTION_SERVER;


    /**
     * 日志输出开关
     */
    public static final boolean logPrint = false;
}
