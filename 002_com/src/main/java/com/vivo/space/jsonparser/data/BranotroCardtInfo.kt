package com.vivo.space.jsonparser.data

/**
 * 电子质保卡实体
 */
open class BranotroCardtInfo : BaseOutProduct()
