/*
 * Keeps two sample JSON replies from an update service: a retcode and message wrapping data that
 * describes one module's new version, with its URL, size, checksum, upgrade level and current
 * state.
 */
package com.evmerel.appstore.flutter.sdk.option.data

/**
 * The URL here uses JSON unicode escapes for '=' and '&'; once parsed, it reads the same as an
 * ordinary query string.
 */
private val testResult = """
{
  "data": {
    "appPkgName": "com.evmerel.appstore",
    "curState": {
      "hasNewVersion": true,
      "state": 0
    },
    "downloadUrl": "https://update-server.example/pluginDownload?pluginResourceId\u003d2728\u0026pluginPkgName\u003dcom.bbk.appstore.subject\u0026pluginReleaseId\u003d2834\u0026strategyId\u003d2705",
    "fileMd5": "9966571fcbcb6022910ee8b61aa7e67d",
    "fileSize": 3837142,
    "pkgName": "com.evmerel.appstore.subject",
    "upgradeLevel": 1,
    "versionCode": 118,
    "versionName": "1.0.118"
  },
  "message": "",
  "retcode": 0
}
"""

/**
 * Adds fields the first sample lacks: a report block with the current and target versions, several
 * nullable fields, and null widget lists in curState.
 */
private val testResult2 = """
{
    "retcode": 0,
    "message": "",
    "data": {
        "appPkgName": "com.evmerel.appstore",
        "pkgName": "com.evmerel.appstore.topic",
        "versionCode": 5,
        "versionName": "0.0.5",
        "downloadUrl": "https://update-server.example/pluginDownload?pluginResourceId=2668&pluginPkgName=com.evmerel.appstore.topic&pluginReleaseId=2774&strategyId=2647",
        "fileSize": 1376741,
        "fileMd5": "b54377fa4b67fd381789c10f32673c5e",
        "upgradeLevel": 1,
        "report": {
            "pluginPkgName": "com.evmerel.appstore.topic",
            "pluginVersionCode": 0,
            "targetPluginVersionCode": 5
        },
        "ext": "",
        "prompt": "",
        "attachmentUrl": null,
        "curState": {
            "state": 0,
            "hasNewVersion": true,
            "offSaleWidgets": null,
            "forbiddenWidgets": null
        },
        "appMinVerCode": null,
        "deskMinVerCode": null
    }
}
"""
