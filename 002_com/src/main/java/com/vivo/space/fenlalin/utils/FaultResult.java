/*
 * Holds one fault entry identified by a code and sub-code, plus a level, name, title and a flag
 * for whether service is offered. Equality and hashing use only code and subCode, so two results
 * with the same pair match in sets and maps even when their names or levels differ.
 */
package com.vivo.space.fenlalin.utils;

public final class FaultResult {

    private final int code;
    private final int subCode;
    private int level;
    private String name;
    private String title;
    private boolean hasService;
    
    public FaultResult(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
        // Service is assumed available until setHasService(false) is called.
        hasService = true;
    }

    public boolean isHasService() {
        return hasService;
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setHasService(boolean hasService) {
        this.hasService = hasService;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "name: " + name +
                " level: " + level +
                " hasService " + hasService;

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FaultResult)) {
            return false;
        }
        FaultResult result = (FaultResult) object;
        return this.code == result.code &&
                this.subCode == result.subCode;
    }

    @Override
    public int hashCode() {
        // Example: code 2 and subCode 3 give 31 * 2 + 3 = 65.
        int result = code;
        result = 31 * result + subCode;
        return result;
    }
}
