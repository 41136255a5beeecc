package com.baidu.speech.core;

/** A typed parameter of the speech engine, passed by name in a parameter map. */
public class BDSParamBase {
    public static final class BDSFloatParam extends BDSParamBase {
        public float iValue;

        public BDSFloatParam(float value) {
            iValue = value;
        }
    }

    public static final class BDSObjectParam extends BDSParamBase {
        public Object iValue;

        public BDSObjectParam(Object value) {
            iValue = value;
        }
    }
}
