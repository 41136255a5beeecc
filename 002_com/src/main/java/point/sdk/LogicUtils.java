/*
 * Evaluates boolean expressions whose operands are decimal numbers looked up as string keys in a
 * state map. ! and & bind tighter than |, and parentheses group. evaluateExpression scans the text
 * once with a value stack and an operator stack. Each finished operand or closed group goes
 * through applyPendingOperators, which at once folds any ! or & on top of the operator stack. | is
 * folded later by applyOrOperator, at a ')' or at the end. evaluate wraps this so malformed input
 * yields false instead of an exception.
 */
package point.sdk;

import java.util.HashMap;
import java.util.Stack;

import alias.AliasUtils;
import vivo.util.VLog;

/**
 * 逻辑计算工具
 *
 */

public final class LogicUtils {

    /**
     * Any Throwable from parsing is logged as a warning and turned into false, including
     * EmptyStackException from a peek or pop on malformed input. Callers therefore can't tell a
     * false result from a bad expression.
     */
    public static boolean evaluate(String expression, HashMap<String, Boolean> stateMap) {
        try {
            return evaluateExpression(expression, stateMap);
        } catch (Throwable e) {
            String message = AliasUtils.concat("logical expression resolve error. expression: ", expression);
            int logLevel = LogUtils.logLevel;
            VLog.w("PointSDK.LogicUtils", message, e);
            return false;
        }
    }

    // 解析布尔表达式
    // 可识别逻辑运算符号： & | !
    // 可识别括号： ( )
    // 可识别条件运算符号： 0 1 2 3 4 5 6 7 8 9
    public static boolean evaluateExpression(String expression, HashMap<String, Boolean> stateMap) {
        // 表达式为空, 返回false
        if (expression == null || "".equals(expression)) {
            return false;
        }
        // 以下相邻的符号组合解析方法无法识别
        if (expression.contains("&&")
                || expression.contains("&|")
                || expression.contains("&)")
                || expression.contains("||")
                || expression.contains("|&")
                || expression.contains("|)")
                || expression.contains("!&")
                || expression.contains("!|")
                || expression.contains("!)")
                || expression.contains(")!")
                || expression.contains(")(")
                || expression.contains("(&")
                || expression.contains("(|")
                || expression.contains("()")) {
            throw new IllegalArgumentException("valid logical expression failed. wrong expression.");
        }
        Stack<Boolean> valueStack = new Stack<Boolean>();
        Stack<Character> opStack = new Stack<Character>();
        // tmp holds the number being read, with -1 meaning none. Digits accumulate, so "12" reads
        // as 12. Because the key is String.valueOf of the int, "012" and "12" look up the same key
        // "12".
        int tmp = -1;
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if (c == ' ') {
                continue;
            }
            if ((c < '0' || c > '9') && '&' != c && '|' != c && '!' != c && '(' != c && ')' != c) {
                throw new IllegalArgumentException("logical expression resolve error. expression contains wrong char.");
            }
            if (c >= '0' && c <= '9') {
                if (tmp == -1) {
                    tmp = c - '0';
                } else {
                    tmp = tmp * 10 + (c - '0');
                }
                continue;
            }
            // 单个数字完整读取完成
            if (tmp != -1) {
                String bucketId = String.valueOf(tmp);
                // 在逻辑表达式键值对中寻找该bucketId的值
                boolean result = false;
                // A key that is missing or maps to null counts as false.
                if (stateMap.containsKey(bucketId)) {
                    Boolean b = stateMap.get(bucketId);
                    result = b == null ? false : b;
                }
                // 执行栈顶待运算的!与&
                applyPendingOperators(result, valueStack, opStack);
                tmp = -1;
            }

            // 记录该运算符与括号
            if ('&' == c || '|' == c || '!' == c || c == '(') {
                opStack.push(c);
                // 括号匹配
            } else if (c == ')') {
                // 在栈中寻找匹配的括号, 将该括号里的内容合并
                while (opStack.peek() != '(') {
                    // Inside a group every ! and & has already been folded, so only | can lie
                    // above the '('. A ')' with no '(' on the stack makes peek throw on the empty
                    // stack.
                    applyOrOperator(valueStack, opStack);
                }
                // 栈中删除'('
                opStack.pop();
                // 取括号中的计算结果
                boolean result = valueStack.pop();
                // 查看栈中是否还有更优先运算的运算符
                applyPendingOperators(result, valueStack, opStack);
            }
        }
        // 上一种情况只适用于数字后带符号或括号的情况, 对于最后一个符号跟着数字的情况, 需要再单独处理一下
        if (tmp != -1) {
            String bucketId = String.valueOf(tmp);
            // result的初始值不能为null, 否则在自动拆箱的时候会抛出异常
            boolean result = false;
            if (stateMap.containsKey(bucketId)) {
                Boolean b = stateMap.get(bucketId);
                result = b == null ? false : b;
            }
            applyPendingOperators(result, valueStack, opStack);
        }

        // 有可能出现了不匹配的括号
        if (opStack.contains('(') || opStack.contains(')')) {
            // An unclosed '(' is still on the operator stack at this point, e.g. "(1|2".
            throw new IllegalArgumentException("logical expression resolve error, find not matched bracket.");
        }
        // 将上述步骤未合并完的表达式全部合并
        while (!opStack.isEmpty()) {
            // Only | should remain here. A trailing operator, as in "1&", leaves '&' on top, which
            // applyOrOperator rejects.
            applyOrOperator(valueStack, opStack);
        }

        // Worked example "1&2|!3" with 1=true, 2=false, 3=false: at '|' the & folds true,false
        // into false; at the end !false becomes true; the final | folds false,true into true,
        // leaving one value.
        if (valueStack.size() != 1) {
            throw new IllegalArgumentException("logical expression resolve error, none or multiple results in value stack.");
        } else {
            // 将结果拆箱
            return valueStack.pop();
        }
    }

    /**
     * 判断操作符栈顶是否有待运算的!或&
     */
    private static boolean hasPendingNotOrAnd(Stack<Character> opStack) {
        return !opStack.isEmpty() && (opStack.peek() == '!' || opStack.peek() == '&');
    }

    /**
     * 只计算最近的或运算, 无运算优先级
     */
    private static void applyOrOperator(Stack<Boolean> valueStack, Stack<Character> opStack) {
        // 当前必须是或运算符
        if (opStack.isEmpty() || opStack.peek() != '|') {
            throw new IllegalArgumentException("logical expression resolve error. illegal operation in latter calculation. op: " + opStack.peek());
        }
        char op = opStack.pop();
        switch (op) {
            case '|': {
                boolean value2 = valueStack.pop();
                boolean value1 = valueStack.pop();
                valueStack.push(value1 || value2);
                break;
            }
            default: {
                throw new IllegalArgumentException("logical expression resolve error. wrong operation in latter calculate. op: " + op);
            }
        }
    }

    /**
     * 压入结果并执行栈顶待运算的!与&
     */
    private static void applyPendingOperators(boolean result, Stack<Boolean> valueStack, Stack<Character> opStack) {
        valueStack.push(result);
        // 如果紧跟着的前一个是!或&
        if (hasPendingNotOrAnd(opStack)) {
            // Loops so chained operators fold together. For "!!1" both '!' are applied in turn.
            // For "1&!2" the '!' negates 2 first, then the '&' combines that result with 1.
            while (hasPendingNotOrAnd(opStack)) {
                char op = opStack.pop();
                result = false;
                switch (op) {
                    case '!': {
                        // '!' pops and pushes one value, while '&' pops two and pushes one, so
                        // each pass leaves the value stack the same size or one shorter.
                        result = !valueStack.pop();
                        break;
                    }
                    case '&': {
                        boolean value2 = valueStack.pop();
                        boolean value1 = valueStack.pop();
                        if (value1 && value2) {
                            result = true;
                        } else {
                            result = false;
                        }
                        break;
                    }
                }
                valueStack.push(result);
            }
        }
    }

}
