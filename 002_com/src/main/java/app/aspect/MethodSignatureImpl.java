/*
 * Renders a method signature as text for the cache in SignatureImpl, using the shared
 * SignatureFormat.FORMAT flags to decide on modifiers, return type, name style and parameter list.
 */
package app.aspect;

import aspect.AspectPointcut;

import java.lang.reflect.Modifier;

final class MethodSignatureImpl extends SignatureImpl implements AspectPointcut {

    Class[] parameterTypes;
    Class returnType;

    @Override
    protected final String buildString() {
        SignatureFormat signatureFormat = SignatureFormat.FORMAT;
        StringBuffer buf = new StringBuffer();
        int modifiers = this.modifiers;
        // A modifiers value of -1 is rejected with a NullPointerException before anything is
        // written.
        if (modifiers == -1) {
            throw new NullPointerException();
        }
        String modifiersPattern = "";
        if (signatureFormat.includeModifiers) {
            final String modifierNames = Modifier.toString(modifiers);
            if (modifierNames.length() != 0) {
                modifiersPattern = modifierNames + " ";
            }
        }
        buf.append(modifiersPattern);
        // The return type and the space after it depend on includeParams, which is true in FORMAT,
        // so the default output starts with the return type.
        if (signatureFormat.includeParams) {
            buf.append(SignatureFormat.formatTypeName(
                returnType,
                returnType == null ? null : returnType.getName(),
                signatureFormat.shortTypeNames));
        }
        if (signatureFormat.includeParams) {
            buf.append(" ");
        }
        // The declaring name is filled lazily from declaringType, so declaringType must be
        // non-null whenever the name was never set.
        if (this.declaringTypeName == null) {
            this.declaringTypeName = this.declaringType.getName();
        }
        buf.append(SignatureFormat.formatTypeName(
            this.declaringType,
            this.declaringTypeName,
            signatureFormat.shortDeclaringNames));
        buf.append(".");
        buf.append(name);
        Class[] parameterTypes = this.parameterTypes;
        if (!signatureFormat.includeParams) {
            if (parameterTypes.length == 0) {
                buf.append("()");
            } else {
                buf.append("(..)");
            }
        } else {
            // With the default format, return type String, declaring type com.x.Foo, name bar and
            // parameters [int, String[]] give String com.x.Foo.bar(int, String[]); a null
            // parameter type prints as ANONYMOUS.
            buf.append("(");
            for (int i = 0; i < parameterTypes.length; i++) {
                if (i > 0) {
                    buf.append(", ");
                }
                final Class parameterType = parameterTypes[i];
                buf.append(SignatureFormat.formatTypeName(
                    parameterType,
                    parameterType == null ? null : parameterType.getName(),
                    signatureFormat.shortTypeNames));
            }
            buf.append(")");
        }
        return buf.toString();
    }
}
