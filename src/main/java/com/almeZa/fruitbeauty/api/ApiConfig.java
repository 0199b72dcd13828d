/*
 * Static base URLs; BaseApi prepends appUrl to each relative endpoint path.
 */
package com.almeZa.fruitbeauty.api;

/**
 * 接口请求地址配置
 */
public class ApiConfig {

    public static String appUrl = "https://shop.example/fruit/appuser/";

    public static String tpUrl = "http://shop.example/fruit/TP/";
}
