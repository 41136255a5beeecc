package com.vivo.vivo3rdalgoservice.algosupport;

/**
 * Stand-in for the phone's camera algorithm service capability entry (com.vivo.vivo3rdalgoservice.algosupport.AlgoInfo):
 * an algorithm the service offers, with its version.
 */
public class AlgoInfo {
    public String algoName;
    public String algoVersion;

    public AlgoInfo(String algoName, String algoVersion) {
        this.algoName = algoName;
        this.algoVersion = algoVersion;
    }
}
