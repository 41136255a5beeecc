/*
 * Holds the flags that control how signatures are printed, plus the type-name formatter; FORMAT is
 * the one instance that the other classes in this package read.
 */
package app.aspect;

final class SignatureFormat {
    int kind;
    boolean shortTypeNames = true;
    boolean includeParams = true;
    boolean includeModifiers = false;
    boolean shortDeclaringNames = false;

    static SignatureFormat FORMAT;

    static String formatTypeName(Class type,String primaryTypeName,boolean shortName) {
        if (type == null) return "ANONYMOUS";

        // Arrays recurse on their component type and add one pair of brackets per level, so
        // String[][] prints as String[][] in short form.
        if(type.isArray()) {
            Class elType = type.getComponentType();
            String elName = elType.getName();
            return formatTypeName(elType, elName, shortName) + "[]";
        }

        // Short names keep only the text after the last dot, and the dollar signs of nested
        // classes become dots, so java.util.Map$Entry gives Map.Entry, or java.util.Map.Entry when
        // shortName is false.
        if (!shortName) return primaryTypeName.replace('$','.');
        String candidate = primaryTypeName;
        int i = candidate.lastIndexOf('.');
        if (i != -1) candidate = candidate.substring(i+1);
        return candidate.replace('$','.');
    }


    static {
        SignatureFormat SHORT_FORMAT = new SignatureFormat();
        SHORT_FORMAT.shortTypeNames = true;
        SHORT_FORMAT.includeParams = false;
        SHORT_FORMAT.includeModifiers = false;
        SHORT_FORMAT.shortDeclaringNames = true;

        // FORMAT keeps the default kind 0, which is the slot that SignatureImpl caches under.
        FORMAT = new SignatureFormat();
        FORMAT.shortTypeNames = true;
        FORMAT.includeParams = true;
        FORMAT.includeModifiers = false;
        FORMAT.shortDeclaringNames = false;
        SHORT_FORMAT.kind = 1;

        SignatureFormat LONG_FORMAT = new SignatureFormat();
        LONG_FORMAT.shortTypeNames = false;
        LONG_FORMAT.includeParams = true;
        LONG_FORMAT.includeModifiers = true;
        LONG_FORMAT.shortDeclaringNames = false;
        LONG_FORMAT.kind = 2;
    }
}
