/*
 * Holds a single private raw-string constant with a sample JSON request object, and JvmName sets
 * the name of the JVM facade class generated for this file.
 */
@file:JvmName("ApiServiceKt")

package com.evmerel.appstore.flutter.sdk.okhttp

/**
 * The text starts with a newline, and every value is a quoted string, numbers included, while
 * testids_group nests a second JSON object as an escaped string; several keys match FIELD names in
 * ApiService, such as pluginPkgName, appVersionCode, model, vaid and deviceType, and being private
 * it is visible only inside this file.
 */
private const val testParam = """

{
    "screensize": "1080_2230",
    "plateformVersion": "1102",
    "app_version": "35000",
    "nt": "WIFI",
    "pluginPkgName": "com.evmerel.appstore.topic",
    "cpuInfo": "64_arm64-v8a,armeabi-v7a,armeabi",
    "appVersionCode": "35000",
    "plateformVersionName": "1.1",
    "trace_ts": "1671028154349",
    "testids_group": "{\"4272\":\"21898\",\"1248\":\"8110\",\"2853\":\"14585\",\"6334\":\"29322\",\"4565\":\"23209\",\"4348\":\"22211\"}",
    "trace_type": "4-0",
    "pictype": "webp",
    "osVersion": "13.5",
    "aaid": "1d9b472c6a5cceea7b075f4b2a5b55f3dbee932e7dd4df377bc6d31815919758",
    "pluginVersionCode": "0",
    "opFlags": "130942",
    "model": "vivo X Note",
    "platApkVer": "11020250",
    "arCore": "1",
    "oaid": "88a9ef7bf765a5d4fd293c519993eeccebd53c507797b8c501dd6deec470eae8",
    "deviceType": "phone",
    "trace_pkg": "com.evmerel.launcher2",
    "density": "3.0",
    "load_req_id": "89510064957685461671115179908",
    "elapsedtime": "650196304",
    "an": "13",
    "cs": "0",
    "plat_key_ver": "",
    "vaid": "1142a9a4b1f1331c64b16ac127df5d45f7f5adf3079d18e42da797f994a5af9b",
    "platApkVerName": "1.10.2.250",
    "s": "2|2900155122",
    "u": "01ce003500610031006200610064003600630063006200310064",
    "av": "33",
    "appPkgName": "com.evmerel.appstore",
    "mfr": "vivo",
    "imei": "",
    "build_number": "PD2170_A_13.1.7.0.W10.V000L1",
    "patch_sup": "2",
    "ui_mode": "0"
}
"""
