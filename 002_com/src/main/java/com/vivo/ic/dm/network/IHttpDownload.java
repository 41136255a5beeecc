package com.vivo.ic.dm.network;

/**
 * The HTTP transfer of one download, handed to the life-cycle listener when its request fails
 * (stand-in for the download-manager SDK's type; the app's listener reads nothing from it).
 */
public interface IHttpDownload {
}
