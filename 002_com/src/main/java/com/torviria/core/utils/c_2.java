package com.torviria.core.utils;

// Outlined string building: appends value1, label, value2 and the next label to sb.
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder a(StringBuilder sb, float value1, String label, float value2, String nextLabel) {
        sb.append(value1);
        sb.append(label);
        sb.append(value2);
        sb.append(nextLabel);
        return sb;
    }
}
