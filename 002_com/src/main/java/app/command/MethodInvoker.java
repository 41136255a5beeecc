/*
 * Runnable that CommandHandler posts to perform the reflective call. run looks up a method of the
 * given name declared directly on the target's class; getDeclaredMethod does not see inherited
 * methods. The method takes one parameter of the item's class when an item exists, and none
 * otherwise. It must carry the ReflectionMethod annotation, and is then made accessible and
 * invoked. A missing or unannotated method goes to ErrorCatchCommand with the owner's callback and
 * the raw JSON. Any other failure, including an exception thrown by the invoked method, is only
 * logged.
 */
package app.command;

import com.vivo.space.jsonparser.CommonJsItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;

import java.lang.reflect.Method;

final class MethodInvoker implements Runnable {
    final CommandHandler owner;
    final CommonJsItem item;
    final Object target;
    final String methodName;
    final String json;

    MethodInvoker(CommandHandler self, CommonJsItem item, Object target, String methodName, String json) {
        this.owner = self;
        this.item = item;
        this.target = target;
        this.methodName = methodName;
        this.json = json;
    }

    @Override
    public final void run() {
        Class<?> parameterType = null;
        String method = this.methodName;
        if (this.item != null) {
            // The item's runtime class is used as the exact parameter type, so the target method
            // must declare exactly that class.
            parameterType = this.item.getClass();
        }

        Object invocationTarget = this.target;

        try {
            if (parameterType == null) {
                Method executeMethod = invocationTarget.getClass().getDeclaredMethod(method);
                requireMarked(executeMethod);
                executeMethod.setAccessible(true);
                executeMethod.invoke(invocationTarget);
            } else {
                Method executeMethod = invocationTarget.getClass().getDeclaredMethod(method, parameterType);
                requireMarked(executeMethod);
                executeMethod.setAccessible(true);
                executeMethod.invoke(invocationTarget, this.item);
            }
        } catch (NoSuchMethodException noSuchMethodException) {
            LogUtils.errorWithThrowable("CommandFactory", "executeMethod no such method " + method + " " + this.json, noSuchMethodException);
            // A new ErrorCatchCommand is built for each failure, using the owner's callback at
            // that moment.
            ErrorCatchCommand errorCatchCommand = new ErrorCatchCommand(CommandHandler.getCallback(this.owner));
            errorCatchCommand.handleResult(method, this.json);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("CommandFactory", "executeMethod other error", exception);
        }
    }

    /**
     * Raises NoSuchMethodException so an unannotated method is handled exactly like an absent one.
     */
    private static void requireMarked(Method executeMethod) throws NoSuchMethodException {
        if (!executeMethod.isAnnotationPresent(ReflectionMethod.class)) {
            throw new NoSuchMethodException(executeMethod.getName());
        }
    }

}
