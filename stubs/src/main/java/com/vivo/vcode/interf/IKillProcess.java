package com.vivo.vcode.interf;

/** Stand-in for the maker's tracking process-end hook (com.vivo.vcode.interf.IKillProcess). */
public interface IKillProcess {
    void onKillProcess();
}
