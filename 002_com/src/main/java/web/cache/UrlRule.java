/*
 * Describes one URL rule: host, paths, codes, a type and nested groups of named items. isValid
 * applies the requirements for each type. Priority is clamped to a minimum of 3 on both read and
 * write.
 */
package web.cache;

import android.text.TextUtils;

import java.util.ArrayList;

public final class UrlRule {

    public String name= "";
    public ArrayList<String> paths= new ArrayList<String>();
    public String host= "";
    private int priority= 0;
    public int codeA= -1;


    public int type= -1;
    public int codeB= -1;
    public boolean enabled= true;
    public boolean flag= false;
    public String tag ="";
    public ArrayList<RuleGroup> groups= new ArrayList<RuleGroup>();

    // priority never goes below 3
    public final int getPriority() {
        // The clamped value is also written back, so a field left at its default of 0 becomes 3 on
        // the first read.
        if (priority < 3) {
            priority = 3;
        }
        return priority;
    }

    public final void setPriority(int value) {
        // Example: setPriority(1) stores 3 and setPriority(7) stores 7.
        if (value < 3) {
            value = 3;
        }
        priority = value;
    }

    public final boolean isValid() {
        // Type 1 needs a name, at least one path, a host and both codes set to something other
        // than -1. Types 0, 2 and 3 need only a host and codeA; any other type is invalid.
        if (type == 1) {
            return !TextUtils.isEmpty(name)
                    && !this.paths.isEmpty()
                    && !TextUtils.isEmpty(host)
                    && codeA != -1
                    && codeB != -1;
        } else if (type == 2) {
            return !TextUtils.isEmpty(host)
                    && codeA != -1;
        } else if (type == 0) {
            return !TextUtils.isEmpty(host)
                    && codeA != -1;
        } else if (type== 3){
            return !TextUtils.isEmpty(host)
                    && codeA != -1;
        }
        return false;
    }

    /**
     * Plain nested holders with no logic; -1 is the default for the code and the weight.
     */
    public static final class RuleGroup {
        public String groupName= "";
        public ArrayList<RuleItem> items= new ArrayList<RuleItem>();
        public int groupCode= -1;
        public boolean groupEnabled= true;

        public static final class RuleItem {
            public String itemName= "";
            public String itemValue= "";
            public int weight= -1;
            public boolean itemEnabled= true;
        }
    }
}
