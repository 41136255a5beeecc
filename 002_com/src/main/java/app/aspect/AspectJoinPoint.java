/*
 * Carries one join point, made of the signature, the this object, the target and the arguments;
 * toString delegates to the signature.
 */
package app.aspect;

import org.aspectj.lang.a_2;
import org.aspectj.lang.b_2;

final class AspectJoinPoint implements a_2 {

    Object args[];
    a_2.a_3 signature;
    Object thisObject;
    Object targetObject;

    public AspectJoinPoint(a_2.a_3 signature, Object thisObject, Object targetObject, Object[] args) {
        this.signature = signature;
        this.thisObject = thisObject;
        this.targetObject = targetObject;
        this.args = args;
    }

    @Override
    public Object getTarget() {
        return targetObject;
    }

    @Override
    public String toString() {
        return signature.toString();
    }

    static final class MethodSignature implements a_2.a_3 {
        b_2 joinPoint;

        @Override
        public String toString() {
            // 获取字符串模板
            SignatureFormat signatureFormat = SignatureFormat.FORMAT;
            StringBuffer buf = new StringBuffer();
            // substring(7) drops the first seven characters and leaves execution, so a result
            // reads like execution(String com.x.Foo.bar(int)).
            buf.append("method-execution".substring(7));
            buf.append("(");
            // The cast requires joinPoint to be a SignatureImpl, and the text comes from that
            // object's per-format cache.
            buf.append(((SignatureImpl)joinPoint).toStringCached());
            buf.append(")");
            return buf.toString();
        }
    }

}
