package com.vivo.space.service.customservice;

/**
 * 标记接口
 */
public interface CustomServiceMarker
{
}
