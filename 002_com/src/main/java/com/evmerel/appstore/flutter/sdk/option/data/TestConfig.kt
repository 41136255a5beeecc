/*
 * Keeps a sample configuration JSON in the shape that OptionConfig and OptionModule hold: global
 * switches plus a module list.
 */
package com.evmerel.appstore.flutter.sdk.option.data

/**
 * Field names match the OptionConfig and OptionModule properties; two module entries omit
 * autoNotify, and each module name extends its packageName with a suffix.
 */
private val testConfig: String = """
{
    "downloadEnable": true,
    "downloadInterval": 1,
    "enable": true,
    "moduleList": [
      {
        "enable": true,
        "autoNotify": false,
        "packageName": "com.evmerel.appstore",
        "moduleName": "com.evmerel.appstore.essential"
      },
      {
        "enable": true,
        "packageName": "com.evmerel.appstore",
        "moduleName": "com.evmerel.appstore.subject"
      },
      {
        "enable": true,
        "packageName": "com.evmerel.appstore",
        "moduleName": "com.evmerel.appstore.safe"
      },
      {
        "enable": true,
        "autoNotify": true,
        "packageName": "com.vivo.browser",
        "moduleName": "com.vivo.browser.flutter.engine"
      },
      {
        "enable": true,
        "autoNotify": true,
        "packageName": "com.vivo.browser",
        "moduleName": "com.vivo.browser.flutter"
      }
    ]
}
"""
