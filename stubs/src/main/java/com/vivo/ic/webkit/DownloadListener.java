package com.vivo.ic.webkit;

/** Stand-in for the maker's web view SDK download listener (com.vivo.ic.webkit.DownloadListener). */
public interface DownloadListener extends android.webkit.DownloadListener {
}
